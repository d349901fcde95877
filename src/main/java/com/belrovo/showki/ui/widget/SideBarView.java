/*
 * A horizontal slide-out menu with exactly two children: the content at index 0, forced to the
 * screen width, and the menu at index 1 to its right. ViewDragHelper lets either child be dragged
 * and shifts the other by the same dx, so they move as one. On release it chooses open, which
 * slides the content to -menuWidth, or close, which slides it back to 0. computeScroll drives the
 * animation, and the listener hears only real state changes.
 */
package com.belrovo.showki.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SideBarView extends LinearLayout {
    private ViewDragHelper dragHelper;
    public enum State {
        Open, Close
    }
    private State state = State.Close;
    private State previousState = State.Close;

    private View contentView;
    private View menuView;
    private int menuWidth;
    private int contentWidth;
    /**
     * This is content width minus menu width, which is the menu's left edge when the drawer is
     * fully open. The menu is never dragged left past it.
     */
    private int slideRange;
    private final float dragThreshold = 10f;
    private OnStateChangeListener listener;

    public SideBarView(Context context) {
        this(context, null);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // viewDragHelper
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return true;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return menuWidth;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // The content may move from 0 (closed) to -menuWidth (open). The menu is bounded
                // only on the left, at slideRange.
                if(child == contentView) {
                    if (left > 0) {
                        left = 0;
                    } else if (-left > menuWidth) {
                        left = -menuWidth;
                    }
                } else if(child == menuView) {
                    if(left < slideRange) {
                        left = slideRange;
                    }
                }
                return left;
            }

            @Override
            public void onViewPositionChanged(View child, int left, int top,
                                          int dx, int dy) {
                super.onViewPositionChanged(child, left, top, dx, dy);

                if(child == contentView) {
                    // The helper moves only the dragged child, so the other child is offset by the
                    // same dx to keep the two adjacent.
                    menuView.offsetLeftAndRight(dx);
                } else {
                    contentView.offsetLeftAndRight(dx);
                }

                // 重绘
                invalidate();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                if(releasedChild == contentView) {
                    // With a 300 px menu: from Close, dragging the content left more than 30 px
                    // opens the drawer. From Open, leaving less than 270 px exposed closes it.
                    // Otherwise it returns to its current state.
                    if(state == State.Close && -contentView.getLeft() > menuWidth / 10f) {
                        open();
                    } else if(state == State.Open &&
                            -contentView.getLeft() < menuWidth * 9f / 10) {
                        close();
                    } else if(state == State.Close) {
                        close();
                    } else {
                        open();
                    }
                }
                else if(releasedChild == menuView) {
                    // The menu closes only when it is not moving left and its left edge is more
                    // than a tenth of menuWidth right of its open position.
                    if(xvel >= 0 && menuView.getLeft() > slideRange + menuWidth / 10f) {
                        close();
                    } else {
                        open();
                    }
                }
            }
        });
    }

    // 关闭侧边栏
    public void close() {
        // Only contentView is animated, and the menu follows through onViewPositionChanged. A true
        // result means motion is needed, and the posted frame starts the computeScroll loop.
        if (dragHelper.smoothSlideViewTo(contentView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(SideBarView.this);
        }

        previousState = state;
        state = State.Close;
        // Calling close while already closed updates the state fields but does not notify the
        // listener.
        if(listener != null && previousState == State.Open) {
            listener.onStateChanged(state);
        }
    }

    // 打开侧边栏
    public void open() {
        if (dragHelper.smoothSlideViewTo(contentView, -menuWidth, 0)) {
            ViewCompat.postInvalidateOnAnimation(SideBarView.this);
        }

        previousState = state;
        state = State.Open;
        if(listener != null && previousState == State.Close) {
            listener.onStateChanged(state);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each frame advances the settle, and the loop stops once continueSettling returns false.
        if(dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(SideBarView.this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if(getChildCount() != 2) {
            throw new IllegalArgumentException("子view的数量必须为2个");
        }

        contentView = getChildAt(0); // contentView 必须先 Add 进布局
        menuView = getChildAt(1);

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        contentParams.width = screenWidth;
        contentView.setLayoutParams(contentParams);
        contentWidth = contentView.getLayoutParams().width;
        // The width is read from the layout params, so the menu needs a fixed pixel width rather
        // than MATCH_PARENT or WRAP_CONTENT, whose constants are negative.
        menuWidth = menuView.getLayoutParams().width;

        slideRange = contentWidth - menuWidth;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        dragHelper.processTouchEvent(ev);
        // Returning true keeps the rest of the gesture coming to this view while the helper tracks
        // it.
        return true;
    }

    public void setListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public interface OnStateChangeListener {
        void onStateChanged(State state);
    }
}
