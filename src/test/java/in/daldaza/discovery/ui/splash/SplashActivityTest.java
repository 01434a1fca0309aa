/*
 * Checks where the splash screen sends the user after its wait: to login when signed out, to main
 * when signed in. When the activity is recreated during the wait, exactly one next screen is
 * started.
 */
package in.daldaza.discovery.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import in.daldaza.discovery.Screens;
import in.daldaza.discovery.ui.login.LoginActivity;
import in.daldaza.discovery.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The splash waits for its animation, then starts the next screen. */
    private String nextAfterSplash() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        // A one-element array carries the started intent out of the lambda; polling ends once the
        // splash has started something.
        Screens.await(() -> (next[0] = Screens.nextStarted()) != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void signedOutGoesToLogin() throws Exception {
        Screens.signOut();
        assertEquals(LoginActivity.class.getName(), nextAfterSplash());
    }

    @Test
    public void signedInGoesToMain() throws Exception {
        Screens.signIn();
        assertEquals(MainActivity.class.getName(), nextAfterSplash());
    }

    @Test
    public void rotatingDuringTheWaitStartsTheNextScreenOnce() throws Exception {
        Screens.signOut();
        // recreate() rebuilds the activity, as a rotation does, before its wait is over.
        SplashActivity rotated = Robolectric.buildActivity(SplashActivity.class).setup().recreate().get();
        Screens.await(rotated::isFinishing);
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // A second started intent would mean the screen was launched twice, so none may remain.
        assertNull(Screens.nextStarted());
    }
}
