/*
 * ButterKnife binding for HeadHotImgView: sets giv_image from the inflated header and clears it
 * again on unbind.
 */
package com.selrolin.tea.phone.util.view.cusview;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.util.view.GildeImageView.GlideImageView;

public class HeadHotImgView_ViewBinding implements Unbinder {

	private HeadHotImgView target;

	@UiThread
	public HeadHotImgView_ViewBinding(HeadHotImgView target, View source) {
		this.target = target;

      // Throws if giv_image is absent or is not a GlideImageView.
      target.giv_image = Utils.findRequiredViewAsType(source, R.id.giv_image,"field 'giv_image'", GlideImageView.class);
	}

	@Override
	public void unbind() {
		HeadHotImgView target = this.target;
		if (target == null) {
			return;
		}
		// Clearing target makes any later unbind a no-op.
		this.target = null;

		target.giv_image = null;
	}

}
