/*
 * ButterKnife binding for HeadMarqueeView that looks up upview1 when constructed and nulls it on
 * unbind.
 */
package com.selrolin.tea.phone.util.view.cusview;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dreamlive.upmarqueeview.UPMarqueeView;
import com.selrolin.tea.phone.R;

public class HeadMarqueeView_ViewBinding implements Unbinder {

	private HeadMarqueeView target;

	@UiThread
	public HeadMarqueeView_ViewBinding(HeadMarqueeView target, View source) {
		this.target = target;

      // Throws if upview1 is missing or is not a UPMarqueeView.
      target.upview1 = Utils.findRequiredViewAsType(source, R.id.upview1,"field 'upview1'", UPMarqueeView.class);
	}

	@Override
	public void unbind() {
		HeadMarqueeView target = this.target;
		if (target == null) {
			// Once target is cleared, later unbind calls return at once.
			return;
		}
		this.target = null;

		target.upview1 = null;
	}

}
