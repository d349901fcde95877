// Stand-in for the org.cchao CarouselView library's image loader callback (not served here).
package org.cchao.carousel;

import android.content.Context;
import android.widget.ImageView;

public interface CarouselImageLoader {
    void displayImage(Context context, ImageView imageView, int position);
}
