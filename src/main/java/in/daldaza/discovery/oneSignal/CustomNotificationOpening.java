/*
 * Routes a tapped OneSignal notification into the app: it logs the result's JSON, then opens
 * MainActivity carrying that same JSON as a string extra under "onesignaldata".
 */
package in.daldaza.discovery.oneSignal;

import android.content.Context;
import android.content.Intent;

import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import in.daldaza.discovery.ui.main.MainActivity;
import in.daldaza.discovery.utils.AppLogger;

import org.json.JSONObject;

public class CustomNotificationOpening implements OneSignal.OSNotificationOpenedHandler {

    Context context = null;

    public CustomNotificationOpening(Context context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
        AppLogger.d("notification"+result.toJSONObject().toString());
        JSONObject data = result.toJSONObject();
        Intent notificationIntent = new Intent(context, MainActivity.class);
        // NEW_TASK is needed because the stored context may not be an activity; REORDER_TO_FRONT
        // brings a running MainActivity forward rather than stacking another copy.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        notificationIntent.putExtra("onesignaldata", data.toString());
        context.startActivity(notificationIntent);
    }
}
