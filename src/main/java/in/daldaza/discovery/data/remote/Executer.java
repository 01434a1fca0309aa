/*
 * Sends a Retrofit call asynchronously and passes its outcome to one of the ResponseCallback
 * methods, always on the main thread. A 2xx response with a body goes to onSuccess, a 2xx response
 * without one goes to onDataNotAvailable, and any other HTTP status goes to onError. On failure, a
 * refused connection, an unknown host or a timeout goes to onNetworkNotAvailable, and every other
 * failure goes to onError. Each outcome carries a RequestInfo holding the URL, the "remote" tag,
 * the milliseconds since the pattern's starting time, and the HTTP code, which is 0 when no
 * response arrived.
 */
package in.daldaza.discovery.data.remote;

import android.os.Handler;
import android.os.Looper;

import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a Retrofit call on OkHttp's threads and hands the result to the callback on the main thread.
 */
public final class Executer {

    /**
     * Tag written into the data-repo field of every RequestInfo built here.
     */
    private static final String DATA_REPO = "remote";

    /**
     * Private so that the class is used only through its static methods.
     */
    private Executer() {
    }

    /**
     * Raw types: ApiManger passes callbacks whose type argument differs from the call's
     * (editProfile) or is missing (genarate*, paymentSuccess).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void execute(RequestPattern pattern, Call<?> call, ResponseCallback<?> responseCallback) {
        final ResponseCallback callback = responseCallback;
        // Elapsed time is measured from the pattern's own starting time, not from the enqueue
        // below, so any time spent before execute is counted too.
        final long start = pattern.getStartingTime().getTime();
        // Every callback outcome is posted through this handler, so callers may touch views
        // whichever thread Retrofit reports on.
        final Handler main = new Handler(Looper.getMainLooper());
        ((Call<Object>) call).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> c, Response<Object> response) {
                // The info is built before posting, so the fetch time leaves out the wait in the
                // main queue.
                RequestInfo info = info(pattern, c, start, response.code());
                Object body = response.body();
                main.post(() -> {
                    // For example, a 204 with a null body fails this test and reaches
                    // onDataNotAvailable below.
                    if (response.isSuccessful() && body != null) {
                        callback.onSuccess(info, body);
                    } else if (response.isSuccessful()) {
                        callback.onDataNotAvailable(info);
                    } else {
                        // A 404 with reason "Not Found" gives the message "HTTP 404 Not Found".
                        callback.onError(info, new APIError("HTTP " + response.code() + " " + response.message()));
                    }
                });
            }

            @Override
            public void onFailure(Call<Object> c, Throwable t) {
                // Code 0 marks that no HTTP response was received.
                RequestInfo info = info(pattern, c, start, 0);
                main.post(() -> {
                    // Only these three exception types count as no network; anything else, such as
                    // a body-conversion error, goes to onError.
                    if (t instanceof ConnectException || t instanceof UnknownHostException
                            || t instanceof SocketTimeoutException) {
                        callback.onNetworkNotAvailable(info);
                    } else {
                        // String.valueOf turns a null message into the text "null" instead of
                        // passing null.
                        callback.onError(info, new APIError(String.valueOf(t.getMessage())));
                    }
                });
            }
        });
    }

    /**
     * Uses the URL of the built request; if building it throws, falls back to the pattern's URL.
     */
    private static RequestInfo info(RequestPattern pattern, Call<?> call, long start, int code) {
        String url;
        try {
            url = call.request().url().toString();
        } catch (RuntimeException e) {
            // the request could not be built (e.g. a null header map)
            url = pattern.getUrl();
        }
        return new RequestInfo.RequestInfoBuilder()
                .url(url)
                .dataRepo(DATA_REPO)
                .fetchinTime(String.valueOf(System.currentTimeMillis() - start))
                .responseCode(code)
                .build();
    }
}
