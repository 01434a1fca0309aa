/*
 * Keeps the user's session and profile values in one SharedPreferences file through a lazily
 * created single instance. Each setter writes one key and commits it with apply, and each getter
 * reads that key with "" or false as the default. The application context from DaldazaApp must be
 * available before the first getInstance call, because the constructor opens the file. logOut
 * clears only the login flag, while clearPref wipes the whole file.
 */
package in.daldaza.discovery.data.pref;

import android.content.Context;
import android.content.SharedPreferences;

import in.daldaza.discovery.app.DaldazaApp;

public class PreferenceManager implements PreferenceHelper {

    /**
     * These strings are the keys stored on disk. Changing a value leaves data saved under the old
     * key unreachable on devices that already have it.
     */
    private static final String PREF_KEY_REMEMBER_USER = "pref_key_rememberuser";
    private static final String PREF_KEY_TOKEN = "pref_key_token";
    private static final String PREF_KEY_LOGGED_IN = "pref_key_logged_in";
    private static final String PREF_KEY_USERID = "pref_key_userid";
    private static final String PREF_KEY_PHONE = "pref_key_phone";
    private static final String PREF_KEY_NAME = "pref_key_name";
    private static final String PREF_KEY_ICON = "pref_key_icon";
    private static final String PREF_KEY_EMAIL = "pref_key_email";
    private static final String PREF_KEY_THUMBURL = "pref_key_thumburl";
    private static final String PREF_KEY_LARGEURL = "pref_key_largeurl";
    private static final String PREF_KEY_UUID = "pref_key_uuid";


    private static final String PREF_KEY_COMPANY = "pref_key_company";
    /**
     * Both fields are static. sharedPreferences is assigned in the private constructor, which
     * getInstance runs only when no instance exists yet.
     */
    private static PreferenceManager preferenceManager;
    private static SharedPreferences sharedPreferences;

    /**
     * Creates the instance on the first call and returns the same object afterwards.
     */
    public static PreferenceManager getInstance() {
        if (preferenceManager == null) {
            preferenceManager = new PreferenceManager();
        }
        return preferenceManager;
    }

    private PreferenceManager() {
        // The file is named after the app's package, giving one preference file for the app, and
        // MODE_PRIVATE keeps it readable only by this app.
        String preferencename = DaldazaApp.getContext().getPackageName();
        sharedPreferences = DaldazaApp.getContext().getSharedPreferences(preferencename, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isLoggedIn() {
        return sharedPreferences.getBoolean(PREF_KEY_LOGGED_IN, false);
    }

    @Override
    public void setLoggedIn(boolean isLoggedIn) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value but no write error is reported.
        sharedPreferences.edit().putBoolean(PREF_KEY_LOGGED_IN, isLoggedIn).apply();
    }

    @Override
    public void logOut() {
        // Only the login flag becomes false. Token, user id, name, phone and the other values stay
        // stored until clearPref runs.
        sharedPreferences.edit().putBoolean(PREF_KEY_LOGGED_IN, false).apply();
    }

    @Override
    public void setEmail(String email) {
        sharedPreferences.edit().putString(PREF_KEY_EMAIL, email).apply();
    }

    @Override
    public void setImageThumbUrl(String url) {
        sharedPreferences.edit().putString(PREF_KEY_THUMBURL, url).apply();
    }

    @Override
    public void setImagelargeUrl(String url) {
        sharedPreferences.edit().putString(PREF_KEY_LARGEURL, url).apply();
    }

    @Override
    public void setName(String name) {
        sharedPreferences.edit().putString(PREF_KEY_NAME, name).apply();
    }

    @Override
    public void setUserId(String userId) {
        sharedPreferences.edit().putString(PREF_KEY_USERID, userId).apply();
    }

    @Override
    public void setPhone(String phone) {
        sharedPreferences.edit().putString(PREF_KEY_PHONE, phone).apply();
    }

    @Override
    public void setToken(String token) {
        sharedPreferences.edit().putString(PREF_KEY_TOKEN, token).apply();
    }

    @Override
    public void setUuid(String uuid) {
        sharedPreferences.edit().putString(PREF_KEY_UUID, uuid).apply();
    }

    @Override
    public void setVehicleIcon(String icon) {
        sharedPreferences.edit().putString(PREF_KEY_ICON, icon).apply();
    }

    @Override
    public String getVehicleIcon() {
        // In SharedPreferences, putString with null removes the key. So after
        // setVehicleIcon(null), this getter returns "" rather than null, and the same holds for
        // the other string getters.
        return sharedPreferences.getString(PREF_KEY_ICON, "");
    }


    @Override
    public String getName() {
        return sharedPreferences.getString(PREF_KEY_NAME, "");
    }

    @Override
    public String getPhone() {
        return sharedPreferences.getString(PREF_KEY_PHONE, "");
    }

    @Override
    public String getEmail() {
        return sharedPreferences.getString(PREF_KEY_EMAIL, "");
    }

    @Override
    public String getToken() {
        return sharedPreferences.getString(PREF_KEY_TOKEN, "");
    }

    @Override
    public String getUserId() {
        return sharedPreferences.getString(PREF_KEY_USERID, "");
    }

    @Override
    public String getUuid() {
        return sharedPreferences.getString(PREF_KEY_UUID, "");
    }


    @Override
    public void clearPref() {
        // Removes every key in this file, including the token, the remember flag, company and
        // image URLs, not just the login state.
        sharedPreferences.edit().clear().apply();
    }

    @Override
    public void setCompany(String company) {
        // The company, the image URLs and the remember flag are written by this class, but none of
        // them is read back here.
        sharedPreferences.edit().putString(PREF_KEY_COMPANY, company).apply();
    }

    @Override
    public void isRememberUser(boolean isRemember) {
        // Writes the remember flag under its own key, and a later clearPref removes it as well.
        sharedPreferences.edit().putBoolean(PREF_KEY_REMEMBER_USER, isRemember).apply();
    }
}
