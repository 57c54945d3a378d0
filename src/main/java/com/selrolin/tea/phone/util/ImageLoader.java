package com.selrolin.tea.phone.util;

import android.widget.ImageView;

import com.lgc.lgcutillibrary.util.config.MyApplication;

public class ImageLoader {

    /**
     * Null and empty urls skip the request and show errorDrawable directly, so the view is always
     * given an image.
     */
    public static void loadImage(String url, ImageView imageView, int placeholder, int errorDrawable) {
        if (url != null) {

            if (url != null && url.length() > 0) {
                com.bumptech.glide.Glide.with(MyApplication.getInstance()).load(url).crossFade().centerCrop().placeholder(placeholder).error(errorDrawable).into(imageView);
            } else {
                imageView.setImageResource(errorDrawable);
            }
        } else {
            imageView.setImageResource(errorDrawable);
        }
    }

    /**
     * Same as loadImage, but the chain leaves out the centerCrop() call; null and empty urls are
     * handled the same way.
     */
    public static void loadImageNoCrop(String url, ImageView imageView, int placeholder, int errorDrawable) {
        if (url != null) {

            if (url != null && url.length() > 0) {
                com.bumptech.glide.Glide.with(MyApplication.getInstance()).load(url).crossFade().placeholder(placeholder).error(errorDrawable).into(imageView);
            } else {
                imageView.setImageResource(errorDrawable);
            }
        } else {
            imageView.setImageResource(errorDrawable);
        }
    }


    /**
     * Same as loadImage with i(width, width) added, so one width is passed for both dimensions.
     * placeholderRes takes the placeholder's place and errorRes the error drawable's, including the
     * empty-url fallback.
     */
    public static void loadImageResized(String imageUrl, ImageView imageView, int placeholderRes, int errorRes, int width) {
        if (imageUrl != null) {

            if (imageUrl != null && imageUrl.length() > 0) {
                com.bumptech.glide.Glide.with(MyApplication.getInstance()).load(imageUrl).override(width, width).crossFade().centerCrop().placeholder(placeholderRes).error(errorRes).into(imageView);
            } else {
                imageView.setImageResource(errorRes);
            }
        } else {
            imageView.setImageResource(errorRes);
        }
    }


}
