package com.selrolin.tea.phone.util.view.GildeImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selrolin.tea.phone.util.ImageLoader;

/**
 * ImageView that loads its picture from a url through Glide.
 */
public class GlideImageView extends ImageView {

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The resource shows while loading and when the url is missing or fails.
     */
    public void loadImage(String url, int placeholder) {
        ImageLoader.loadImageNoCrop(url, this, placeholder, placeholder);
    }
}
