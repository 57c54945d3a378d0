/*
 * Binds the six title and form views of AddingActivity by id into its fields, and routes clicks on
 * the region row and on the save button to its click method. Each listener is ButterKnife's
 * DebouncingOnClickListener, which ignores a second click that comes in before the first is
 * re-enabled, so a quick double tap does not run click twice. unbind nulls the fields and detaches
 * both listeners.
 */
package com.selrolin.tea.phone.acitivty.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class AddingActivity_ViewBinding implements Unbinder{
    private AddingActivity target;
    /**
     * The clickable views are kept in fields so that unbind can remove their listeners.
     */
    private View currentCountryView;
    private View saveView;

    @UiThread
    public AddingActivity_ViewBinding(final AddingActivity target, View source) {
        this.target = target;
    
        // findRequiredViewAsType throws if the id is missing or has another type; the description
        // string names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,"field 'toolbar'", Toolbar.class);
        target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv,"field 'f_title_tv'", TextView.class);
        target.setting_contact_tv = Utils.findRequiredViewAsType(source, R.id.setting_contact_tv,"field 'setting_contact_tv'", TextView.class);
        target.receiver = Utils.findRequiredViewAsType(source, R.id.receiver,"field 'receiver'", EditText.class);
        target.setting_phone_et = Utils.findRequiredViewAsType(source, R.id.setting_phone_et,"field 'setting_phone_et'", EditText.class);
        target.address_edtext_tv = Utils.findRequiredViewAsType(source, R.id.address_edtext_tv,"field 'address_edtext_tv'", EditText.class);
        // The "method 'click'" description names the click binding in the error raised when the
        // view is missing.
        currentCountryView = Utils.findRequiredView(source, R.id.current_country_ll, "method 'click'");
        currentCountryView.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // click receives the tapped view and switches on its id, so both listeners
                        // can share one method.
                        target.click(p0);
                    }
                });
        saveView = Utils.findRequiredView(source, R.id.btn_save, "method 'click'");
        saveView.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });
  }
    
    
  @Override
  @CallSuper
  public void unbind() {
    AddingActivity target = this.target;
    // Guards against a second unbind, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
      target.toolbar = null;
      target.f_title_tv = null;
      target.setting_contact_tv = null;
      target.receiver = null;
      target.setting_phone_et = null;
      target.address_edtext_tv = null;
    

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer reach it.
    currentCountryView.setOnClickListener(null);
    currentCountryView = null;
    saveView.setOnClickListener(null);
    saveView = null;

  }
}
