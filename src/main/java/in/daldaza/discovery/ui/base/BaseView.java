/*
 * Contract for showing feedback from a screen: BaseActivity implements it directly, while the
 * fragment and bottom-sheet bases either forward to it or ignore it. Toast, error and message
 * methods each come in text and string-resource-id forms.
 */
package in.daldaza.discovery.ui.base;

import in.daldaza.discovery.utils.DialogPattern;

public interface BaseView {
    void showToastMessage(String message);

    void showToastMessage(int messageResId);

    void showProgressDialog(DialogPattern patter);

    void hideProgressDialog();

    void showError(int errorResId);

    void showError(String error);

    void showMessage(String message);

    void showMessage(int messageResId);

    void showAlertDialog(DialogPattern dialogPattern);

    void showLoadingIndicator();

    void hideLoadingIndicator();

}
