/*
 * Connects ComWebActivity to its layout: the constructor looks up the web view, the error text,
 * the title text and the toolbar by id in source and stores them in the activity's fields, failing
 * at once if any is missing or of the wrong type. unbind clears those fields and may be called
 * only once.
 */
package com.selrolin.tea.phone.acitivty.main.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.util.view.ProgressWebView;

public class ComWebActivity_ViewBinding implements Unbinder {
  private ComWebActivity target;

  @UiThread
  public ComWebActivity_ViewBinding(ComWebActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'mWebView'", ProgressWebView.class);
    target.error_page_text = Utils.findRequiredViewAsType(source, R.id.error_page_text, "field 'error_page_text'", TextView.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComWebActivity target = this.target;
    // Clearing target before the fields are nulled makes a second unbind throw instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.error_page_text = null;
    target.f_title_tv = null;
    target.toolbar = null;
  }
}
