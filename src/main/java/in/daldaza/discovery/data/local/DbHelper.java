package in.daldaza.discovery.data.local;

import in.daldaza.discovery.data.BaseDataService;

/**
 * Helper for local database operations.
 */

public interface DbHelper extends BaseDataService {
}
