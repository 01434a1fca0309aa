/*
 * Implements the empty ChatGroupDao interface by holding the given RoomDatabase; it declares no
 * queries and reports no required converters.
 */
package in.daldaza.discovery.data.local;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ChatGroupDao_Impl implements ChatGroupDao {
  private final RoomDatabase __db;

  public ChatGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
