/*
 * Static wrappers that pass each debug, info, warning and error call unchanged to Timber. Messages
 * reach output only through Timber trees planted elsewhere; with no tree planted, every call is
 * discarded.
 */
package in.daldaza.discovery.utils;

import timber.log.Timber;

/*
 *  Helper class wrapping Logging framework used in the application so
 *  that methods can be statically called.
 */
public class AppLogger {

    /*
     * No logging tree is planted here.
     */
    public static void init() {
    }

    /**
     * When args are given, Timber formats the message in String.format style, so a literal % in
     * the message must be escaped.
     */
    public static void d(String message, Object... args) {
        Timber.d(message, args);
    }

    /**
     * With no arguments Timber logs the message as it is, without parsing it as a format.
     */
    public static void d(String message) {
        Timber.d(message);
    }

    public static void d(Throwable t, String message, Object... args) {
        Timber.d(t, message, args);
    }

    public static void i(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void i(Throwable t, String message, Object... args) {
        Timber.i(t, message, args);
    }

    public static void w(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void w(Throwable t, String message, Object... args) {
        Timber.w(t, message, args);
    }

    public static void e(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void e(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }
}
