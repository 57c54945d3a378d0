/*
 * Binds the title bar, title text and WebView of AboutTeaActivity by id into its fields, and
 * clears them again on unbind.
 */
package com.selrolin.tea.phone.acitivty.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class AboutTeaActivity_ViewBinding implements Unbinder{
    private AboutTeaActivity target;

    @UiThread
    public AboutTeaActivity_ViewBinding(AboutTeaActivity target, View source) {
        this.target = target;
    
        // findRequiredViewAsType throws if the id is missing or has another type; the description
        // string names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,"field 'toolbar'", Toolbar.class);
        target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv,"field 'f_title_tv'", TextView.class);
        target.about_us_wv = Utils.findRequiredViewAsType(source, R.id.about_us_wv,"field 'about_us_wv'", WebView.class);
  }
    
    
  @Override
  @CallSuper
  public void unbind() {
    AboutTeaActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
      target.toolbar = null;
      target.f_title_tv = null;
      target.about_us_wv = null;
    
  }
}
