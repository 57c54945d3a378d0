/*
 * Pages a fixed list of ImageViews in a ViewPager as an endless loop. It reports a huge page count
 * and maps each page number back into the list with a modulo.
 */
package com.selrolin.tea.phone.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class HeaderBannerAdapter extends PagerAdapter {

    private List<ImageView> bannerImages;
    private int count;

    public HeaderBannerAdapter(List<ImageView> images) {
        this.bannerImages = images;
        if(images!=null) {
            count = images.size();
        }
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, with three images page 7 maps to image 1. count must be above zero: a null
        // or empty list leaves it 0, and the modulo then throws ArithmeticException.
        position %= count;
        ImageView view = bannerImages.get(position);
        // One ImageView serves every page with the same remainder, so it is removed from the
        // container before being added again.
        container.removeView(view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

}
