// Stand-in for Umeng's UMImage (com.umeng.socialize.media): a share image, from a URL or a resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public final String url;
    public final int resource;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resource = 0;
    }

    public UMImage(Context context, int resource) {
        this.url = null;
        this.resource = resource;
    }
}
