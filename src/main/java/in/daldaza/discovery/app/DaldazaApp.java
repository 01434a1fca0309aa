/*
 * Runs once at process start as the Android Application: it stores itself for global access, then
 * sets up logging, OneSignal push with a handler for opened notifications, and the Picasso helper.
 */
package in.daldaza.discovery.app;

import android.app.Application;

import com.onesignal.OneSignal;

import in.daldaza.discovery.oneSignal.CustomNotificationOpening;
import in.daldaza.discovery.utils.AppLogger;
import in.daldaza.discovery.utils.PicassoUtil;

public class DaldazaApp extends Application  {

    private  static DaldazaApp context;

    private final static String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    public static DaldazaApp getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any setup call, so getContext returns null only before onCreate runs.
        context=this;

        AppLogger.init();
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);

        OneSignal.setNotificationOpenedHandler(new CustomNotificationOpening(DaldazaApp.this));

        setPicassoInstance();
    }

    private void setPicassoInstance() {
        PicassoUtil.get();
    }
}
