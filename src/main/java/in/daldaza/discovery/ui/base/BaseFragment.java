/*
 * Base for fragments that implements BaseView by delegating to the hosting BaseActivity, plus two
 * date formatters for server values. The host is captured in onAttach only when it is a
 * BaseActivity and cleared in onDetach; every delegating method checks for null, so calls made
 * before attach, after detach, or inside a host that is not a BaseActivity are silently ignored.
 */
package in.daldaza.discovery.ui.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import in.daldaza.discovery.app.AppConstants;
import in.daldaza.discovery.utils.DialogPattern;

import java.util.Date;

/**
 * Base Fragment class for every fragment in this application.
 */

public abstract class BaseFragment extends Fragment implements BaseView {
    private BaseActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The instanceof check lets the fragment live in any activity; in a different host it
        // simply shows nothing.
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach, so the reference is gone before the framework finishes
        // detaching.
        mActivity = null;
        super.onDetach();
    }

    /**
     * Date-time pattern for timestamps, while getServerDate below uses the date-only pattern; both
     * throw on a null date.
     */
    protected String getServerDateTime(Date date){
        return AppConstants.sdfServerDateTime.format(date.getTime());
    }

    protected String getServerDate(Date date){
        return AppConstants.sdfServerDate.format(date.getTime());
    }

    @Override
    public void showProgressDialog(DialogPattern patter) {
        // Same null guard in every delegate below: with no host the request is dropped.
        if (mActivity != null) {
            mActivity.showProgressDialog(patter);
        }
    }

    @Override
    public void hideProgressDialog() {
        if (mActivity != null) {
            mActivity.hideProgressDialog();
        }
    }

    @Override
    public void showError(int errorResId) {
        if (mActivity != null) {
            mActivity.showError(errorResId);
        }
    }

    @Override
    public void showError(String error) {
        if (mActivity != null) {
            mActivity.showError(error);
        }
    }

    @Override
    public void showMessage(String message) {
        if (mActivity != null) {
            mActivity.showMessage(message);
        }
    }

    @Override
    public void showMessage(int messageResId) {
        if (mActivity != null) {
            mActivity.showMessage(messageResId);
        }
    }

    @Override
    public void showAlertDialog(DialogPattern dialogPattern) {
        if (mActivity != null) {
            mActivity.showAlertDialog(dialogPattern);
        }
    }

    @Override
    public void showToastMessage(int messageResId) {
        if (mActivity != null) {
            mActivity.showToastMessage(messageResId);
        }
    }

    @Override
    public void showToastMessage(String message) {
        if (mActivity != null) {
            mActivity.showToastMessage(message);
        }
    }

    @Override
    public void showLoadingIndicator() {
        if (mActivity != null) {
            mActivity.showLoadingIndicator();
        }
    }

    @Override
    public void hideLoadingIndicator() {
        if (mActivity != null) {
            mActivity.hideLoadingIndicator();
        }
    }

}
