/*
 * Wires the search screen's views into a SeachActivity. The constructor looks up each required
 * view in the given root, casts it to the field's type and stores it on the activity. For nine of
 * those views it also installs a click listener that forwards to the activity's click method.
 * unbind reverses all of this, so the calls must come in the order constructor then unbind, once
 * each. The binding keeps its own references to the clickable views because unbind still needs
 * them to remove the listeners after the activity's fields are cleared.
 */
package com.selrolin.tea.phone.acitivty.shop.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.util.view.flowtagview.FlowTagLayout;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class SeachActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bindings; it is non-null from construction until unbind, and its null
     * value is what marks the bindings as already released.
     */
    private SeachActivity target;
    /**
     * The nine clickable views are also kept here, separate from the activity's fields, so unbind
     * can still reach them to detach listeners; each is set once in the constructor and cleared in
     * unbind.
     */
    private View searchUserLlView;
    private View searchSellLlView;
    private View searchPriceLlView;
    private View searchScreenLlView;
    private View backRlView;
    private View shopSearchCancelIvView;
    private View shopSearchBtnView;
    private View musicSearchEnLlView;
    private View searchDeleteView;

    /**
     * Must run on the UI thread. Each lookup throws if its id is missing from view or the found
     * view is not of the requested class, with the quoted field description in the message, so a
     * layout change that drops or retypes one of these ids fails here rather than later in the
     * activity.
     */
    @UiThread
    public SeachActivity_ViewBinding(final SeachActivity seachActivity, View view) {
        this.target = seachActivity;
        // The description names both the field and the click method because this one view feeds
        // both; findRequiredView fails first on a missing id, and castView then fails on a wrong
        // type.
        View searchUserLl = Utils.findRequiredView(view, R.id.search_user_ll, "field 'search_user_ll' and method 'click'");
        seachActivity.search_user_ll = Utils.castView(searchUserLl, R.id.search_user_ll, "field 'search_user_ll'", LinearLayout.class);
        // Kept so unbind can detach the listener installed below.
        this.searchUserLlView = searchUserLl;
        // Every clickable view routes to the same click(View) on the activity and passes the
        // tapped view, so the activity tells them apart only from that argument;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
        searchUserLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures seachActivity, so this view keeps the activity reachable
                // until unbind removes the listener.
                seachActivity.click(v);
            }
        });
        View searchSellLl = Utils.findRequiredView(view, R.id.search_sell_ll, "field 'search_sell_ll' and method 'click'");
        seachActivity.search_sell_ll = Utils.castView(searchSellLl, R.id.search_sell_ll, "field 'search_sell_ll'", LinearLayout.class);
        this.searchSellLlView = searchSellLl;
        searchSellLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                seachActivity.click(v);
            }
        });
        View searchPriceLl = Utils.findRequiredView(view, R.id.search_price_ll, "field 'search_price_ll' and method 'click'");
        // The cast class must match the element type in the layout; for this id it is
        // RelativeLayout, and a mismatch throws here.
        seachActivity.search_price_ll = Utils.castView(searchPriceLl, R.id.search_price_ll, "field 'search_price_ll'", RelativeLayout.class);
        this.searchPriceLlView = searchPriceLl;
        searchPriceLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                seachActivity.click(v);
            }
        });
        View searchScreenLl = Utils.findRequiredView(view, R.id.search_screen_ll, "field 'search_screen_ll' and method 'click'");
        seachActivity.search_screen_ll = Utils.castView(searchScreenLl, R.id.search_screen_ll, "field 'search_screen_ll'", RelativeLayout.class);
        this.searchScreenLlView = searchScreenLl;
        searchScreenLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                seachActivity.click(v);
            }
        });
        // Views without a click handler are fetched and cast in one step and are not remembered by
        // the binding, since unbind only has to null the activity field for them.
        seachActivity.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.smoothRefreshLayout_shop, "field 'mRefreshLayout'", SmoothRefreshLayout.class);
        seachActivity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView_shop, "field 'mRecyclerView'", RecyclerView.class);
        View backRl = Utils.findRequiredView(view, R.id.back_rl, "field 'back_rl' and method 'click'");
        seachActivity.back_rl = Utils.castView(backRl, R.id.back_rl, "field 'back_rl'", RelativeLayout.class);
        this.backRlView = backRl;
        backRl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                seachActivity.click(v);
            }
        });
        seachActivity.music_search_ll = Utils.findRequiredViewAsType(view, R.id.music_search_ll, "field 'music_search_ll'", RelativeLayout.class);
        seachActivity.nav_view = Utils.findRequiredViewAsType(view, R.id.nav_view, "field 'nav_view'", LinearLayout.class);
        seachActivity.drawer = Utils.findRequiredViewAsType(view, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        seachActivity.shop_search_text = Utils.findRequiredViewAsType(view, R.id.shop_search_text, "field 'shop_search_text'", EditText.class);
        View shopSearchCancelIv = Utils.findRequiredView(view, R.id.shop_search_cancel_iv, "field 'shop_search_cancel_iv' and method 'click'");
        seachActivity.shop_search_cancel_iv = Utils.castView(shopSearchCancelIv, R.id.shop_search_cancel_iv, "field 'shop_search_cancel_iv'", ImageButton.class);
        this.shopSearchCancelIvView = shopSearchCancelIv;
        shopSearchCancelIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                seachActivity.click(v);
            }
        });
        View shopSearchBtn = Utils.findRequiredView(view, R.id.shop_search_btn, "field 'shop_search_btn' and method 'click'");
        seachActivity.shop_search_btn = Utils.castView(shopSearchBtn, R.id.shop_search_btn, "field 'shop_search_btn'", Button.class);
        this.shopSearchBtnView = shopSearchBtn;
        shopSearchBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                seachActivity.click(v);
            }
        });
        seachActivity.search_ll = Utils.findRequiredViewAsType(view, R.id.search_ll, "field 'search_ll'", LinearLayout.class);
        seachActivity.search_list_ll = Utils.findRequiredViewAsType(view, R.id.search_list_ll, "field 'search_list_ll'", LinearLayout.class);
        View musicSearchEnLl = Utils.findRequiredView(view, R.id.music_search_en_ll, "field 'music_search_en_ll' and method 'click'");
        seachActivity.music_search_en_ll = Utils.castView(musicSearchEnLl, R.id.music_search_en_ll, "field 'music_search_en_ll'", RelativeLayout.class);
        this.musicSearchEnLlView = musicSearchEnLl;
        musicSearchEnLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                seachActivity.click(v);
            }
        });
        seachActivity.search_rl = Utils.findRequiredViewAsType(view, R.id.search_rl, "field 'search_rl'", RelativeLayout.class);
        View searchDelete = Utils.findRequiredView(view, R.id.search_delete, "field 'search_delete' and method 'click'");
        seachActivity.search_delete = Utils.castView(searchDelete, R.id.search_delete, "field 'search_delete'", RelativeLayout.class);
        this.searchDeleteView = searchDelete;
        searchDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                seachActivity.click(v);
            }
        });
        seachActivity.search_fl = Utils.findRequiredViewAsType(view, R.id.search_fl, "field 'search_fl'", FlowTagLayout.class);
        seachActivity.search_price_iv = Utils.findRequiredViewAsType(view, R.id.search_price_iv, "field 'search_price_iv'", ImageView.class);
        seachActivity.shop_search_text_tv = Utils.findRequiredViewAsType(view, R.id.shop_search_text_tv, "field 'shop_search_text_tv'", TextView.class);
        seachActivity.ll_nodata = Utils.findRequiredViewAsType(view, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local first lets the null check and the clearing both work on the
        // same reference.
        SeachActivity seachActivity = this.target;
        if (seachActivity == null) {
            // A second unbind call ends here with IllegalStateException instead of touching the
            // views again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the field resets, so even if a later step throws, the binding
        // already counts as released.
        this.target = null;
        // All twenty-two fields set in the constructor are nulled here, so the activity must not
        // touch these views after unbind.
        seachActivity.search_user_ll = null;
        seachActivity.search_sell_ll = null;
        seachActivity.search_price_ll = null;
        seachActivity.search_screen_ll = null;
        seachActivity.mRefreshLayout = null;
        seachActivity.mRecyclerView = null;
        seachActivity.back_rl = null;
        seachActivity.music_search_ll = null;
        seachActivity.nav_view = null;
        seachActivity.drawer = null;
        seachActivity.shop_search_text = null;
        seachActivity.shop_search_cancel_iv = null;
        seachActivity.shop_search_btn = null;
        seachActivity.search_ll = null;
        seachActivity.search_list_ll = null;
        seachActivity.music_search_en_ll = null;
        seachActivity.search_rl = null;
        seachActivity.search_delete = null;
        seachActivity.search_fl = null;
        seachActivity.search_price_iv = null;
        seachActivity.shop_search_text_tv = null;
        seachActivity.ll_nodata = null;
        // Removing the listeners drops each view's reference to its anonymous listener, and
        // through it to the activity; the stored view reference is then nulled.
        this.searchUserLlView.setOnClickListener(null);
        this.searchUserLlView = null;
        this.searchSellLlView.setOnClickListener(null);
        this.searchSellLlView = null;
        this.searchPriceLlView.setOnClickListener(null);
        this.searchPriceLlView = null;
        this.searchScreenLlView.setOnClickListener(null);
        this.searchScreenLlView = null;
        this.backRlView.setOnClickListener(null);
        this.backRlView = null;
        this.shopSearchCancelIvView.setOnClickListener(null);
        this.shopSearchCancelIvView = null;
        this.shopSearchBtnView.setOnClickListener(null);
        this.shopSearchBtnView = null;
        this.musicSearchEnLlView.setOnClickListener(null);
        this.musicSearchEnLlView = null;
        this.searchDeleteView.setOnClickListener(null);
        this.searchDeleteView = null;
    }
}
