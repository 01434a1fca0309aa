package in.daldaza.discovery.data.pref;

/**
 * Defines the stored session and profile values for the signed-in user: a login flag, token, ids,
 * contact details, image URLs, company, a remember flag and a vehicle icon. Some values, such as
 * the image URLs, company and remember flag, have setters but no getters here.
 */
public interface PreferenceHelper {

    boolean isLoggedIn();

    void setLoggedIn(boolean isLoggedIn);

    String getName();

    /**
     * In PreferenceManager this only resets the login flag, whereas clearPref removes every stored
     * value.
     */
    void logOut();

    void setUuid(String uuid);

    String getUuid();

    void setToken(String token);

    String getToken();

    void setUserId(String userId);

    String getUserId();

    void setPhone(String phone);

    String getPhone();

    void setName(String name);

    void setEmail(String email);

    String getEmail();

    void setImageThumbUrl(String url);

    void setImagelargeUrl(String url);

    void clearPref();

    void setCompany(String company);

    /**
     * Despite the is- prefix this is a setter: it stores the flag and returns nothing.
     */
    void isRememberUser(boolean isRemember);

    void setVehicleIcon(String vehicleIcon);

    String getVehicleIcon();
}
