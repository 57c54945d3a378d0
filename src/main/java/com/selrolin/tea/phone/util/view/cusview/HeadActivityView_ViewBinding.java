/*
 * ButterKnife binding for HeadActivityView: the constructor looks up the RecyclerView and the
 * "more" TextView in the inflated header and assigns them to the target's fields, and unbind
 * clears them again.
 */
package com.selrolin.tea.phone.util.view.cusview;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class HeadActivityView_ViewBinding implements Unbinder {

	private HeadActivityView target;

	@UiThread
	public HeadActivityView_ViewBinding(HeadActivityView target, View source) {
		this.target = target;

      // Throws if the id is absent or the view is not of the given type.
      target.recyclerView_rv = Utils.findRequiredViewAsType(source, R.id.recyclerView_rv,"field 'recyclerView_rv'", RecyclerView.class);
		target.more_tv = Utils.findRequiredViewAsType(source, R.id.more_tv,"field 'more_tv'", TextView.class);
	}

	@Override
	public void unbind() {
		HeadActivityView target = this.target;
		// After the first unbind the target is null, so later calls do nothing.
		if (target == null) {
			return;
		}
		this.target = null;

		target.recyclerView_rv = null;
		target.more_tv = null;
	}

}
