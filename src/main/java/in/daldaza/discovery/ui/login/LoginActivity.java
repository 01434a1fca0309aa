/*
 * Shows the login screen and hands its user actions to a LoginPresenter, which calls back through
 * the LoginContract.View methods implemented here. onCreate builds the presenter from the shared
 * repository singletons, inflates the layout, applies a bundled font to two headings and then
 * binds the annotated views. Taps on the login button, the forgot-password text and the
 * show-password box all arrive in onViewClicked, which reads the trimmed field text and passes it
 * to the presenter. The presenter then toggles the progress bar, shows errors or the
 * forgot-password dialog, and on a successful login opens the main screen.
 */
package in.daldaza.discovery.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.local.DbManager;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.data.remote.ApiManger;
import in.daldaza.discovery.ui.base.BaseActivity;
import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.main.MainActivity;
import in.daldaza.discovery.utils.TTextViewSfUiText;

public class LoginActivity extends BaseActivity implements LoginContract.View {

    @BindView(R.id.topLayout)
    ConstraintLayout topLayout;
    @BindView(R.id.userNameEt)
    TextInputEditText userNameEt;
    @BindView(R.id.userNameLayout)
    TextInputLayout userNameLayout;
    @BindView(R.id.passwordEt)
    TextInputEditText passwordEt;
    @BindView(R.id.showPasswordCb)
    CheckBox showPasswordCb;
    @BindView(R.id.passwordLayout)
    TextInputLayout passwordLayout;
    @BindView(R.id.forgotPasswordTv)
    TTextViewSfUiText forgotPasswordTv;
    @BindView(R.id.rememberLayout)
    RelativeLayout rememberLayout;
    @BindView(R.id.middleLayout)
    ConstraintLayout middleLayout;
    @BindView(R.id.loginButton)
    Button loginButton;
    @BindView(R.id.bottomLayout)
    ConstraintLayout bottomLayout;
    TTextViewSfUiText continueTv;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Created in onCreate and handed to the base class through getPresenter.
     */
    private LoginPresenter presenter;
    String playerId = "";
    TextView welcome;
    TextView discovery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before setContentView with this activity as its view, so the presenter's callbacks
        // reach the views bound further down.
        presenter = new LoginPresenter(DataRepository.getInstance(ApiManger.getInstance(),
                DbManager.getInstance(this),
                PreferenceManager.getInstance()), this);
        setContentView(R.layout.activity_login);

        // These two headings are looked up directly rather than bound; createFromAsset throws if
        // the font path is not in the app's assets.
        welcome=findViewById(R.id.welcome_text);
        discovery=findViewById(R.id.discovery_text);
        Typeface typeface=Typeface.createFromAsset(getApplicationContext().getAssets(),"font/Poppins-Black.ttf");

        welcome.setTypeface(typeface);
        discovery.setTypeface(typeface);

        // Must come after setContentView, because binding looks up each required view in the
        // inflated layout and throws if one is missing.
        ButterKnife.bind(this);

    }


    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * One handler serves all three clickable views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.loginButton, R.id.forgotPasswordTv, R.id.showPasswordCb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginButton:
                getInputs();
                break;
            case R.id.forgotPasswordTv:

                getForgotInputs();

                break;
            case R.id.showPasswordCb:
                setPasswordView(showPasswordCb.isChecked());
                break;
        }
    }

    /**
     * An unchecked box masks the password, and a checked box sets no transformation so the plain
     * text shows. The selection is saved before each switch and restored after it, so the cursor
     * stays where the user left it.
     */
    private void setPasswordView(boolean checked) {
        if (!checked) {
            int start = passwordEt.getSelectionStart();
            int end = passwordEt.getSelectionEnd();
            passwordEt.setTransformationMethod(new PasswordTransformationMethod());
            passwordEt.setSelection(start, end);
        } else {
            int start = passwordEt.getSelectionStart();
            int end = passwordEt.getSelectionEnd();
            passwordEt.setTransformationMethod(null);
            passwordEt.setSelection(start, end);
        }

    }

    /**
     * Both fields are trimmed before validation, so "  bob " is sent as "bob", and a field holding
     * only spaces counts as empty in the presenter's check.
     */
    private void getInputs() {

        String username = userNameEt.getText().toString().trim();

        String password = passwordEt.getText().toString().trim();


        presenter.validateCredentials(username, password);
    }

    /**
     * The username is checked here rather than in the presenter. An empty field shows the error
     * both on screen and on the field itself, and no request is made.
     */
    private void getForgotInputs() {

        String username = userNameEt.getText().toString().trim();
        if (!username.isEmpty()) {
            presenter.forgotPassword(username);
        } else {
            showError("Please enter Username");
            userNameEt.setError("Please enter Username");
        }
    }

    /**
     * Device id sent with the login request: the secure Android ID with the fixed suffix "pro"
     * appended.
     */
    @Override
    public String getUuid() {
        return (android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID) + "pro");

    }

    /**
     * NEW_TASK with CLEAR_TASK empties the back stack, so pressing back on the main screen does
     * not return here, and finish closes this screen as well.
     */
    @Override
    public void launchMainActivity() {
        Intent i = new Intent(LoginActivity.this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();

    }


    @Override
    public void showLoadingIndicator() {
        progressBar.setVisibility(View.VISIBLE);

    }


    /**
     * The null check covers a reply that arrives after the bindings were cleared, when progressBar
     * has already been set back to null.
     */
    @Override
    public void hideLoadingIndicator() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

    }

    /**
     * The dialog is built with autoDismiss off, so each button callback has to dismiss it.
     * Touching outside is disabled too, which leaves the two buttons as the only way to close it.
     * Any exception from building or showing the dialog is printed rather than thrown.
     */
    @Override
    public void showForgotDialog() {
        try {
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .title(getString(R.string.forgotTitle))
                    .content(R.string.content)
                    .contentColor(getResources().getColor(R.color.colorBlack))
                    .backgroundColor(Color.WHITE)
                    .autoDismiss(false)
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.ok)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            dialog.dismiss();
                        }
                    }).build();
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().getAttributes().windowAnimations = R.style.MD_WindowAnimationRotate;
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();


        }


    }


}
