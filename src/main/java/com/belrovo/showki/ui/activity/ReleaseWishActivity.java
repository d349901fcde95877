/*
 * Activity with no behaviour of its own: getLayoutId returns 0, both init hooks are empty and
 * getPageName returns null.
 */
package com.belrovo.showki.ui.activity;

import unnamed.BaseActivity;

public class ReleaseWishActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected String getPageName() {
        return null;
    }
}
