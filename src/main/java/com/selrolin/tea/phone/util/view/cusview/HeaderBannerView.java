package com.selrolin.tea.phone.util.view.cusview;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The banner header (a pager with its index dots) that HeaderBannerView_ViewBinding fills; no screen
 * of the app builds one, so it holds only the bound views.
 */
public class HeaderBannerView {
    ViewPager vpBanner;
    LinearLayout llIndexContainer;
    RelativeLayout rlBanner;
}
