/*
 * Exercises the login screen from typing to the dashboard. Each test signs out through Screens,
 * launches LoginActivity, fills the two fields with type and presses views with tap, then waits
 * for on-screen text or state. Request counts and started activities are read through the
 * inherited server and Screens.nextStarted. A successful login is followed by launching the
 * started MainActivity to see the dashboard load.
 */
package in.daldaza.discovery.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import in.daldaza.discovery.R;
import in.daldaza.discovery.Screens;
import in.daldaza.discovery.StandInTest;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends StandInTest {

    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        // Signing out first makes every test start logged out, whatever an earlier test left
        // behind.
        Screens.signOut();
        activity = Screens.launch(LoginActivity.class, new Intent());
    }

    /**
     * Replaces the whole text of both fields; an empty string clears a field, which is how the
     * empty-field checks are triggered.
     */
    private void type(String user, String password) {
        ((EditText) activity.findViewById(R.id.userNameEt)).setText(user);
        ((EditText) activity.findViewById(R.id.passwordEt)).setText(password);
    }

    private void tap(int id) throws Exception {
        tap(activity, id);
    }

    /** Waits until the screen shows this text. */
    private void shows(int stringId) throws Exception {
        Screens.awaitTexts(activity, activity.getString(stringId));
    }

    @Test
    public void goodCredentialsReachTheDashboard() throws Exception {
        type("demo", "demo123");
        tap(R.id.loginButton);
        // The login answer arrives asynchronously, so the test waits on the preference flag before
        // looking up the started intent.
        Screens.await(() -> PreferenceManager.getInstance().isLoggedIn());
        Intent next = Screens.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(PreferenceManager.getInstance().isLoggedIn());
        // Robolectric records a started activity without creating it, so the recorded intent is
        // launched here; the dashboard must then list a known vehicle number.
        MainActivity main = Screens.launch(MainActivity.class, next);
        Screens.await(() -> Screens.texts(main).contains("KA01AB1234"));
        assertTrue(Screens.texts(main).contains(main.getString(R.string.all_vehicles)));
    }

    @Test
    public void emptyFieldsAreCheckedBeforeAsking() throws Exception {
        type("", "demo123");
        tap(R.id.loginButton);
        shows(R.string.enter_username);
        type("demo", "");
        tap(R.id.loginButton);
        shows(R.string.enter_password);
        // Zero login requests show that both field checks run on the device before any network
        // call.
        assertEquals(0, server.requestCount("login"));
    }

    @Test
    public void unknownUserAndWrongPasswordShowTheirMessages() throws Exception {
        type("nobody", "x");
        tap(R.id.loginButton);
        shows(R.string.user_not_exists);
        type("demo", "wrong");
        tap(R.id.loginButton);
        shows(R.string.user_password_mismatch);
        // Null means neither refusal started another activity.
        assertNull(Screens.nextStarted());
    }

    @Test
    public void showPasswordTogglesTheMask() throws Exception {
        EditText password = activity.findViewById(R.id.passwordEt);
        // The first tap unmasks the field by clearing its transformation method; the second
        // restores password masking.
        tap(R.id.showPasswordCb);
        assertNull(password.getTransformationMethod());
        tap(R.id.showPasswordCb);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void forgotPasswordAsksTheServer() throws Exception {
        // With the username empty, forgot password only prompts for it; once a username is typed
        // it opens a dialog that the negative button closes, and an unknown username then yields
        // the does-not-exist message.
        tap(R.id.forgotPasswordTv);
        Screens.awaitTexts(activity, "Please enter Username");
        type("demo", "");
        tap(R.id.forgotPasswordTv);
        shows(R.string.forgotTitle);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        type("nobody", "");
        tap(R.id.forgotPasswordTv);
        Screens.awaitTexts(activity, "User does not exist");
    }
}
