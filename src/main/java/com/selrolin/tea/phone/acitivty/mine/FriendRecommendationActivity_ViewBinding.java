/*
 * Binds FriendRecommendationActivity's view fields and routes clicks on the share button to its
 * onClick, then undoes both in unbind. The ButterKnife.bind(this) call in the activity's onCreate
 * creates it, and each required lookup throws if its id or view type does not match the layout.
 */
package com.selrolin.tea.phone.acitivty.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class FriendRecommendationActivity_ViewBinding implements Unbinder {
    private FriendRecommendationActivity target;

    private View shareNowView; // 分享

    @UiThread
    public FriendRecommendationActivity_ViewBinding(FriendRecommendationActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
        target.invitation_code = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'invitation_code'", TextView.class);
        target.img_code = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'img_code'", ImageView.class);
        // share_now is looked up once as a plain View and then cast for the field. The same
        // reference is kept in shareNowView so that unbind can detach the listener.
        View view = Utils.findRequiredView(source, R.id.share_now, "field 'share_now' and method 'onClick'");
        target.share_now = Utils.castView(view, R.id.share_now, "field 'share_now'", TextView.class);
        shareNowView = view;
        // ButterKnife's debouncing listener suppresses repeated clicks that arrive in quick
        // succession before calling the activity's onClick.
        shareNowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }

        });
    }

    @Override
    public void unbind() {
        FriendRecommendationActivity target = this.target;
        // Like the other binding, it can be unbound only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.f_title_tv = null;
        target.invitation_code = null;
        target.img_code = null;
        target.share_now = null;
        // Removing the listener stops clicks from reaching the activity once its fields have been
        // cleared.
        shareNowView.setOnClickListener(null);
        shareNowView = null;
    }
}
