/*
 * Builder only collects settings. The constructor turns colours, shadow and dash into the two
 * paints once. draw rebuilds a single path from the current bounds on every call, using the radii,
 * insets, arrow and style read from the Builder. draw shrinks the bounds by padding, half the
 * stroke and the shadow, then takes the arrow height off the top or bottom edge. It adds the
 * triangle and the rounded rectangle to one path, so fill and stroke cover both together. The
 * Builder is kept by reference, so later changes to fields read in draw affect later draws, while
 * changes to colours, shadow or dash do not.
 */
package com.belrovo.showki.ui.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.Arrays;

/**
 * Rounded rectangle background, built by RoundRectDrawable.Builder: fill and/or stroke (solid or
 * dashed), corner radii, an optional shadow and an optional arrow (a speech-bubble tip) on the top
 * or bottom edge. Sizes are in pixels.
 */
public class RoundRectDrawable extends Drawable {
    /**
     * Any style value other than these two draws both fill and stroke, since fill is skipped only
     * for STYLE_STROKE and stroke only for STYLE_FILL.
     */
    private static final int STYLE_FILL = 0;
    private static final int STYLE_STROKE = 1;
    private static final int ARROW_TOP = 0;

    private final Builder builder;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    private RoundRectDrawable(Builder builder) {
        this.builder = builder;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(builder.fillColor);
        if (builder.shadowRadius > 0) {
            // The shadow belongs to the fill paint only, offset downward by shadowOffset. A
            // stroke-only style therefore draws no shadow.
            fillPaint.setShadowLayer(builder.shadowRadius, 0, builder.shadowOffset, 0x40000000);
        }
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(builder.strokeColor);
        strokePaint.setStrokeWidth(builder.strokeWidth);
        if (builder.dashWidth > 0) {
            // Dash on and off lengths are dashWidth and dashGap, starting at phase 0. They shape
            // the stroke only.
            strokePaint.setPathEffect(new DashPathEffect(new float[]{builder.dashWidth, builder.dashGap}, 0));
        }
    }

    private boolean hasArrow() {
        // An arrow needs both width and height above zero. If either is 0 there is no arrow and
        // getPadding adds no arrow space.
        return builder.arrowWidth > 0 && builder.arrowHeight > 0;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Example: padding 4, stroke 2 and shadow 3 give an inset of 4 + 1 + 3 = 8, so the centred
        // stroke's outer edge lies 7 px in. The bottom also loses shadowOffset so the downward
        // shadow stays inside the bounds.
        float inset = builder.padding + builder.strokeWidth / 2 + builder.shadowRadius;
        rect.set(bounds.left + inset, bounds.top + inset, bounds.right - inset,
                bounds.bottom - inset - builder.shadowOffset);
        path.reset();
        if (hasArrow()) {
            boolean top = builder.arrowDirection == ARROW_TOP;
            float baseY;
            float tipY;
            if (top) {
                // The arrow height is taken from inside the inset box, so the tip at tipY lands
                // back on the inset edge instead of outside the bounds.
                rect.top += builder.arrowHeight;
                baseY = rect.top;
                tipY = rect.top - builder.arrowHeight;
            } else {
                rect.bottom -= builder.arrowHeight;
                baseY = rect.bottom;
                tipY = rect.bottom + builder.arrowHeight;
            }
            // Example: a rect from x 10 to 110 with arrowWidth 20 and no offset gives a left base
            // at 60 - 10 = 50, the tip at 60 and the right base at 70. Offset 15 instead puts the
            // left base at 25, measured from the inset left edge.
            float left = builder.arrowOffset > 0 ? rect.left + builder.arrowOffset
                    : rect.centerX() - builder.arrowWidth / 2;
            path.moveTo(left, baseY);
            path.lineTo(left + builder.arrowWidth / 2, tipY);
            path.lineTo(left + builder.arrowWidth, baseY);
            // The triangle is closed as its own contour, and the rounded rect is added as a second
            // one. Fill paints their union, and the stroke traces both outlines, including the
            // arrow's base along the box edge.
            path.close();
        }
        path.addRoundRect(rect, builder.radii, Path.Direction.CW);
        if (builder.style != STYLE_STROKE) {
            canvas.drawPath(path, fillPaint);
        }
        // A width-0 stroke would draw as a one-pixel hairline, so it is drawn only when a width or
        // a dash was set. A dash with width 0 therefore draws a dashed hairline.
        if (builder.style != STYLE_FILL && (builder.strokeWidth > 0 || builder.dashWidth > 0)) {
            canvas.drawPath(path, strokePaint);
        }
    }

    /**
     * The content of a view with this background keeps clear of the border and the arrow.
     */
    @Override
    public boolean getPadding(Rect padding) {
        // Reserves padding plus the full stroke width. The shadow radius and offset are not
        // included, and the int casts truncate, so padding 0 with stroke 1.5 gives 1.
        int inset = (int) (builder.padding + builder.strokeWidth);
        int arrow = hasArrow() ? (int) builder.arrowHeight : 0;
        boolean top = builder.arrowDirection == ARROW_TOP;
        // The arrow height goes on the side it points to: top padding for a top arrow, bottom
        // padding otherwise.
        padding.set(inset, inset + (top ? arrow : 0), inset, inset + (top ? 0 : arrow));
        // false tells the view that this background adds no padding.
        return inset > 0 || arrow > 0;
    }

    @Override
    public void setAlpha(int alpha) {
        // Paint.setAlpha replaces the alpha of the paint colours, so a translucent fill colour
        // loses its own alpha here.
        fillPaint.setAlpha(alpha);
        strokePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always translucent, because the corners, arrow and shadow leave parts of the bounds
        // unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Defaults are fill plus stroke, square corners, no stroke width, no arrow, no shadow and no
     * dash. Both colours stay 0, which is transparent, until set.
     */
    public static class Builder {
        // 0 fill only, 1 stroke only, 2 fill and stroke
        private int style = 2;
        // top-left, top-right, bottom-right, bottom-left; x and y of each
        private final float[] radii = new float[8];
        private float strokeWidth;
        private float padding;
        private int fillColor;
        private int strokeColor;
        private float arrowWidth;
        private float arrowHeight;
        private float arrowOffset;
        // 0 arrow on the top edge, otherwise on the bottom edge
        private int arrowDirection = 1;
        private float shadowRadius;
        private float shadowOffset;
        private float dashWidth;
        private float dashGap;

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setCornerRadius(float radius) {
            // Sets the x and y radius of all four corners to the same value.
            Arrays.fill(radii, radius);
            return this;
        }

        public Builder setTopLeftRadius(float radius) {
            radii[0] = radius;
            radii[1] = radius;
            return this;
        }

        public Builder setTopRightRadius(float radius) {
            radii[2] = radius;
            radii[3] = radius;
            return this;
        }

        public Builder setBottomRightRadius(float radius) {
            radii[4] = radius;
            radii[5] = radius;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder setPadding(float padding) {
            this.padding = padding;
            return this;
        }

        /**
         * One colour for both the fill and the stroke.
         */
        public Builder setColor(int color) {
            this.fillColor = color;
            this.strokeColor = color;
            return this;
        }

        public Builder setFillColor(int fillColor) {
            this.fillColor = fillColor;
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public Builder setArrowWidth(float arrowWidth) {
            this.arrowWidth = arrowWidth;
            return this;
        }

        public Builder setArrowHeight(float arrowHeight) {
            this.arrowHeight = arrowHeight;
            return this;
        }

        /**
         * Distance of the arrow from the left edge; 0 centres it.
         */
        public Builder setArrowOffset(float arrowOffset) {
            this.arrowOffset = arrowOffset;
            return this;
        }

        public Builder setArrowDirection(int arrowDirection) {
            this.arrowDirection = arrowDirection;
            return this;
        }

        public Builder setShadowRadius(float shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setShadowOffset(float shadowOffset) {
            this.shadowOffset = shadowOffset;
            return this;
        }

        public Builder setDashWidth(float dashWidth) {
            this.dashWidth = dashWidth;
            return this;
        }

        public Builder setDashGap(float dashGap) {
            this.dashGap = dashGap;
            return this;
        }

        /**
         * Every drawable built keeps a reference to this same Builder rather than a snapshot.
         */
        public RoundRectDrawable build() {
            return new RoundRectDrawable(this);
        }
    }
}
