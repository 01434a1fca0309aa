package in.daldaza.discovery.data.remote;

import in.daldaza.discovery.Urls;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services on CashFree, {@link Urls#BASE_URL_CashFree}.
 * The Java system property "daldaza.cashfreeUrl" points it at another server.
 * One Retrofit is kept and rebuilt only when that base URL changes.
 */
public class ServiceGeneratorCashFree {

    public static final String BASE_URL_PROPERTY = "daldaza.cashfreeUrl";

    private static String baseUrl;

    private static Retrofit retrofit;

    private ServiceGeneratorCashFree() {
    }

    public static synchronized <S> S createService(Class<S> serviceClass) {
        String url = System.getProperty(BASE_URL_PROPERTY, Urls.BASE_URL_CashFree);
        if (retrofit == null || !url.equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url.endsWith("/") ? url : url + "/")
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            baseUrl = url;
        }
        return retrofit.create(serviceClass);
    }
}
