/*
 * Read-only record of one request's url, data source label, fetch time and response code, built
 * through the nested RequestInfoBuilder.
 */
package in.daldaza.discovery.data;

public final class RequestInfo {

    /**
     * Copies the builder's values at build time, so changing the builder later does not alter a
     * built RequestInfo.
     */
    private RequestInfo(RequestInfoBuilder builder) {
        this.url = builder.url;
        this.dataRepo = builder.dataRepo;
        this.fetchingTime = builder.fetchingTime;
        this.responseCode = builder.responseCode;
    }

    public String getUrl() {
        return url;
    }

    public String getDataRepo() {
        return dataRepo;
    }

    public String getFetchingTime() {
        return fetchingTime;
    }

    public int getResponseCode() {
        return responseCode;
    }

    private String url;

    private String dataRepo;

    private String fetchingTime;

    private int responseCode;

    public static class RequestInfoBuilder {
        private String url;

        private String dataRepo;

        private String fetchingTime;

        private int responseCode;

        public RequestInfoBuilder url(String url) {
            this.url = url;
            return this;
        }


        public RequestInfoBuilder dataRepo(String dataRepo) {
           this.dataRepo = dataRepo;
            return this;
        }

        /**
         * Named fetchinTime, yet it fills fetchingTime, which getFetchingTime returns.
         */
        public RequestInfoBuilder fetchinTime(String fetchingTime) {
            this.fetchingTime = fetchingTime;
            return this;
        }


        public RequestInfoBuilder responseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        /**
         * Unset fields stay null, or 0 for responseCode, and a builder can be reused since each
         * build returns a new object.
         */
        public RequestInfo build() {
            return new RequestInfo(this);
        }
    }
}
