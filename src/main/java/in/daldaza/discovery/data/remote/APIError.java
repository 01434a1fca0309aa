package in.daldaza.discovery.data.remote;

/**
 * Error of a failed request: an HTTP error status or a failure other than no network.
 */
public class APIError {

    private final String error;

    /**
     * Holds the message as given. It may be null and never changes afterwards.
     */
    public APIError(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
