/*
 * Zoom and pan are state applied to every child as a scale around the child's top-left corner plus
 * a translation, so the content itself is never laid out again. onInterceptTouchEvent leaves
 * touches to the children until a second finger lands or a finger passes the touch slop. From then
 * on onTouchEvent feeds the scale detector and pans on single-finger moves. Every change, from a
 * gesture or a caller, goes through zoomTo, which clamps the zoom. applyTransform then clamps the
 * pan against the laid-out sizes, and it runs again after each layout.
 */
package com.belrovo.showki.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Container that shows its content zoomed and lets the user pan it with one finger and zoom it
 * with two. Each axis has its own zoom, kept between its minimum and maximum; the content is kept
 * covering the view. Taps still reach the content's views.
 */
public class ZoomView extends FrameLayout {
    /**
     * All limits start at 1, so no zooming happens until the setters widen them. New limits take
     * effect at the next zoomTo.
     */
    private float minZoomX = 1f;
    private float maxZoomX = 1f;
    private float minZoomY = 1f;
    private float maxZoomY = 1f;
    private float zoomX = 1f;
    private float zoomY = 1f;
    // content coordinates shown at the view's top-left corner
    private float panX;
    private float panY;
    /**
     * Last pointer position, shared by the intercept and touch handlers so each pan step is
     * measured from the previous event.
     */
    private float lastX;
    private float lastY;
    private boolean dragging;
    private final int touchSlop;
    private final ScaleGestureDetector scaleDetector;

    public ZoomView(Context context) {
        this(context, null);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Content x under the focus is pan plus view x over zoom. Example: panX 100, zoomX
                // 2 and focus at view x 200 give content x 200. A factor of 1.5 makes zoom 3 and
                // the new pan 200 - 200 / 3 ≈ 133.3, which keeps content 200 under view x 200.
                float focusX = panX + detector.getFocusX() / zoomX;
                float focusY = panY + detector.getFocusY() / zoomY;
                // Each axis is clamped on its own, so a pinch can keep zooming one axis after the
                // other reaches its limit.
                float newZoomX = clamp(zoomX * factor, minZoomX, maxZoomX);
                float newZoomY = clamp(zoomY * factor, minZoomY, maxZoomY);
                // keep the content point under the fingers in place
                zoomTo(newZoomX, newZoomY, focusX - detector.getFocusX() / newZoomX,
                        focusY - detector.getFocusY() / newZoomY);
                return true;
            }
        });
    }

    public void setMinZoomX(float minZoomX) {
        this.minZoomX = minZoomX;
    }

    public void setMaxZoomX(float maxZoomX) {
        this.maxZoomX = maxZoomX;
    }

    public void setMinZoomY(float minZoomY) {
        this.minZoomY = minZoomY;
    }

    public void setMaxZoomY(float maxZoomY) {
        this.maxZoomY = maxZoomY;
    }

    /**
     * Zooms to the given factors (kept within the limits) and shows the content point (x, y) at
     * the top-left corner, as far as the content edges allow.
     */
    public void zoomTo(float zoomX, float zoomY, float x, float y) {
        this.zoomX = clamp(zoomX, minZoomX, maxZoomX);
        this.zoomY = clamp(zoomY, minZoomY, maxZoomY);
        panX = x;
        panY = y;
        applyTransform();
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    private void applyTransform() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The visible window is width / zoom content pixels wide and is kept inside the child.
            // Example: a child 1000 wide, a view 400 wide and zoom 2 allow panX from 0 to 800. A
            // window wider than the child pins pan to 0.
            panX = clamp(panX, 0, Math.max(0, child.getWidth() - getWidth() / zoomX));
            panY = clamp(panY, 0, Math.max(0, child.getHeight() - getHeight() / zoomY));
            // With the pivot at 0, content point p appears at view (p - pan) * zoom, which matches
            // pan being the content point at the top-left corner.
            child.setPivotX(0);
            child.setPivotY(0);
            child.setScaleX(zoomX);
            child.setScaleY(zoomY);
            child.setTranslationX(-panX * zoomX);
            child.setTranslationY(-panY * zoomY);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reapplied after layout because the pan limits depend on the real child and view sizes.
        applyTransform();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                // Each gesture starts untaken, so the children receive the down event and taps
                // still work.
                dragging = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger always takes the gesture for zooming.
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with a touch slop of 8 px, a move of 5 px from the down point still
                // goes to the child, and 9 px takes the gesture over.
                if (Math.abs(ev.getX() - lastX) > touchSlop || Math.abs(ev.getY() - lastY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Once taken, recording the position here makes the first pan in onTouchEvent start from
        // this event, not from the down point.
        if (dragging) {
            lastX = ev.getX();
            lastY = ev.getY();
        }
        // Returning true sends the rest of the gesture to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event goes to the scale detector first so it can track both pointers.
        scaleDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dividing finger movement by zoom moves the content with the finger.
                // Single-finger pans are skipped during a pinch, so only the focus logic moves the
                // content then.
                if (ev.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    zoomTo(zoomX, zoomY, panX - (ev.getX() - lastX) / zoomX, panY - (ev.getY() - lastY) / zoomY);
                }
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the finger left on the screen carries on the pan
                int remaining = ev.getActionIndex() == 0 ? 1 : 0;
                lastX = ev.getX(remaining);
                lastY = ev.getY(remaining);
                break;
            default:
                break;
        }
        // Always consuming keeps this view receiving the gesture even when no child took the down
        // event.
        return true;
    }
}
