package in.daldaza.discovery.data.remote;

import in.daldaza.discovery.Urls;

/**
 * Builds Retrofit services on CashFree, {@link Urls#BASE_URL_CashFree}.
 * The Java system property "daldaza.cashfreeUrl" points it at another server.
 */
public class ServiceGeneratorCashFree {

    public static final String BASE_URL_PROPERTY = "daldaza.cashfreeUrl";

    private ServiceGeneratorCashFree() {
    }

    public static <S> S createService(Class<S> serviceClass) {
        // Uses ServiceGenerator's cache, so if both properties name the same URL, both services
        // share one Retrofit.
        return ServiceGenerator.createService(serviceClass, BASE_URL_PROPERTY, Urls.BASE_URL_CashFree);
    }
}
