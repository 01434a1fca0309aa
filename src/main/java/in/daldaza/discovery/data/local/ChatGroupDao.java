package in.daldaza.discovery.data.local;

import androidx.room.Dao;

/**
 * Dao
 */

@Dao
public interface ChatGroupDao {
}
