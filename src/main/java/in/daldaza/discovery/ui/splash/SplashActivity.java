/*
 * Shows a fading, shrinking splash image, then sends the user to the home or login screen.
 * onCreate builds the repository from the API, database and preference singletons and hands it to
 * SplashPresenter. showAnimatedImage runs a three-second animation and posts checkIfLoggedIn four
 * seconds later on a main-thread handler. The presenter answers through redirectIfLoggedIn, which
 * starts the next activity and finishes this one. onDestroy drops the pending post so that no
 * redirect fires after the activity is gone.
 */
package in.daldaza.discovery.ui.splash;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.local.DbManager;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.data.remote.ApiManger;
import in.daldaza.discovery.ui.base.BaseActivity;
import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.login.LoginActivity;
import in.daldaza.discovery.ui.main.MainActivity;

public class SplashActivity extends BaseActivity implements SplashContract.View {
    private SplashPresenter presenter;

    private ImageView imageSplash;

    /**
     * Bound to the main looper so the delayed redirect runs on the UI thread, where activities can
     * be started.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        // This must come before setContentView, because the window rejects feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);

        DataRepository dataRepository = DataRepository.getInstance(ApiManger.getInstance(),
                DbManager.getInstance(this), PreferenceManager.getInstance());

        // The activity is passed twice: once as the view contract and once as the concrete
        // activity.
        presenter = new SplashPresenter(dataRepository, this, this);
        initUi();
    }

    private void initUi() {
        imageSplash = findViewById(R.id.imageSplash);
        imageSplash.setVisibility(View.INVISIBLE);
        showAnimatedImage();
    }

    @Override
    public void showAnimatedImage() {
        final Display display = getWindowManager().getDefaultDisplay();
        final int screenWidth = display.getWidth();
        final int screenHeight = display.getHeight();
        imageSplash = findViewById(R.id.imageSplash);
        imageSplash.setVisibility(View.INVISIBLE);

        AnimationSet set = new AnimationSet(true);
        // Scales from 90% to 80% of full size around a pivot set half the display size, in pixels,
        // from the image's left and top edges; on a 1080x1920 display that pivot is (540, 960).
        ScaleAnimation scaleAnim = new ScaleAnimation(0.9f, 0.8f, 0.9f,
                0.8f, screenWidth / 2, screenHeight / 2);
        scaleAnim.setDuration(2000);
        // Both child animations wait one second and then run for two seconds, so the fade-in and
        // the shrink finish about three seconds after the animation starts.
        scaleAnim.setStartOffset(1000);
        set.addAnimation(scaleAnim);
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        alphaAnim.setDuration(2000);
        alphaAnim.setStartOffset(1000);
        set.addAnimation(alphaAnim);
        // With fill after enabled, the image stays at 80% size and full opacity when the set ends
        // instead of snapping back.
        set.setFillEnabled(true);
        set.setFillAfter(true);
        // The set was built with a shared interpolator, so this deceleration applies to both the
        // scale and the fade.
        set.setInterpolator(new DecelerateInterpolator());
        set.setStartTime(1000);
        imageSplash.startAnimation(set);
        imageSplash.setVisibility(View.VISIBLE);
        // Wait for the animation, then decide where to go
        Runnable r = new Runnable() {
            @Override
            public void run() {
                presenter.checkIfLoggedIn();
            }
        };

        // The four-second delay leaves roughly one second after the three-second animation before
        // the login check runs.
        handler.postDelayed(r, 4000);
    }

    @Override
    protected void onDestroy() {
        // Clearing every pending callback stops the posted check from opening a new screen after
        // this activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void exitActivity() {
        finish();
    }

    @Override
    public void startHomeActivity() {
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void startLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void redirectIfLoggedIn(boolean isLoggedIn) {
        if (isLoggedIn) startHomeActivity();
        else startLoginActivity();
        // Finishing after starting the next screen takes the splash off the back stack, so
        // pressing Back from home or login does not return here.
        exitActivity();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }
}
