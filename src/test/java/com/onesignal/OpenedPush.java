package com.onesignal;

import org.json.JSONObject;

/** Builds the result OneSignal hands the app's opened handler for a push with this title and body. */
public final class OpenedPush {

    private OpenedPush() {
    }

    public static OSNotificationOpenedResult of(String title, String body) throws Exception {
        // "custom" is carried as a JSON string, not a nested object, with the push id under "i".
        JSONObject payload = new JSONObject()
                .put("custom", new JSONObject().put("i", "push-1").toString())
                .put("title", title)
                .put("alert", body);
        // An Opened action with a null action id.
        return new OSNotificationOpenedResult(new OSNotification(payload),
                new OSNotificationAction(OSNotificationAction.ActionType.Opened, null));
    }
}
