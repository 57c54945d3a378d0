/*
 * Fills the five view fields of an ActivityAdapter.ResultViewHolder from an inflated item view and
 * clears them again in unbind. Each lookup throws if its id is absent or names a view of another
 * type. target marks a live binding, so a second unbind throws IllegalStateException.
 */
package com.selrolin.tea.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class ActivityAdapter$ResultViewHolder_ViewBinding implements Unbinder {
    private ActivityAdapter.ResultViewHolder target;

    @UiThread
    public ActivityAdapter$ResultViewHolder_ViewBinding(ActivityAdapter.ResultViewHolder resultViewHolder, View view) {
        this.target = resultViewHolder;
        // The classes passed here must match both the layout's elements and the holder's @BindView
        // field types.
        resultViewHolder.itemActivityIco = Utils.findRequiredViewAsType(view, R.id.item_activity_ico, "field 'itemActivityIco'", ImageView.class);
        resultViewHolder.titleTv = Utils.findRequiredViewAsType(view, R.id.title_tv, "field 'titleTv'", TextView.class);
        resultViewHolder.contentTv = Utils.findRequiredViewAsType(view, R.id.content_tv, "field 'contentTv'", TextView.class);
        resultViewHolder.timeTv = Utils.findRequiredViewAsType(view, R.id.time_tv, "field 'timeTv'", TextView.class);
        resultViewHolder.llRootView = Utils.findRequiredViewAsType(view, R.id.ll_root_view, "field 'llRootView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityAdapter.ResultViewHolder resultViewHolder = this.target;
        if (resultViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target goes null before the fields, so any later unbind call fails the check above.
        this.target = null;
        resultViewHolder.itemActivityIco = null;
        resultViewHolder.titleTv = null;
        resultViewHolder.contentTv = null;
        resultViewHolder.timeTv = null;
        resultViewHolder.llRootView = null;
    }
}
