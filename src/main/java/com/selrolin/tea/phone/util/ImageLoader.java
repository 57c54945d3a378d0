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
     * split_icon takes the placeholder's place and split_icon1 the error drawable's, including the
     * empty-url fallback.
     */
    public static void loadImageResized(String imageUrl, ImageView imageViewExpandImg, int split_icon, int split_icon1, int width) {
        if (imageUrl != null) {

            if (imageUrl != null && imageUrl.length() > 0) {
                com.bumptech.glide.Glide.with(MyApplication.getInstance()).load(imageUrl).override(width, width).crossFade().centerCrop().placeholder(split_icon).error(split_icon1).into(imageViewExpandImg);
            } else {
                imageViewExpandImg.setImageResource(split_icon1);
            }
        } else {
            imageViewExpandImg.setImageResource(split_icon1);
        }
    }


}
