// Stand-in for the org.cchao CarouselView library's page listener (not served here).
package org.cchao.carousel;

public interface CarouselPageListener {
    void onPageSelected(int page);

    void onPageScrolled(int page, float positionOffset, int positionOffsetPixels);

    void onPageScrollStateChanged(int state);
}
