/*
 * Binds MainFragment's fields to views inside the fragment's root view and routes clicks on the
 * search area music_search_ll to the fragment's click method; unbind reverses both. Each lookup is
 * required, so an id absent from the layout or a view of another type fails binding in the
 * constructor with a message that quotes the field. Only music_search_ll gets a listener, so only
 * it is kept in musicSearchLlView.
 */
package com.selrolin.tea.phone.acitivty.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.util.view.SmoothListView.SmoothListView;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View musicSearchLlView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.musicSearchIv = Utils.findRequiredViewAsType(source, R.id.music_search_iv, "field 'musicSearchIv'", ImageView.class);
    target.musicSearchText = Utils.findRequiredViewAsType(source, R.id.music_search_text, "field 'musicSearchText'", TextView.class);
    target.musicSearchRl = Utils.findRequiredViewAsType(source, R.id.music_search_rl, "field 'musicSearchRl'", RelativeLayout.class);
    target.barMain = Utils.findRequiredViewAsType(source, R.id.bar_main, "field 'barMain'", LinearLayout.class);
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'smoothListView'", SmoothListView.class);
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
    // Fetched as a plain View so the same reference serves the RelativeLayout field and later
    // listener removal.
    view = Utils.findRequiredView(source, R.id.music_search_ll, "field 'music_search_ll' and method 'click'");
    target.music_search_ll = Utils.castView(view, R.id.music_search_ll, "field 'music_search_ll'", RelativeLayout.class);
    musicSearchLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // Clearing target first makes a repeated unbind throw with this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musicSearchIv = null;
    target.musicSearchText = null;
    target.musicSearchRl = null;
    target.barMain = null;
    target.smoothListView = null;
    target.rlBar = null;
    target.music_search_ll = null;

    // Detaching the listener releases the anonymous class's captured reference to the fragment.
    musicSearchLlView.setOnClickListener(null);
    musicSearchLlView = null;
  }
}
