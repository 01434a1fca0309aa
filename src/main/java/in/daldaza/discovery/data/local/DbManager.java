package in.daldaza.discovery.data.local;

import android.content.Context;

/**
 * Local Db Manager
 */

public class DbManager implements DbHelper {
    /**
     * App data base instance.
     */
    private AppDataBase appDataBase;

    /**
     * Singleton instance.
     */
    private static DbManager ourInstance;

    /**
     * This is get singleton instance for db manager class.
     *
     * @param context Module context of db.
     * @return DbManager instance.
     */
    public static DbManager getInstance(Context context) {
        // The first call's context builds the single instance; contexts passed to later calls are
        // ignored.
        if (ourInstance == null) {
            ourInstance = new DbManager(context);
        }
        return ourInstance;
    }

    /**
     * private constructor called for once.
     *
     * @param context Module context of db.
     */
    private DbManager(Context context) {
        // Runs only once, from the first getInstance call, so the database is opened from that
        // first context.
        appDataBase = AppDataBase.getAppDatabase(context);
    }
}
