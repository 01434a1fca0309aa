/*
 * A mutable point with the same four string fields as Latlong but no Gson annotations, filled
 * through its setters. Only time, latitude and longitude have getters.
 */
package in.daldaza.discovery.data.model.route;

/**
 * A route point kept by the route screens (not read from JSON).
 */
public class Latlongs {

    private String time;

    /**
     * Speed is write-only here: setSpeed stores it, but no getter returns it.
     */
    private String speed;

    private String latitude;

    private String longitude;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
