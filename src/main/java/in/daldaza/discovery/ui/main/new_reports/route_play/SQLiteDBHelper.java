package in.daldaza.discovery.ui.main.new_reports.route_play;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store of the route being played back. RoutePlayFragment writes one row per minute
 * (lat, lng, time as HH:mm, speed) and reads rows back by column position:
 * 2 = lat, 3 = lng, 5 = speed.
 */
public class SQLiteDBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "routeplay.db";
    /**
     * Raising this value runs onUpgrade, which drops every stored route row.
     */
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_NAME = "ROOTDATA";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_VEHICLE_ID = "vehicleId";
    public static final String COLUMN_LAT = "lat";
    public static final String COLUMN_LNG = "lng";
    public static final String COLUMN_TIME = "time";
    /**
     * Every value column is TEXT, so lat, lng and speed come back as strings and the reader must
     * parse them.
     */
    public static final String COLUMN_SPEED = "speed";

    // Column order matters: the reader uses positions, not names.
    private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_VEHICLE_ID + " TEXT, "
            + COLUMN_LAT + " TEXT, "
            + COLUMN_LNG + " TEXT, "
            + COLUMN_TIME + " TEXT, "
            + COLUMN_SPEED + " TEXT)";

    public SQLiteDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration: the table and all its rows are discarded, then onCreate recreates it
        // empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
