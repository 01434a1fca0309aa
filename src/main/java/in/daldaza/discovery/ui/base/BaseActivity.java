/*
 * Shared UI plumbing for activities that act as a BaseView: snack bars for errors and messages,
 * toasts, one reused progress dialog, alert dialogs built from a DialogPattern, and small wrappers
 * over TLUtils, NetworkHelper and date formatting. Subclasses supply a presenter through
 * getPresenter, and onDestroy tears it down before the activity itself. BaseFragment and
 * BaseBSFragment forward their BaseView calls to their host activity, so this class is where those
 * calls take effect.
 */
package in.daldaza.discovery.ui.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import in.daldaza.discovery.R;
import in.daldaza.discovery.app.AppConstants;
import in.daldaza.discovery.app.DaldazaApp;
import in.daldaza.discovery.utils.DialogPattern;
import in.daldaza.discovery.utils.DisposableManager;
import in.daldaza.discovery.utils.NetworkHelper;
import in.daldaza.discovery.utils.SnackType;
import in.daldaza.discovery.utils.TLUtils;
import in.daldaza.discovery.utils.ViewUtils;

import java.util.Date;

/**
 * Base Activity class for every Activity in this application.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    /**
     * Created on the first showProgressDialog call and reused afterwards, so each activity has at
     * most one progress dialog.
     */
    private ProgressDialog progressDialog;

    /**
     * May return null; onDestroy checks for that before calling the presenter's onDestroy.
     */
    protected abstract BasePresenter getPresenter();

    protected boolean isValidEmail(CharSequence target) {
        return TLUtils.getUtils().isValidEmail(target);
    }


    protected void showSnackBar(String message, SnackType type){
        // Anchors the snack bar to the window's root content view, so it works whatever layout the
        // subclass sets.
        ViewUtils.getInstance().showSnackBar( message, type, findViewById( android.R.id.content ) );
    }

    protected boolean isNetworkAvailable(){
        return NetworkHelper.getInstance().isNetworkAvailable();
    }

    /**
     * Formats with the server date-time pattern; a null date throws before any formatting happens.
     */
    protected String getServerDate(Date date){
       return AppConstants.sdfServerDateTime.format(date.getTime());
    }


    protected void shareData(String subject , String message){
        TLUtils.getUtils().shareData(this ,subject, message);
    }

    protected void openWebPage(String url){
        TLUtils.getUtils().openWebPage(this , url);
    }

    protected void openDialpad(String phoneNumber){
        TLUtils.getUtils().openDialPad(this , phoneNumber);
    }
    @Override
    public void showToastMessage(String message) {
        // Uses the context from DaldazaApp.getContext rather than this activity.
        ViewUtils.getInstance().showToast(DaldazaApp.getContext(),message);
    }
    protected String getVersionName(){
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pInfo.versionName;
    }
    /**
     * To show toast message
     */
    @Override
    public void showToastMessage(int messageResId) {
        showToastMessage(getString(messageResId));
    }

    /**
     * To show progress dialog
     */
    @Override
    public void showProgressDialog(DialogPattern patter) {
        // Lazy creation keeps a single dialog, and title and message are set only when non-null,
        // so a pattern without them keeps whatever an earlier call set; a second call with a null
        // message still shows the first message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (patter.getTitle() != null) {
            progressDialog.setTitle(patter.getTitle());
        }
        if (patter.getMessage() != null) {
            progressDialog.setMessage(patter.getMessage());
        }
        progressDialog.setCancelable(patter.isCancelable());
        progressDialog.show();
    }

    /**
     * hide progress dialog
     */
    @Override
    public void hideProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden, so it can be called
        // unconditionally, as onDestroy does.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * To show error
     */
    @Override
    public void showError(int errorResId) {
        showError(getString(errorResId));
    }

    /**
     * To show error
     */
    @Override
    public void showError(String error) {
        // A null error falls back to the generic some_error string, so a failure always shows some
        // text.
        if (error != null) {
            showSnackBar(error , SnackType.SNACKTYPE_FAILED);
        } else {
            showSnackBar(getString(R.string.some_error) , SnackType.SNACKTYPE_FAILED);
        }

    }

    /**
     * To show message
     */
    @Override
    public void showMessage(String message) {
        showSnackBar(message , SnackType.SNACKTYPE_SUCCESS);

    }

    /**
     * To show message
     */
    @Override
    public void showMessage(int messageResId) {
        showMessage(getString(messageResId));
    }

    /**
     * To show alert dialog
     */
    @Override
    public void showAlertDialog(final DialogPattern dialogPattern) {
        if (dialogPattern == null) {
            return;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Literal text wins over a resource id; when both are null the dialog has no title, and
        // the same rule applies to the message below.
        if (dialogPattern.getTitle() != null) {
            alertDialog.setTitle(dialogPattern.getTitle());
        } else if (dialogPattern.getTitleResId() != null) {
            alertDialog.setTitle(dialogPattern.getTitleResId());
        }
        if (dialogPattern.getMessage() != null) {
            alertDialog.setMessage(dialogPattern.getMessage());
        } else if (dialogPattern.getMessageResId() != null) {
            alertDialog.setMessage(dialogPattern.getMessageResId());
        }
        if (dialogPattern.getIcon() != null) {
            alertDialog.setIcon(dialogPattern.getIcon());
        }
        alertDialog.setCancelable(dialogPattern.isCancelable());

        // A button is added only when its text is set; with no listener, a click just closes the
        // dialog.
        if (dialogPattern.getPositiveText() != null) {
            alertDialog.setPositiveButton(dialogPattern.getPositiveText(), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (dialogPattern.getListener() != null) {
                        dialogPattern.getListener().onPositiveButtonClick();
                    }
                }
            });
        }
        if (dialogPattern.getNegativeText() != null) {
            alertDialog.setNegativeButton(dialogPattern.getNegativeText(), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (dialogPattern.getListener() != null) {
                        dialogPattern.getListener().onNegativeButtonClick();
                    }
                    dialog.dismiss();
                }
            });
        }
        alertDialog.show();
    }


    @Override
    protected void onDestroy() {
        // The presenter is torn down and the progress dialog dismissed before super.onDestroy,
        // while the activity is still intact; DisposableManager.dispose runs last.
        if (getPresenter() != null) {
            getPresenter().onDestroy();
        }
        hideProgressDialog();
        super.onDestroy();
        DisposableManager.dispose();
    }

    /**
     * No-ops by default, so loading calls forwarded from fragments do nothing unless a subclass
     * overrides them.
     */
    @Override
    public void showLoadingIndicator() {}

    @Override
    public void hideLoadingIndicator() {}

    /**
     * Static so any Activity can use it; when nothing has focus it passes the window token of a
     * new View instead.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
