package com.belrovo.showki.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

/**
 * Whenever scrollEnabled is false, canScrollVertically() returns false without calling super. Nothing in this class
 * sets the flag to true.
 */
public class NoScrollLinearLayoutManager extends LinearLayoutManager {
    //为 LayoutManager 添加成员变量 scrollEnabled，如果
    //scrollEnabled = false 的话，就将 canScrollVertically() 固定返回 false
    private boolean scrollEnabled = false;

    public NoScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public NoScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public NoScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
