/*
 * Reports whether the device's active network is connected, through one lazily created instance.
 * Each check reads the application context from DaldazaApp, then the system ConnectivityManager. A
 * missing context, a missing manager or no active network gives false rather than an exception.
 */
package in.daldaza.discovery.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import in.daldaza.discovery.app.DaldazaApp;

/**
 * Tells whether the device has a connected network.
 */
public class NetworkHelper {

    private static NetworkHelper instance;

    private NetworkHelper() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized NetworkHelper getInstance() {
        if (instance == null) {
            instance = new NetworkHelper();
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    public boolean isNetworkAvailable() {
        Context context = DaldazaApp.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
