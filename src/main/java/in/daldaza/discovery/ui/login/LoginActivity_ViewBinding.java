/*
 * Connects LoginActivity's annotated fields and click handler to the views in its layout, and
 * undoes that connection on unbind. The constructor looks up each required view by id under the
 * source view, casts it to the field's type and assigns it to the activity. The three clickable
 * views also get a listener that calls onViewClicked. Those three are kept in fields, so unbind
 * can detach their listeners after clearing every field it set on the activity.
 */
package in.daldaza.discovery.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.daldaza.discovery.R;
import in.daldaza.discovery.utils.TTextViewSfUiText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private LoginActivity target;

  private View showPasswordCbView;
  private View forgotPasswordTvView;
  private View loginButtonView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for lookups, so the activity's layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has a different
    // type, and names the field in the message.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", ConstraintLayout.class);
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.userNameEt, "field 'userNameEt'", TextInputEditText.class);
    target.userNameLayout = Utils.findRequiredViewAsType(source, R.id.userNameLayout, "field 'userNameLayout'", TextInputLayout.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'passwordEt'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.showPasswordCb, "field 'showPasswordCb' and method 'onViewClicked'");
    target.showPasswordCb = Utils.castView(view, R.id.showPasswordCb, "field 'showPasswordCb'", CheckBox.class);
    showPasswordCbView = view;
    // The debouncing listener ignores a click that comes before the previous click's reset has run
    // on the main thread, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.passwordLayout, "field 'passwordLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.forgotPasswordTv, "field 'forgotPasswordTv' and method 'onViewClicked'");
    target.forgotPasswordTv = Utils.castView(view, R.id.forgotPasswordTv, "field 'forgotPasswordTv'", TTextViewSfUiText.class);
    forgotPasswordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rememberLayout = Utils.findRequiredViewAsType(source, R.id.rememberLayout, "field 'rememberLayout'", RelativeLayout.class);
    target.middleLayout = Utils.findRequiredViewAsType(source, R.id.middleLayout, "field 'middleLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", ConstraintLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.userNameEt = null;
    target.userNameLayout = null;
    target.passwordEt = null;
    target.showPasswordCb = null;
    target.passwordLayout = null;
    target.forgotPasswordTv = null;
    target.rememberLayout = null;
    target.middleLayout = null;
    target.loginButton = null;
    target.bottomLayout = null;
    target.progressBar = null;

    // Listeners are removed so these views no longer hold references that lead back to the
    // activity.
    showPasswordCbView.setOnClickListener(null);
    showPasswordCbView = null;
    forgotPasswordTvView.setOnClickListener(null);
    forgotPasswordTvView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
