package in.daldaza.discovery.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import in.daldaza.discovery.app.AppConstants;

import java.text.ParseException;
import java.util.Date;

/**
 * Small helpers shared by the activities: e-mail check, share, web page, dial pad and date parsing.
 */
public class TLUtils {

    private static TLUtils utils;

    private TLUtils() {
    }

    public static synchronized TLUtils getUtils() {
        if (utils == null) {
            utils = new TLUtils();
        }
        return utils;
    }

    /**
     * @param target text to check
     * @return true when the text is a well formed e-mail address
     */
    public boolean isValidEmail(CharSequence target) {
        // Null and empty text are rejected before the pattern is tried.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Opens the system share sheet with a plain text message.
     */
    public void shareData(Activity activity, String subject, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // The subject doubles as the title of the chooser.
        startActivity(activity, Intent.createChooser(intent, subject));
    }

    /**
     * Opens the url in a browser.
     */
    public void openWebPage(Activity activity, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        startActivity(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the dial pad with the number filled in; nothing is called.
     */
    public void openDialPad(Activity activity, String phoneNumber) {
        // ACTION_DIAL only fills the dial pad, so no call permission is needed.
        startActivity(activity, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    /**
     * Parses a date as DatePickerFragment writes it (year-month-day, yyyy-MM-dd).
     *
     * @param date date string
     * @return the parsed date, or the current date when it cannot be parsed
     */
    public Date getDate(String date) {
        // Null or unparseable input gives the current date, so a caller cannot tell a bad date
        // from today.
        if (date != null) {
            try {
                return AppConstants.sdfServerDate.parse(date.trim());
            } catch (ParseException e) {
                AppLogger.e("unparseable date " + date);
            }
        }
        return new Date();
    }

    /**
     * A null activity is ignored. When no app can handle the intent, the error is printed instead
     * of crashing.
     */
    private void startActivity(Activity activity, Intent intent) {
        if (activity == null) {
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
