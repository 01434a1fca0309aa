package in.daldaza.discovery.data.local;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's Room database. It holds no entity and nothing reads it, so it carries no
 * {@code @Database} annotation; {@link AppDataBase_Impl} is written by hand in Room's generated style.
 */
public abstract class AppDataBase extends RoomDatabase {

    private static final String DATABASE_NAME = "daldaza-db";

    /**
     * One instance per process, built on first call from the application context. synchronized
     * keeps concurrent first calls from building two.
     */
    private static AppDataBase instance;

    public static synchronized AppDataBase getAppDatabase(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, DATABASE_NAME)
                    .build();
        }
        return instance;
    }
}
