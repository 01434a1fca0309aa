/*
 * Bottom sheet fragment that implements BaseView by forwarding every call to its host
 * BaseActivity. The host reference is held only between onAttach and onDetach, and each forwarder
 * skips the call while it is null, so messages or dialogs requested after detaching are dropped
 * silently.
 */
package in.daldaza.discovery.ui.base;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import in.daldaza.discovery.utils.DialogPattern;

public class BaseBSFragment extends BottomSheetDialogFragment implements BaseView {
    private BaseActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unchecked cast: attaching to a context that is not a BaseActivity throws
        // ClassCastException, unlike the instanceof check in BaseFragment.
        this.activity = (BaseActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not keep the activity after detaching; later BaseView calls
        // become no-ops.
        this.activity = null;
    }

    @Override
    public void showError(int errorResId) {
        // Every forwarder below uses this guard, so showError arriving from a late callback after
        // detach does nothing.
        if (activity != null) {
            activity.showError(errorResId);
        }
    }

    @Override
    public void showError(String error) {
        if (activity != null) {
            activity.showError(error);
        }
    }

    @Override
    public void showMessage(String message) {
        if (activity != null) {
            activity.showMessage(message);
        }
    }

    @Override
    public void showMessage(int messageResId) {
        if (activity != null) {
            activity.showMessage(messageResId);
        }
    }

    @Override
    public void showToastMessage(String message) {
        if (activity != null) {
            activity.showToastMessage(message);
        }
    }

    @Override
    public void showToastMessage(int messageResId) {
        if (activity != null) {
            activity.showToastMessage(messageResId);
        }
    }

    @Override
    public void showProgressDialog(DialogPattern patter) {
        if (activity != null) {
            activity.showProgressDialog(patter);
        }
    }

    @Override
    public void hideProgressDialog() {
        if (activity != null) {
            activity.hideProgressDialog();
        }
    }

    @Override
    public void showAlertDialog(DialogPattern dialogPattern) {
        if (activity != null) {
            activity.showAlertDialog(dialogPattern);
        }
    }

    @Override
    public void showLoadingIndicator() {
        if (activity != null) {
            activity.showLoadingIndicator();
        }
    }

    @Override
    public void hideLoadingIndicator() {
        if (activity != null) {
            activity.hideLoadingIndicator();
        }
    }
}
