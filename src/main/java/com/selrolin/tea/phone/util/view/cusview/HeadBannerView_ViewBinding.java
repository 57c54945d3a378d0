/*
 * ButterKnife binding for HeadBannerView that assigns the banner RollPagerView on construction and
 * clears it on unbind.
 */
package com.selrolin.tea.phone.util.view.cusview;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;
import com.jude.rollviewpager.RollPagerView;

public class HeadBannerView_ViewBinding implements Unbinder {

	private HeadBannerView target;

	@UiThread
	public HeadBannerView_ViewBinding(HeadBannerView target, View source) {
		this.target = target;

      // Throws if loop_view_pager is missing or is not a RollPagerView.
      target.mLoopViewPager = Utils.findRequiredViewAsType(source, R.id.loop_view_pager,"field 'mLoopViewPager'", RollPagerView.class);
	}

	@Override
	public void unbind() {
		HeadBannerView target = this.target;
		// Repeated unbind calls return early once target is cleared.
		if (target == null) {
			return;
		}
		this.target = null;

		target.mLoopViewPager = null;
	}

}
