/*
 * Wires VideoPlayActivity's @BindView fields to views in the inflated layout and clears them again
 * on unbind. The ButterKnife.bind(this) call in the activity's onCreate constructs it, so the
 * fields are set before initTitlebar and the later setup steps use them.
 */
package com.selrolin.tea.phone.acitivty.main.video;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.selrolin.tea.phone.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class VideoPlayActivity_ViewBinding implements Unbinder {
    private VideoPlayActivity target;


    @UiThread
    public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has a different type;
        // the quoted field name only feeds that error message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout_shop, "field 'mRefreshLayout'", SmoothRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_shop, "field 'mRecyclerView'", RecyclerView.class);
        target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
        target.mJzVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'mJzVideoPlayerStandard'", JZVideoPlayerStandard.class);
    }

    @Override
    public void unbind() {
        VideoPlayActivity target = this.target;
        // Unbinding works once: a second call finds target already null and throws. After it
        // returns, every view field of the activity is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.f_title_tv = null;
        target.toolbar = null;
        target.ll_nodata = null;
        target.mJzVideoPlayerStandard = null;
    }
}
