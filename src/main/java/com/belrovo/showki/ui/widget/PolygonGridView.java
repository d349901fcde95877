/*
 * Draws a radar chart centered in the view. It has concentric regular polygons as a grid, a spoke
 * to each vertex, a label beyond each outer vertex, and a gradient-filled polygon whose vertices
 * sit at radius times each value. setData sets the side count, labels and values, derives the
 * angle step and rotation, and schedules a redraw. onDraw moves the origin to the center recorded
 * by onSizeChanged and draws the layers in that order.
 */
package com.belrovo.showki.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.belrovo.showki.R;

/**
 * 多边形网格的自定义View
 */
public class PolygonGridView extends View {
    private final String className = getClass().getName();

    private int width, height;
    private Paint textPaint;
    private Paint axisPaint;
    private Paint fillPaint;
    private int sides = 3; // 边数
    private String[] labels = {"早睡", "看书", "跑步"};
    private float[] values = {23.0f, 70.0f, 80.0f};
    private int rings = 5; // 共刻画为5级（纵坐标）
    private float angleStep = (float) (Math.PI * 2 / sides); // 各角度等分
    private float angleOffset = 0.0f; // 开口方向
    /**
     * These are scratch coordinates reused by every draw method; they carry no state between
     * calls.
     */
    private float pointX, pointY;
    /**
     * Labels are pushed outward by their distance from the center divided by rings times this
     * value. With 5 and 5, that is 1/25, or 4 percent.
     */
    private int labelOffsetDivisor = 5; // 这个值越小，lable会离坐标轴离的越远

    private int textSize;
    private int strokeWidth;
    private int strokeColor;
    private int textColor;
    private int fillColor;
    /**
     * This is the spacing in pixels between grid rings, so the outer ring lies at rings * radius.
     */
    private int radius;

    public PolygonGridView(Context context) {
        this(context, null);
    }

    public PolygonGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolygonGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PolygonGridView,
                defStyleAttr, 0);
        textSize = a.getDimensionPixelSize(R.styleable.PolygonGridView_pgTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));

        strokeWidth = a.getDimensionPixelSize(R.styleable.PolygonGridView_pgStrokeWidth,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        strokeColor = a.getColor(R.styleable.PolygonGridView_pgStrokeColor, Color.BLACK);

        textColor = a.getColor(R.styleable.PolygonGridView_pgTextColor, Color.BLACK);
        fillColor = a.getColor(R.styleable.PolygonGridView_pgFillColor, 0xff2a89b4);
        radius = a.getDimensionPixelOffset(R.styleable.PolygonGridView_pgRadius,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

        a.recycle();
        initPaints();
    }

    private void initPaints() {
        // 设置坐标轴画笔
        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setColor(strokeColor);
        axisPaint.setStrokeWidth(strokeWidth);

        // 设置文字画笔
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE); // 设置空心或者实心
    }

    /**
     * 画多边形网格
     */
    private void drawGrid(Canvas canvas) {
        Path path = new Path(); // 路径
        // Ring i has circumradius radius * i. With radius 48 px, the five rings lie at 48, 96,
        // 144, 192 and 240 px.
        for (int i = 1; i <= rings; i++) { // 每一级画一层多边形
            float curR = radius * i; // 半径不断增大
            path.reset();
            for (int j = 1; j <= sides; j++) { // 依次画出各个点，每个点不重复
                // Vertex j sits at angleStep * j + angleOffset. Because y points down, an angle of
                // 3π/2 puts a vertex straight above the center.
                pointX = (float) (curR * Math.cos(angleStep * j + angleOffset));
                pointY = (float) (curR * Math.sin(angleStep * j + angleOffset));

                if (j == 1) { // 第一个点，仅移动坐标，本身不绘制
                    path.moveTo(pointX, pointY);
                } else {
                    path.lineTo(pointX, pointY);
                }
            }
            path.close(); // 封闭，最后一个点和第一个点之间再画一条边线
            canvas.drawPath(path, this.axisPaint);
        }
    }

    /**
     * 绘制坐标轴
     */
    private void drawAxes(Canvas canvas) {
        Path path = new Path();
        float endR = rings * radius;// 半径相同

        for (int i = 1; i <= sides; i++) {
            path.reset();
            pointX = (float) (endR * Math.cos(angleStep * i + angleOffset));
            pointY = (float) (endR * Math.sin(angleStep * i + angleOffset));
            // After reset, the path starts at the origin, which is the view center after the
            // translate in onDraw, so this lineTo draws one spoke.
            path.lineTo(pointX, pointY);
            canvas.drawPath(path, this.axisPaint);
        }
    }

    /**
     * 标记坐标轴
     */
    private void drawLabels(Canvas canvas) {
        float endR = rings * radius;// 半径相同
        int lableWidth, lableHeight;
        for (int i = 1; i <= sides; i++) {
            Rect rect = new Rect();
            // labels must hold at least sides entries, and values must too for drawValues.
            textPaint.getTextBounds(labels[i - 1], 0, labels[i - 1].length(), rect);
            lableWidth = rect.width();
            lableHeight = rect.height();

            pointX = (float) (endR * Math.cos(angleStep * i + angleOffset));
            pointY = (float) (endR * Math.sin(angleStep * i + angleOffset));

            // For vertices left of the center, the text is shifted left by its width so it ends at
            // the vertex instead of crossing the grid.
            if (pointX < 0) {
                pointX = pointX - lableWidth;
            }

            // 需要下浮
            if (pointY > 25) {
                pointY = pointY + lableHeight;
            }
            float offsetX = pointX + pointX / rings / labelOffsetDivisor;
            float offsetY = pointY + pointY / rings / labelOffsetDivisor;


            canvas.drawText(labels[i - 1], offsetX, offsetY, this.textPaint);
        }
    }

    /**
     * 标记真实的值所在的坐标
     */
    private void drawValues(Canvas canvas) {
        Path path = new Path();
        float[] maxDesp = new float[]{0, 0}; // 取y值最大的一个点
        float[] minDesp = new float[]{0, 0}; // 取y值最小的一个点
        for (int i = 1; i <= this.sides; i++) {
            // Each value scales radius directly rather than the outer ring, so a value of 2
            // reaches the second ring.
            float curR = this.radius * this.values[i - 1];
            pointX = (float) (curR * Math.cos(angleStep * i + angleOffset));
            pointY = (float) (curR * Math.sin(angleStep * i + angleOffset));

            // Both trackers start at the origin, so maxDesp only takes points with y >= 0 and
            // minDesp only points with y < 0. If all points lie on one side, that end of the
            // gradient stays at the center.
            if (pointY >= maxDesp[1]) {
                maxDesp[0] = pointX;
                maxDesp[1] = pointY;
            } else if (pointY < minDesp[1]) {
                minDesp[0] = pointX;
                minDesp[1] = pointY;
            }

            if (i == 1) {
                path.moveTo(pointX, pointY);
            } else {
                path.lineTo(pointX, pointY);
            }
        }

        // The gradient runs from the topmost tracked point to the bottommost, with colors at its
        // start, middle and end, clamped beyond them.
        this.fillPaint.setShader(new LinearGradient(minDesp[0], minDesp[1], maxDesp[0], maxDesp[1],
                new int[]{0xff3bc1c2, 0xff2b8bb5, 0xff1b55a8}, new float[]{0.0f, 0.5f, 1.0f}, Shader.TileMode.CLAMP));
        path.close();
        canvas.drawPath(path, this.fillPaint);
    }

    /**
     * 设置显示的数据
     */
    public void setData(int sides, String[] ticks, float[] values) {
        this.sides = sides;
        this.labels = ticks;
        this.values = values;

        this.angleStep = (float) (Math.PI * 2 / this.sides);

        // For 3 sides, offset -π/2 puts vertex 3 at the top. For 4 sides, offset -π/4 places
        // vertices at 45°, 135°, 225° and 315°, giving a flat top. For 5 sides, a 72° step and
        // -18° offset place vertex 4 at 270°, the top. Any other count uses no rotation.
        if (this.sides == 3) {
            this.angleOffset = (float) (-Math.PI / 2);
        } else if (this.sides == 4) {
            this.angleOffset = (float) (-Math.PI / 4);
        } else if (this.sides == 5) {
            this.angleOffset = (float) -((90 - Math.toDegrees(this.angleStep)) * (Math.PI * 2) / 360);
        } else {
            this.angleOffset = 0;
        }

        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 把画布原点即（0，0）点移到中央
        super.onDraw(canvas);
        canvas.translate(width / 2, height / 2);

        drawGrid(canvas);
        drawAxes(canvas);
        drawLabels(canvas);
        drawValues(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;
    }

}
