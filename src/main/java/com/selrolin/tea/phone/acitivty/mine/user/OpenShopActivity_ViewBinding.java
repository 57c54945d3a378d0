/*
 * Assigns each of OpenShopActivity's eight annotated view fields through required lookups under
 * the given root, so a missing id fails at bind time. unbind sets the same fields back to null. No
 * click listeners are attached here; the submit button gets its listener in the activity's
 * initView.
 */
package com.selrolin.tea.phone.acitivty.mine.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.util.feijinview.FlowLayout;

public class OpenShopActivity_ViewBinding implements Unbinder {
    private OpenShopActivity activity;

    @UiThread
    public OpenShopActivity_ViewBinding(OpenShopActivity activity, View view) {
        this.activity = activity;

        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.f_title_tv = Utils.findRequiredViewAsType(view, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
        activity.input_name = Utils.findRequiredViewAsType(view, R.id.input_name, "field 'input_name'", EditText.class);
        activity.input_contact = Utils.findRequiredViewAsType(view, R.id.input_contact, "field 'input_contact'", EditText.class);
        activity.input_address = Utils.findRequiredViewAsType(view, R.id.input_address, "field 'input_address'", EditText.class);
        activity.edtext = Utils.findRequiredViewAsType(view, R.id.edtext, "field 'edtext'", EditText.class);
        activity.pic_flow = Utils.findRequiredViewAsType(view, R.id.pic_flow, "field 'pic_flow'", FlowLayout.class);
        activity.btn_sumit = Utils.findRequiredViewAsType(view, R.id.btn_sumit, "field 'btn_sumit'", Button.class);
    }

    @Override
    public void unbind() {
        OpenShopActivity activity = this.activity;
        // The activity reference serves as the bound flag: the first unbind clears it, and a
        // second call throws.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.toolbar = null;
        activity.f_title_tv = null;
        activity.input_name = null;
        activity.input_contact = null;
        activity.input_address = null;
        activity.edtext = null;
        activity.pic_flow = null;
        activity.btn_sumit = null;
    }
}
