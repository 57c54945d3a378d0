/*
 * Fills the ten view fields of an AddressAdapter.ResultViewHolder from an inflated address row and
 * releases them in unbind. Each lookup throws if its id is missing from the row or the found view
 * is not of the named class, so the item_address layout must keep all ten ids with these types.
 * unbind can run once, with target as the marker, and a second call throws IllegalStateException.
 */
package com.selrolin.tea.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class AddressAdapter$ResultViewHolder_ViewBinding implements Unbinder {
    private AddressAdapter.ResultViewHolder target;

    @UiThread
    public AddressAdapter$ResultViewHolder_ViewBinding(AddressAdapter.ResultViewHolder resultViewHolder, View view) {
        this.target = resultViewHolder;
        // The checkbox is bound as an ImageView because the holder shows its state by swapping the
        // background image.
        resultViewHolder.checkbox = Utils.findRequiredViewAsType(view, R.id.checkbox, "field 'checkbox'", ImageView.class);
        resultViewHolder.icon_address_edit = Utils.findRequiredViewAsType(view, R.id.icon_address_edit, "field 'icon_address_edit'", ImageView.class);
        resultViewHolder.icon_address_delete = Utils.findRequiredViewAsType(view, R.id.icon_address_delete, "field 'icon_address_delete'", ImageView.class);
        resultViewHolder.delet_ll = Utils.findRequiredViewAsType(view, R.id.delet_ll, "field 'delet_ll'", LinearLayout.class);
        resultViewHolder.edit_ll = Utils.findRequiredViewAsType(view, R.id.edit_ll, "field 'edit_ll'", LinearLayout.class);
        resultViewHolder.select_address_ll = Utils.findRequiredViewAsType(view, R.id.select_address_ll, "field 'select_address_ll'", LinearLayout.class);
        resultViewHolder.default_address_tv = Utils.findRequiredViewAsType(view, R.id.default_address_tv, "field 'default_address_tv'", TextView.class);
        resultViewHolder.receiver = Utils.findRequiredViewAsType(view, R.id.receiver, "field 'receiver'", TextView.class);
        resultViewHolder.phone_number = Utils.findRequiredViewAsType(view, R.id.phone_number, "field 'phone_number'", TextView.class);
        resultViewHolder.address_detail = Utils.findRequiredViewAsType(view, R.id.address_detail, "field 'address_detail'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressAdapter.ResultViewHolder resultViewHolder = this.target;
        if (resultViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so the check above rejects any further unbind.
        this.target = null;
        resultViewHolder.checkbox = null;
        resultViewHolder.icon_address_edit = null;
        resultViewHolder.icon_address_delete = null;
        resultViewHolder.delet_ll = null;
        resultViewHolder.edit_ll = null;
        resultViewHolder.select_address_ll = null;
        resultViewHolder.default_address_tv = null;
        resultViewHolder.receiver = null;
        resultViewHolder.phone_number = null;
        resultViewHolder.address_detail = null;
    }
}
