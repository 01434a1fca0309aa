/*
 * Merges the API, preference and database helper contracts into the one type DataRepository
 * implements.
 */
package in.daldaza.discovery.data;

import in.daldaza.discovery.data.local.DbHelper;
import in.daldaza.discovery.data.pref.PreferenceHelper;
import in.daldaza.discovery.data.remote.ApiHelper;

public interface DataManager extends ApiHelper,PreferenceHelper,DbHelper{
}
