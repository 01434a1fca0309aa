/*
 * Describes one outgoing network request as a value object filled in through its nested
 * RequestBuilder. Callers chain setters on the builder, each returning the same builder, and
 * finish with build(), which hands the builder to the private constructor. That constructor copies
 * every builder field across and stamps the creation time. The result carries the URL, method,
 * headers, parameters, token, caching choice, single or multipart bodies and several
 * vehicle-related strings. It exposes them only through getters, so a built pattern has no setters
 * of its own.
 */
package in.daldaza.discovery.data;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds customized url configuration of new request.
 */

public class RequestPattern {
    /**
     * Values meant for RequestBuilder.method(int); nothing checks the int, so any other number
     * passes through unchanged to getMethod().
     */
    public static final int METHOD_POST = 1;
    public static final int METHOD_GET = 2;

    /**
     * Both maps are held by reference, so entries the caller adds or removes after build() are
     * seen through getParamsMap() and getHeaderMap().
     */
    private Map<String, String> paramsMap,headerMap;
    /**
     * Set only through RequestBuilder.setCachingData; false unless the caller turned it on.
     */
    private boolean saveToDb;
    /**
     * Stays 0 unless the two-argument setCachingData is used; the one-argument form leaves it as
     * it was.
     */
    private int cachingTime;
    private String token, url;
    private String param;
    /**
     * Defaults to 2, the METHOD_GET value; the constructor overwrites it with the builder's value,
     * which has that same default.
     */
    private int method = 2;
    private MultipartBody.Part part;
    private List<MultipartBody.Part> requestpartMap;
    private List<MultipartBody.Part[]> requestpartarrayMap;
    private RequestBody requestBody;
    private LinkedHashMap<String, RequestBody> requestBodyMap;
    /**
     * Two separate array slots with no link between them; each getter returns the array held, not
     * a copy, so edits to its elements show in the pattern.
     */
    private MultipartBody.Part[] partsArray;
    private MultipartBody.Part[] partsArraynew;
    /**
     * Set in the constructor, so it records when build() ran, not when the builder was created.
     */
    private Date startingTime;
    private String deviceId,customerId,vehicleNo,odo,fuel,makeId,modelId;

    /**
     * Using Private constructor here for builder based object creation approach.
     *
     */
    private RequestPattern(RequestBuilder requestBuilder) {
        // Plain field-by-field assignment: each reference field now points at the object the
        // builder held, and a later setter call on the builder does not reach this pattern because
        // only the references were copied at this moment.
        this.paramsMap = requestBuilder.paramsMap;
        this.cachingTime = requestBuilder.cachingTime;
        this.headerMap = requestBuilder.headerMap;
        this.cachingTime = requestBuilder.cachingTime;
        this.saveToDb = requestBuilder.saveToDb;
        this.token = requestBuilder.token;
        this.url = requestBuilder.url;
        this.method = requestBuilder.method;
        this.requestBody = requestBuilder.requestBody;
        // Taken here so each build() call gets its own timestamp; two patterns built from one
        // builder share every other reference but may differ in this one.
        this.startingTime = currentTime();
        this.param = requestBuilder.param;
        this.part = requestBuilder.part;
        this.requestBodyMap=requestBuilder.requestBodyMap;
        this.requestpartMap=requestBuilder.requestpartMap;
        this.requestpartarrayMap=requestBuilder.requestpartarrayMap;
        this.partsArray=requestBuilder.partsArray;
        this.partsArraynew=requestBuilder.partsArraynew;
        this.deviceId=requestBuilder.deviceId;
        this.customerId=requestBuilder.customerId;
        this.vehicleNo=requestBuilder.vehicleNo;
        this.odo=requestBuilder.odo;
        this.fuel=requestBuilder.fuel;
        this.makeId=requestBuilder.makeId;
        this.modelId=requestBuilder.modelId;
    }

    public Map<String, String> getParamsMap() {
        return paramsMap;
    }

    public Map<String, String> getHeaderMap() {
        return headerMap;
    }

    public boolean isSaveToDb() {
        return saveToDb;
    }


    public int getCachingTime() {
        return cachingTime;
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public int getMethod() {
        return method;
    }

    public RequestBody getRequestBody() {
        return requestBody;
    }

    public Date getStartingTime() {
        return startingTime;
    }

    public String getParam() {
        return param;
    }

    public MultipartBody.Part getPart() {
        return part;
    }


    public LinkedHashMap<String, RequestBody> getRequestBodyMap() {
        return requestBodyMap;
    }

    /**
     * Returns the list given to RequestBuilder.setpartmap, or null if it was never set.
     */
    public List<MultipartBody.Part> getPartMap() {
        return requestpartMap;
    }

    public List<MultipartBody.Part[]> getRequestpartarrayMap() {
        return requestpartarrayMap;
    }

    public MultipartBody.Part[] getPartsArray() {
        return partsArray;
    }

    public MultipartBody.Part[] getPartsArraynew() {
        return partsArraynew;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getOdo() {
        return odo;
    }

    public String getFuel() {
        return fuel;
    }

    public String getMakeId() {
        return makeId;
    }

    public String getModelId() {
        return modelId;
    }

    /**
     * Returns the current time as a date.
     */
    private Date currentTime() {
        // Calendar.getInstance() uses the default time zone and locale, but getTime() yields the
        // same instant that new Date() would.
        Calendar mCalendar = Calendar.getInstance();
        return  mCalendar.getTime();
    }

    /**
     * Creates a builder for {@link RequestPattern}
     * creates final immutable object.
     */
    public static class RequestBuilder {
        /**
         * Mirrors the fields of RequestPattern one to one; each starts as null, false or 0, except
         * method.
         */
        private Map<String, String> paramsMap,headerMap;
        private boolean saveToDb;
        private int cachingTime;
        private String token, url;
        private String param;
        /**
         * A default of 2 matches METHOD_GET, so a builder with no method() call produces a pattern
         * whose getMethod() returns METHOD_GET.
         */
        private int method = 2;
        private MultipartBody.Part part;
        private List<MultipartBody.Part> requestpartMap;
        private List<MultipartBody.Part[]> requestpartarrayMap;
        private RequestBody requestBody;
        private LinkedHashMap<String, RequestBody> requestBodyMap;
        private MultipartBody.Part[] partsArray,partsArraynew;
        private String deviceId,customerId,vehicleNo,odo,fuel,makeId,modelId;

        /**
         * Changes only the flag; cachingTime keeps any earlier value, so 300 set by a prior
         * two-argument call stays 300.
         */
        public RequestBuilder setCachingData(boolean cachingData) {
            this.saveToDb = cachingData;
            return this;
        }

        public RequestBuilder setCachingData(boolean cachingData, int cachingTime) {
            this.saveToDb = cachingData;
            this.cachingTime = cachingTime;
            return this;
        }

        public RequestBuilder setParamsMap(Map<String, String> paramsMap) {
            this.paramsMap = paramsMap;
            return this;
        }

        public RequestBuilder setHeaderMap(Map<String, String> headerMap) {
            this.headerMap = headerMap;
            return this;
        }

        public RequestBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public RequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Meant for METHOD_POST or METHOD_GET, but stores any int as given.
         */
        public RequestBuilder method(int method) {
            this.method = method;
            return this;
        }


        public RequestBuilder setRequestBody(RequestBody requestBody) {
            this.requestBody = requestBody;
            return this;
        }

        public RequestBuilder setParam(String param) {
            this.param = param;
            return this;
        }

        public RequestBuilder setPart(MultipartBody.Part part) {
            this.part = part;
            return this;
        }

        /**
         * Stores the list itself; later changes to it by the caller are visible from getPartMap().
         */
        public RequestBuilder setpartmap(List<MultipartBody.Part> list) {
            this.requestpartMap = list;
            return this;
        }

        public RequestBuilder setPartsArray(MultipartBody.Part[] partsArray) {
            this.partsArray = partsArray;
            return this;
        }
        public RequestBuilder setPartsArraynew(MultipartBody.Part[] partsArray) {
            this.partsArraynew = partsArray;
            return this;
        }
        public RequestBuilder setRequestpartarrayMap(List<MultipartBody.Part[]> list) {
            this.requestpartarrayMap = list;
            return this;
        }

        public RequestBuilder setRequestBodyMap(LinkedHashMap<String, RequestBody> requestBodyMap) {
            this.requestBodyMap = requestBodyMap;
            return this;
        }

        public RequestBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public RequestBuilder setCustomerId(String customerId) {
            this.customerId = customerId;
            return this;
        }

        public RequestBuilder setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
            return this;
        }

        public RequestBuilder setOdo(String odo) {
            this.odo = odo;
            return this;
        }

        public RequestBuilder setFuel(String fuel) {
            this.fuel = fuel;
            return this;
        }

        public RequestBuilder setMakeId(String makeId) {
            this.makeId = makeId;
            return this;
        }

        public RequestBuilder setModelId(String modelId) {
            this.modelId = modelId;
            return this;
        }


        /**
         * Can be called more than once; each call makes a new pattern with a fresh startingTime
         * that shares the builder's current maps, lists and arrays with the earlier ones.
         */
        public RequestPattern build() {
            return new RequestPattern(this);
        }
    }
}
