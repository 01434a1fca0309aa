/*
 * A BaseActivity with no presenter that only inflates activity_basebottomsheet; returning null
 * from getPresenter makes onDestroy skip presenter teardown.
 */
package in.daldaza.discovery.ui.base;

import android.os.Bundle;

import in.daldaza.discovery.R;

public class BaseBottomSheetActivity extends BaseActivity {

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basebottomsheet);
    }
}
