/*
 * Declares four outcome hooks for a request, each given the RequestInfo describing that request.
 */
package in.daldaza.discovery.data;

import in.daldaza.discovery.data.remote.APIError;

public interface BaseResponseCallback<T> {



    void onSuccess(RequestInfo requestInfo, T response);

    void onError(RequestInfo requestInfo, APIError error);

    void onNetworkNotAvailable(RequestInfo requestInfo);


    void onDataNotAvailable(RequestInfo requestInfo);
}
