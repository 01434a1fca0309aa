/*
 * Shared string keys, fixed values and date formatters used across the app, all held as static
 * fields of a final class so callers use them without an instance.
 */
package in.daldaza.discovery.app;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class AppConstants {


    /**
     * TAG_ constants are key names; APP_TYPE and DEVICE_TYPE are fixed values kept beside their
     * keys TAG_APP_TYPE and TAG_DEVICE_TYPE.
     */
    public static final String TAG_USERID ="userId";
    public static final String TAG_UUID ="uuid";
    public static final String TAG_APP_TYPE ="appType";
    public static final String APP_TYPE ="normal";
    public static final String TAG_DEVICE_TYPE ="deviceType";
    public static final String DEVICE_TYPE ="a";

    public static final String DATE = "date";
    public static final String TIME = "time";

    public static final String RUNNING = "Running";
    public static final String IDLE = "Idle";
    public static final String HALTED = "Halted";
    public static final String DISCONNECTED = "Disconnected";
    public static final String ALL = "All";


    public static final String IMAGE_DIR = "DaldazaCompassPro";

    /**
     * Status codes are strings, not numbers, so compare them with equals.
     */
    public static final String STATUS0 = "0";

    public static final String STATUS1 = "1";

    public static final String STATUS2 = "2";

    public static final String STATUS3 = "3";

    public static final String STATUS4 = "4";


    /**
     * Each formatter pins Locale.US, so month names from MMMM or MMM and the aa AM/PM marker stay
     * in English whatever the device language.
     */
    public static final SimpleDateFormat sdfViewDate = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    public static final SimpleDateFormat sdfViewmonDate = new SimpleDateFormat("MMMM dd yyyy", Locale.US);
    public static final SimpleDateFormat sdfViewSmonDate = new SimpleDateFormat("MMM dd yyyy", Locale.US);
    public static final SimpleDateFormat sdfViewTime = new SimpleDateFormat("HH:mm:ss", Locale.US);
    public static final SimpleDateFormat sdfViewTime1 = new SimpleDateFormat("HH:mm", Locale.US);
    /**
     * Server patterns put the year first and view patterns put the day first, so converting a date
     * means parsing with one and formatting with the other.
     */
    public static final SimpleDateFormat sdfServerDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Uses hh with aa for 12-hour time, unlike the HH formats, and the two spaces in the pattern
     * appear in the formatted text.
     */
    public static final SimpleDateFormat sdfViewDateTime = new SimpleDateFormat("dd-MM-yyyy  hh:mm:ss aa", Locale.US);
    public static final SimpleDateFormat sdfServerDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat sdfServerdetailsDateTime = new SimpleDateFormat("dd MMMM yyyy", Locale.US);

    public static String TAG_HISTORY = "tag_history";
}
