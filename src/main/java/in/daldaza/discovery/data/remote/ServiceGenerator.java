package in.daldaza.discovery.data.remote;

import in.daldaza.discovery.Urls;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services on the app's server, {@link Urls#BASE_URL}.
 * The Java system property "daldaza.baseUrl" points it at another server.
 * One Retrofit is kept for each base URL, as LocatePresenter asks for a service every second.
 */
public class ServiceGenerator {

    public static final String BASE_URL_PROPERTY = "daldaza.baseUrl";

    /**
     * Only touched inside the synchronized createService, which guards this plain HashMap.
     */
    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    private ServiceGenerator() {
    }

    public static <S> S createService(Class<S> serviceClass) {
        return createService(serviceClass, BASE_URL_PROPERTY, Urls.BASE_URL);
    }

    /** A service on the URL the property names, or on the default URL without it. */
    static synchronized <S> S createService(Class<S> serviceClass, String property, String defaultUrl) {
        // The property is read on every call, so changing it switches servers at once; Retrofits
        // built for earlier URLs stay cached.
        String url = System.getProperty(property, defaultUrl);
        Retrofit retrofit = retrofits.get(url);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url.endsWith("/") ? url : url + "/")
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(url, retrofit);
        }
        return retrofit.create(serviceClass);
    }
}
