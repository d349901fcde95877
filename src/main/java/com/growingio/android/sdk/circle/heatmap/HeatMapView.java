/*
 * Draws a heat-map overlay where each marker gets a child view showing a soft dot, tinted from
 * blue to red by its count relative to the highest count. A background thread builds a 256-entry
 * colour strip, a black radial dot and 101 tinted copies of that dot keyed by percent. A
 * self-reposting UI task then keeps the child views in step with the markers given to setItems.
 * setData supplies the groups whose highest point count sets the scale. Views not stamped during a
 * refresh round are removed.
 */
package com.growingio.android.sdk.circle.heatmap;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.circle.BaseOverlayView;
import com.growingio.android.sdk.collection.AgentHub;
import com.growingio.android.sdk.models.HeatGroup;
import com.growingio.android.sdk.models.HeatPoint;
import com.growingio.android.sdk.utils.UiHandler;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class HeatMapView extends BaseOverlayView {

    // 0~100
    private final int percentScale = 100;
    // 圆点直径像素
    private final int dotDiameter = 150;
    // 圆点半径像素
    private final int dotRadius = dotDiameter / 2;
    // 权重影响到的范围半径，表现在最终生成的bitmap上就是一个圆形的渐变
    private final int gradientRadius = dotDiameter / 2;
    // 最终输出的colors 数组的长度
    private final int lookupSize = 256;
    // alpha 的最大值
    private final int maxAlpha = 200;
    // 刷新热图时间，防止过度绘制
    private final int refreshDelayMs = 60 / 4;

    private Context context;
    private HeatGroup[] heatGroups; // 存放热图的数据组
    private int maxCount; // 满权重值
    private Bitmap dotBitmap;// 圆点的bitmap
    /**
     * 256 ARGB colours running from blue through green and yellow to red, filled by
     * initColorLookup; applyAlpha indexes it by a pixel's scaled alpha, so denser dot centres come
     * out redder.
     */
    private int[] colorLookup;
    /**
     * Markers handed in by setItems; refreshViews copies them at the start of each round.
     */
    private ArrayList sourceList = new ArrayList();
    private ArrayList visibleItems = new ArrayList();
    /**
     * Maps percent 0..100 to a tinted dot bitmap; the loading thread writes it while refreshViews
     * reads it.
     */
    private ConcurrentHashMap bitmapCache = new ConcurrentHashMap();
    /**
     * Holds only the views this overlay added itself, so the removal pass in refreshViews never
     * touches other children.
     */
    private ArrayList addedViews = new ArrayList();
    /**
     * Runs on a background thread. The order matters: cacheBitmap copies dotBitmap, and applyAlpha
     * reads colorLookup. Percents 0 to 100 are cached here.
     */
    private Runnable loadRunnable = new Runnable() {

        @SuppressWarnings("unchecked")
        @Override
        public void run() {
            initColorLookup();
            createDotBitmap();
            for (int i = 0; i <= percentScale; i++) {
                cacheBitmap(i);
            }
        }
    };

    /**
     * Re-posts itself after each run, so refreshViews repeats every refreshDelayMs, which is 60 /
     * 4 = 15 ms.
     */
    Runnable refreshTask = new Runnable() {

        @Override
        public void run() {
            refreshViews();
            UiHandler.postDelayed(refreshTask, refreshDelayMs);
        }
    };


    @TargetApi(11)
    public HeatMapView(Context context) {
        super(context);
        initialize(context);
    }

    /**
     * Scales a count against maxCount with integer division; for example 30 of 120 gives 25. With
     * maxCount 0 every marker gets the middle value 50, and a count above maxCount gives more than
     * 100, which has no cached bitmap.
     */
    private int toPercent(int count) {
        return this.maxCount == 0 ? 50 : count * percentScale / this.maxCount;
    }

    /**
     * Recolours the bitmap in place and returns it: each pixel's alpha times the factor picks a
     * colour from colorLookup and becomes the new alpha, capped at maxAlpha, and the old RGB is
     * dropped. An opaque centre pixel at factor 0.7 gives 178, so colorLookup[178] with alpha 178;
     * at factor 1.0 it gives 255, the red end, with alpha capped to 200.
     */
    private Bitmap applyAlpha(Bitmap bitmap, float alpha) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int rgbAlpha;
        int scaledAlpha;
        for (int i = 0; i < pixels.length; ++i) {
            rgbAlpha = pixels[i] >> 24 & 255;
            scaledAlpha = (int) (rgbAlpha * alpha);
            // 设置alpha的最大值，颜色仍按未截断的alpha取值
            pixels[i] = colorLookup[scaledAlpha] & 0x00FFFFFF | (scaledAlpha > maxAlpha ? maxAlpha : scaledAlpha) << 24;
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Returns null until the loading thread has cached this marker's percent, and also when the
     * percent falls outside 0..100.
     */
    private Bitmap getCachedBitmap(HeatMarker marker) {
        return (Bitmap) this.bitmapCache.get(toPercent(marker.count));
    }

    private void initialize(Context context) {
        this.context = context;
        this.setBackgroundColor(0x33000000);
        (new Thread(this.loadRunnable)).start();// 启动一个thread去绘制
        // The first refresh can run before loading finishes; markers with no cached bitmap yet get
        // no view and are tried again next round.
        UiHandler.postDelayed(this.refreshTask, this.refreshDelayMs);
    }

    private void addItemView(View view) {
        this.addedViews.add(view);
        this.addView(view);
    }

    private void cacheBitmap(int percent) {
        // Maps percent 0..100 to alpha 0.4..1.0. For example, 0 gives 0.4 and 50 gives 0.7, so
        // even the weakest dot stays visible.
        float alpha = (float) percent / percentScale * 0.6F + 0.4F;
        if (!this.bitmapCache.containsKey(percent)) {
            this.bitmapCache.put(percent, this.applyAlpha(Bitmap.createBitmap(this.dotBitmap), alpha));
        }
    }

    private void removeItemView(View view) {
        this.addedViews.remove(view);
        this.removeView(view);
    }

    /**
     * Creates missing views, re-attaches detached ones, and lays out and stamps visible ones with
     * this round's token. It then removes every added view without that token, which covers
     * invisible markers and markers no longer in the list.
     */
    final void refreshViews() {
        int index = 0;
        this.visibleItems.clear();
        this.visibleItems.addAll(this.sourceList);
        int size = this.visibleItems.size();

        // 本轮刷新的标记，未打上此标记的view会被移除
        Object token = new Object();

        Bitmap bitmap;
        for (int i = 0; i < size; ++i) {
            HeatMarker mark = (HeatMarker) this.visibleItems.get(i);
            if (mark.view == null) {
                bitmap = this.getCachedBitmap(mark);
                if (bitmap != null) {
                    mark.createView(this.context, bitmap);
                    this.addItemView(mark.view);
                }
            }

            // Re-attaches a view that an earlier round removed because it was not stamped then.
            if (mark.view != null && mark.view.getParent() == null) {
                this.addItemView(mark.view);
            }

            if (mark.view != null && mark.isVisible()) {
                mark.updateLayout();
                // A new Object each round makes the identity check below match only views stamped
                // in this pass.
                mark.view.setTag(0x05042B11, token);
            }
        }

        int viewCount = this.addedViews.size();

        for (; index < viewCount; ++index) {
            View view = (View) this.addedViews.get(index);
            if (view.getTag(0x05042B11) != token) {
                this.removeItemView(view);
                // Stepping back keeps the index on the element that shifted into the removed slot:
                // with [A, B, C] and B removed at 1, the loop checks C at 1 next.
                --index;
                --viewCount;
            }
        }
    }

    /**
     * Leaves the highest point count over all groups, or 0 when there are no points; toPercent
     * divides by it, and heatGroups must already be set.
     */
    private void computeMaxCount() {
        this.maxCount = 0;

        // 获取整个页面最大的权重值
        HeatPoint[] pointArr;
        int every;
        for (HeatGroup group : heatGroups) {
            pointArr = group.getPoints();
            for (HeatPoint heatPoint : pointArr) {
                every = heatPoint.getCount();
                if (every > this.maxCount) {
                    this.maxCount = every;
                }
            }
        }
    }

    /**
     * 初始化颜色数组
     */
    final void initColorLookup() {
        // A 256-by-1 strip in which the pixel at x = i holds the colour for lookup index i.
        Bitmap bitmap = Bitmap.createBitmap(this.lookupSize, 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        int[] colors = new int[]{Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED}; // 蓝绿黄红
        // CLAMP keeps positions below 0.25 pure blue, so all low alphas map to blue and full red
        // appears only at the far end.
        float[] positions = new float[]{0.25F, 0.55F, 0.85F, 1.0F}; // 渐变颜色的占比
        LinearGradient gradient = new LinearGradient(0.0F, 0.0F, (float) this.lookupSize, 1.0F, colors,
            positions, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        canvas.drawLine(0.0F, 0.0F, (float) this.lookupSize, 1.0F, paint);
        canvas.save(31);
        canvas.restore();
        this.colorLookup = new int[this.lookupSize];
        bitmap.getPixels(this.colorLookup, 0, this.lookupSize, 0, 0, this.lookupSize, 1);
    }

    final void createDotBitmap() {
        int radius = this.gradientRadius;
        // Solid black out to 15% of the radius (about 11 px of 75), then fading to transparent at
        // the edge; only this alpha falloff matters, since applyAlpha replaces the RGB.
        RadialGradient gradient = new RadialGradient(this.dotRadius, this.dotRadius, radius,
            new int[]{Color.BLACK, Color.BLACK, Color.TRANSPARENT}, new float[]{0.0F, 0.15F, 1.0F},
            Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(gradient);
        // then render the RadialGradient onto an OVAL bitmap
        RectF oval = new RectF(0.0F, 0.0F, (float) this.dotDiameter, (float) this.dotDiameter);
        Bitmap bitmap = Bitmap.createBitmap(this.dotDiameter, this.dotDiameter, Bitmap.Config.ARGB_8888);
        (new Canvas(bitmap)).drawOval(oval, paint);
        this.dotBitmap = bitmap;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    @SuppressWarnings("unchecked")
    public void setItems(ArrayList items) {
        sourceList.clear();
        sourceList.addAll(items);
    }

    /**
     * Until this runs maxCount stays 0 and every marker is drawn at 50%; an empty array also
     * leaves maxCount 0 and shows a toast.
     */
    public void setData(HeatGroup[] groups) {
        heatGroups = groups;
        computeMaxCount();
        if (groups.length == 0) {
            Toast.makeText(AgentHub.getInstance().getContext(), "当前页面尚无热图数据", Toast.LENGTH_SHORT).show();
        }
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void clearData() {
        // With no groups and no markers, the next refresh stamps nothing and so removes every
        // added view.
        heatGroups = new HeatGroup[0];
        sourceList.clear();
    }
}
