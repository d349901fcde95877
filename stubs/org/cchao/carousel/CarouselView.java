// Stand-in for the org.cchao CarouselView library (not served here): a pager of images, set up by the chained calls SplashActivity makes.
package org.cchao.carousel;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per entry of the list, each an ImageView filled by the image loader: with(Context) sets
 * the context, setAutoSwitch turns automatic page switching on or off, setImageUrls sets the pages,
 * setShowIndicator shows or hides the page dots, setImageLoaderListener sets the loader and start()
 * builds the pages.
 */
public class CarouselView extends FrameLayout {
    private static final long SWITCH_DELAY_MILLIS = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private Context context;
    private boolean autoSwitch;
    private boolean showIndicator;
    private List<String> dataList = new ArrayList<>();
    private CarouselImageLoader imageLoader;
    private CarouselPageListener pageListener;

    private final Runnable switchTask = new Runnable() {
        @Override
        public void run() {
            int count = dataList.size();
            if (autoSwitch && count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                postDelayed(this, SWITCH_DELAY_MILLIS);
            }
        }
    };

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageListener != null) {
                    pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
                if (pageListener != null) {
                    pageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageListener != null) {
                    pageListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public CarouselView with(Context context) {
        this.context = context;
        return this;
    }

    public CarouselView setAutoSwitch(boolean autoSwitch) {
        this.autoSwitch = autoSwitch;
        return this;
    }

    public CarouselView setImageUrls(List<String> dataList) {
        this.dataList = dataList;
        return this;
    }

    public CarouselView setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    public CarouselView setImageLoaderListener(CarouselImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void start() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return dataList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (imageLoader != null) {
                    imageLoader.displayImage(context, imageView, position);
                }
                container.addView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.removeAllViews();
        int dotSize = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < dataList.size(); i++) {
            View dot = new View(context);
            dot.setBackgroundColor(0xFFFFFFFF);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.setMargins(dotSize / 2, dotSize, dotSize / 2, dotSize);
            indicator.addView(dot, params);
        }
        indicator.setVisibility(showIndicator ? VISIBLE : GONE);
        updateIndicator(viewPager.getCurrentItem());
        removeCallbacks(switchTask);
        if (autoSwitch) {
            postDelayed(switchTask, SWITCH_DELAY_MILLIS);
        }
    }

    public void setOnPageListener(CarouselPageListener pageListener) {
        this.pageListener = pageListener;
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(switchTask);
        super.onDetachedFromWindow();
    }
}
