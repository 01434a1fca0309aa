/*
 * Carries only the device list, with each Device parsed by Gson from the devices array; the list
 * is null when that key is missing.
 */
package in.daldaza.discovery.data.model.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "data" object of {@link DashboardModel}.
 */
public class DashboardData {

    @SerializedName("devices")
    @Expose
    private List<Device> devices;

    public List<Device> getDevices() {
        return devices;
    }
}
