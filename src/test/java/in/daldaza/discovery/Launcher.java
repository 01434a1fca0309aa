package in.daldaza.discovery;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import in.daldaza.discovery.stub.FleetServer;
import in.daldaza.discovery.ui.login.LoginActivity;
import in.daldaza.discovery.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the host's part. Starts the server stand-in and the app from SplashActivity as the launcher
 * does, follows each activity the app starts, and prints what each screen shows. With -Dlogin.user and
 * -Dlogin.password it types them into the login screen and taps sign in. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void run() throws Exception {
        FleetServer server = Screens.startServer();
        System.out.println("server stand-in at " + server.url());
        // Starts signed out, so a session saved by an earlier run cannot skip the login screen.
        Screens.signOut();
        String user = System.getProperty("login.user");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Screens.launch(SplashActivity.class, intent);
        try {
            while (activity != null) {
                print(activity);
                // Credentials are typed only once: user is cleared below, so a later login screen
                // is just printed.
                if (activity instanceof LoginActivity && user != null) {
                    ((EditText) activity.findViewById(R.id.userNameEt)).setText(user);
                    ((EditText) activity.findViewById(R.id.passwordEt)).setText(System.getProperty("login.password", ""));
                    activity.findViewById(R.id.loginButton).performClick();
                    user = null;
                    // Waits for the sign-in answer so the second print shows its result.
                    Screens.answered();
                    print(activity);
                }
                activity = next();
            }
        } finally {
            // The server stops even when a step throws.
            server.stop();
        }
    }

    /** The activity the app starts next (the splash waits 4 s), or null when it starts none. */
    private static Activity next() throws Exception {
        // 6 s covers the splash's 4 s wait before it starts the next activity.
        long end = System.currentTimeMillis() + 6000;
        while (System.currentTimeMillis() < end) {
            Intent intent = Screens.nextStarted();
            if (intent != null) {
                // The started intent must name a component; its class is launched the way the
                // system would.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                return Screens.launch(type, intent);
            }
            Screens.settle();
        }
        return null;
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : Screens.texts(activity)) {
            System.out.println("   " + text.replace('\n', ' '));
        }
    }
}
