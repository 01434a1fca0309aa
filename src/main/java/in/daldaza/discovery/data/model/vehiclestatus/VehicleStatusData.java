/*
 * Holds one value for each of four vehicle states (running, disconnected, idle, halted), read by
 * Gson from the matching JSON keys and exposed through plain accessors.
 */
package in.daldaza.discovery.data.model.vehiclestatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleStatusData {

    /**
     * Every state is stored as a String, so callers needing numbers must parse them, and any key
     * absent from the JSON leaves its field null.
     */
    @SerializedName("running")
    @Expose
    private String running;
    @SerializedName("disconnected")
    @Expose
    private String disconnected;
    @SerializedName("idle")
    @Expose
    private String idle;
    @SerializedName("halted")
    @Expose
    private String halted;

    public String getRunning() {
        return running;
    }

    public void setRunning(String running) {
        this.running = running;
    }

    public String getDisconnected() {
        return disconnected;
    }

    public void setDisconnected(String disconnected) {
        this.disconnected = disconnected;
    }

    public String getIdle() {
        return idle;
    }

    public void setIdle(String idle) {
        this.idle = idle;
    }

    public String getHalted() {
        return halted;
    }

    public void setHalted(String halted) {
        this.halted = halted;
    }

}
