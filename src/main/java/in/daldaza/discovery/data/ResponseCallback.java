package in.daldaza.discovery.data;

import in.daldaza.discovery.ui.base.BaseView;
import in.daldaza.discovery.utils.AppLogger;

/**
 * Base response callback that hides the progress dialog and reports missing network or data
 * on the given view.
 **/
public abstract class ResponseCallback<T> implements BaseResponseCallback<T> {
    private final String TAG = "response_callback";
    private BaseView baseView;

    /**
     * @param baseView view that shows progress and errors.
     */
    public ResponseCallback(BaseView baseView) {
        // Stored without a null check; every callback below dereferences it, so a null view fails
        // on the first callback.
        this.baseView = baseView;
    }

    /**
     * intercepts the network not available error to show a error message
     * @param requestInfo requestInfo object
     */
    @Override
    public void onNetworkNotAvailable(RequestInfo requestInfo) {
        // The progress dialog is hidden before the error is shown, so the message is not left
        // behind a spinner.
        baseView.hideProgressDialog();
        AppLogger.d("No Network");
        baseView.showError("Network not Available");
    }

    /**
     * intercepts the data not available case to hide the progress dialog and log it
     * @param requestInfo requestInfo object
     */
    @Override
    public void onDataNotAvailable(RequestInfo requestInfo) {
        // Only hides the dialog and logs; no message reaches the user unless a subclass overrides
        // this.
        baseView.hideProgressDialog();
        AppLogger.d("No QuoteDetailsData Available");
    }

    public BaseView getBaseView() {
        return baseView;
    }
}
