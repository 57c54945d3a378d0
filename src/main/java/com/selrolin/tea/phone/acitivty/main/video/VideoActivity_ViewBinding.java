/*
 * Connects VideoActivity to its layout: the constructor looks up eight views by id in source and
 * stores them in the activity's fields, failing at once if any is missing or of the wrong type.
 * The live banner image also gets a click listener that forwards to the activity's click method.
 * The listener is ButterKnife's debouncing kind, which drops further clicks until the main thread
 * has run the re-enable step it posts. unbind clears the fields and removes that listener, and a
 * second call throws.
 */
package com.selrolin.tea.phone.acitivty.main.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  /**
   * Keeps the banner image view itself, so unbind can still reach it to remove the listener after
   * the activity's fields have been nulled.
   */
  private View view2131296827;

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout_shop, "field 'mRefreshLayout'", SmoothRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_shop, "field 'mRecyclerView'", RecyclerView.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_root_view = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'll_root_view'", LinearLayout.class);
    // This one view is looked up without a type first because it serves both as a field and as a
    // click target; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.shop_ico_iv, "field 'shop_ico_iv' and method 'click'");
    target.shop_ico_iv = Utils.castView(view, R.id.shop_ico_iv, "field 'shop_ico_iv'", ImageView.class);
    view2131296827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click is forwarded with the clicked view, which the activity tells apart by id.
        target.click(p0);
      }
    });
    target.shop_title_tv = Utils.findRequiredViewAsType(source, R.id.shop_title_tv, "field 'shop_title_tv'", TextView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.f_title_tv = null;
    target.toolbar = null;
    target.ll_root_view = null;
    target.shop_ico_iv = null;
    target.shop_title_tv = null;
    target.ll_nodata = null;

    // Removing the listener drops the view's reference to the listener, which still points at the
    // activity through target.
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
  }
}
