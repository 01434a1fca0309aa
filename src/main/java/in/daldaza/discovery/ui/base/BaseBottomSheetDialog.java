/*
 * Bottom sheet that satisfies BaseView with empty methods, so every message, error, toast, dialog
 * and loading call is ignored. Unlike BaseBSFragment, it keeps no host activity and forwards
 * nothing; a subclass must override a method for it to have any effect.
 */
package in.daldaza.discovery.ui.base;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import in.daldaza.discovery.utils.DialogPattern;

public class BaseBottomSheetDialog extends BottomSheetDialogFragment implements BaseView {

    @Override
    public void showError(int errorResId) {
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showMessage(int messageResId) {
    }

    @Override
    public void showToastMessage(String message) {
    }

    @Override
    public void showToastMessage(int messageResId) {
    }

    @Override
    public void showProgressDialog(DialogPattern patter) {
    }

    @Override
    public void hideProgressDialog() {
    }

    @Override
    public void showAlertDialog(DialogPattern dialogPattern) {
    }

    @Override
    public void showLoadingIndicator() {
    }

    @Override
    public void hideLoadingIndicator() {
    }

}
