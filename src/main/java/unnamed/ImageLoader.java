/*
 * Wraps Glide for the app's image views. Each method binds the request to a fragment's or
 * context's lifecycle, loads a URL or local file, shows a placeholder while loading and on error,
 * and cross-fades the result in. The image and avatar variants differ only in the drawable used as
 * placeholder and error image.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.belrovo.showki.R;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 加载图片
 */
public class ImageLoader
{

    /** 从TabFragment中加载图片 **/

    public static void loadImage(TabFragment fragment, ImageView imageView, String url)
    {
        // Binding to the fragment lets Glide pause or clear the request with that fragment's
        // lifecycle rather than the whole activity's.
        Glide
                .with(fragment)
                .load(url)
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder)
                .crossFade()
                .into(imageView);
    }

    /** 从Context中加载图片 **/

    public static void loadImage(Context context, ImageView imageView, String url)
    {
        // The same chain as the fragment overload, with the request bound to the given context
        // instead.
        Glide
                .with(context)
                .load(url)
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder)
                .crossFade()
                .into(imageView);
    }

    /** 从TabFragment中加载头像 **/

    public static void loadAvatar(TabFragment fragment, ImageView imageView, String url)
    {
        // ic_avatar replaces ic_placeholder for both the loading and failed states.
        Glide
                .with(fragment)
                .load(url)
                .placeholder(R.drawable.ic_avatar)
                .error(R.drawable.ic_avatar)
                .crossFade()
                .into(imageView);
    }

    /** 从Context中加载头像 **/

    public static void loadAvatar(Context context, ImageView imageView, String url)
    {
        Glide
                .with(context)
                .load(url)
                .placeholder(R.drawable.ic_avatar)
                .error(R.drawable.ic_avatar)
                .crossFade()
                .into(imageView);
    }

    public static void loadLocalImage(Context context, ImageView imageView, String path)
    {
        // A null or empty path sets the placeholder directly, with no Glide request. A non-empty
        // path is wrapped in a File, and a load failure falls to the error drawable.
        if (TextUtils.isEmpty(path))
        {
            imageView.setImageResource(R.drawable.ic_placeholder);
        } else
        {
            Glide
                    .with(context)
                    .load(new File(path))
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .crossFade()
                    .into(imageView);
        }
    }

}
