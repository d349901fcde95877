/*
 * Draws a full track circle and four arcs over it, one for each level. Arcs below the current
 * level use the progress color and the others use the inner border color. The current level's arc
 * is then drawn again in the progress color, in proportion to progress. setLevelAndProgress clamps
 * its inputs, and refreshView requests the redraw.
 */
package com.belrovo.showki.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belrovo.showki.R;

public class CircleProgressView extends View {
    private final String className = getClass().getName();

    private int progressColor;
    private int trackColor;
    private int borderInnerColor;
    private Paint trackPaint;
    private Paint progressPaint;
    private float strokeWidth, borderWidth;
    private RectF arcRect;
    /**
     * Each entry is a start angle and a sweep in degrees, measured clockwise from the positive x
     * axis as drawArc takes them. The four arcs cover 108–178, 182–268, 272–358 and 2–72, with
     * 4-degree gaps between them and an open span from 72 to 108 at the bottom.
     */
    private int[][] angles = {{108, 70}, {182, 86}, {272, 86}, {2, 70}}; //四个刻度的范围

    private int progress; // 实际值
    private int level; // 档次

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView,
                defStyleAttr, 0);
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleProgressView_cpBorderWidth, 0);
        borderInnerColor = a.getColor(R.styleable.CircleProgressView_cpBorderInnerColor, Color.parseColor("#546176"));
        progressColor = a.getColor(R.styleable.CircleProgressView_cpProgressColor, Color.parseColor("#ffe468"));
        strokeWidth = a.getDimensionPixelSize(R.styleable.CircleProgressView_cpStrokeWidth, 0);
        trackColor = a.getColor(R.styleable.CircleProgressView_cpTrackColor, Color.parseColor("#293a54"));
        progress = a.getInteger(R.styleable.CircleProgressView_cpProgress, 0); // 0-100
        level = a.getInteger(R.styleable.CircleProgressView_cpLevel, 1); // 1-4
        a.recycle();

        trackPaint = new Paint();
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(trackColor);
        trackPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        // The level arcs use the border width and color, while the background circle uses the
        // track stroke width.
        progressPaint.setStrokeWidth(borderWidth);
        progressPaint.setColor(borderInnerColor);
        progressPaint.setAntiAlias(true);

        arcRect = new RectF();
    }

    /**
     * The new color shows only on the next draw, for example after refreshView.
     */
    public CircleProgressView setProgressColor(int progressColor) {
        this.progressColor = progressColor;

        return this;
    }

    public CircleProgressView setLevelAndProgress(int level, int progress) {
        this.level = level;
        this.progress = progress;

        // The checks read the arguments rather than the fields. They clamp level to 1–4 and
        // progress to 0–100, which keeps angles[level - 1] in bounds in onDraw.
        if(level < 1) {
            this.level = 1;
        }
        if(level > 4) {
            this.level = 4;
        }
        if(progress < 0) {
            this.progress = 0;
        }
        if(progress > 100) {
            this.progress = 100;
        }

        return this;
    }

    public void refreshView() {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制背景圆环
        canvas.drawOval(arcRect, trackPaint);

        // 绘制本层所表示的范围
        for(int i = 0; i < 4; i++) {
            // With level 3, arcs 0 and 1 get the progress color and arcs 2 and 3 get the inner
            // color.
            if(i >= level - 1) {
                progressPaint.setColor(borderInnerColor);
            } else {
                progressPaint.setColor(progressColor);
            }
            canvas.drawArc(arcRect, angles[i][0], angles[i][1], false, progressPaint);
        }

        // 绘制实际覆盖本层范围百分比的颜色
        progressPaint.setColor(progressColor);
        // The sweep uses integer math: level 2 with progress 50 gives 86 * 50 / 100 = 43 degrees,
        // starting at 182.
        canvas.drawArc(arcRect, angles[level - 1][0], angles[level - 1][1] * progress / 100, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        float width = MeasureSpec.getSize(widthMeasureSpec);
        float height = MeasureSpec.getSize(heightMeasureSpec);
        // Insetting the oval by half the track stroke keeps that stroke inside the view bounds.
        arcRect.set(strokeWidth / 2.0f, strokeWidth / 2.0f, width - strokeWidth / 2.0f,
                height - strokeWidth / 2.0f);
    }

    public void setBorderInnerColor(int borderInnerColor) {
        this.borderInnerColor = borderInnerColor;
    }
}
