/*
 * Shows a list of delivery addresses in a RecyclerView, one item_manage_address row per entry.
 * onCreateViewHolder inflates the row into a ResultViewHolder, and onBindViewHolder hands it to
 * bindItem, which attaches any click listeners and then fills the row from the list. The selected
 * address is parsed from JSON by setSelectedAddressJson and shared by all holders; a row whose id
 * equals its id gets the checked background. Tapping a row stores that address as JSON through
 * SpCacheUtil and finishes the hosting ManageAddressActivity.
 */
package com.selrolin.tea.phone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.UserActionCreator2;
import com.selrolin.tea.phone.acitivty.car.ManageAddressActivity;
import com.selrolin.tea.phone.model.AddressDto;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.selrolin.tea.phone.util.listener.ItemLongClickListener;
import com.selrolin.tea.phone.util.data.BeanJsonUtil;
import com.selrolin.tea.phone.util.data.SpCacheUtil;
import com.lgc.lgcutillibrary.util.L;

import java.util.ArrayList;
import java.util.List;

public class ManaAddressAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Starts empty and is only appended to or emptied by the shown code, so getItemCount does not
     * see null here.
     */
    private List<AddressDto.AddressBean.AddressListBean> addresses =new ArrayList<>();
    private OnItemClickListener2 itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    private boolean isCheckable=true;
    private int selectedPosition=-1;
    private String selectedAddressJson;
    private AddressDto.AddressBean.AddressListBean selectedAddress;
    private UserActionCreator2 addressSelectionListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ManaAddressBaseHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ManaAddressAdapter(Context context) {
        super(context);
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Empties the list without notifying the adapter; rows update on the next
     * notifyDataSetChanged, such as the one addItems makes.
     */
    public void clear(){

        if(addresses.size()>0){
            addresses.clear();
        }
    }
    /**
     * Appends rather than replaces, so callers clear first to reload. A null list is ignored and
     * triggers no refresh.
     */
    public void addItems(List<AddressDto.AddressBean.AddressListBean> addresses) {
        if (addresses != null) {
            this.addresses.addAll(addresses);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return addresses == null ? 0 : this.addresses.size();
    }

    /**
     * viewType is ignored, so every row uses the same layout and holder.
     */
    public ManaAddressBaseHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_manage_address, parent, false);
        return new ResultViewHolder(view);
    }

    /**
     * The listeners capture the position passed at this bind, and the same index is stored as the
     * row view's tag.
     */
    public void bindItem(final ManaAddressBaseHolder holder, final int position) {
        // Listeners are attached only if they were set before the row is bound; rows bound earlier
        // keep whatever they had.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemLongClickListener.onItemLongClick(holder.itemView, position);
                    return true;
                }
            });
        }

        holder.bind(addresses.get(position), position);
        holder.itemView.setTag(position);
    }
    public void setAddressSelectCallback(UserActionCreator2 addressSelectCallback){
        this.addressSelectionListener = addressSelectCallback;
    }
    /**
     * Only replaces the address that bind compares against and refreshes nothing, so call it
     * before addItems or rows already shown keep their old mark.
     */
    public void setSelectedAddressJson(String selectedAddressJson){
        this.selectedAddressJson = selectedAddressJson;
        L.e("liao",selectedAddressJson);
        selectedAddress = BeanJsonUtil.parseAddress(selectedAddressJson);
    }
    /**
     * Inner rather than static because bind reads the adapter's selectedAddress and mContext.
     */
    public class ResultViewHolder extends ManaAddressBaseHolder<AddressDto.AddressBean.AddressListBean> {
        @BindView(R.id.receiver)
        public TextView receiver;
        @BindView(R.id.phone_number)
        public TextView phone_number;
        @BindView(R.id.address_detail)
        public TextView address_detail;
        @BindView(R.id.checkbox_tv)
        public ImageView checkbox_tv;
        @BindView(R.id.ll_root_view)
        public LinearLayout ll_root_view;
        public ResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(final AddressDto.AddressBean.AddressListBean address, int position) {
            receiver.setText(address.getLinkman());
            phone_number.setText(address.getLinkmanMobile());
            // The four parts are joined with no separator; for example, province "A", city "B",
            // district "C" and address "12 Road" give "ABC12 Road".
            address_detail.setText(address.getProvince()+address.getCity()+address.getDistrict()+address.getAddress());

            // Resets to unchecked first because holders are recycled; without this a reused row
            // could keep the checked background of an earlier item.
            checkbox_tv.setBackgroundResource(R.mipmap.bg_checkbox);
            if(selectedAddress!=null){
                L.e("liao","点击了"+selectedAddress.toString());
                // Ids are compared with equals on the selected id, so equal values match even in
                // separate objects. A null selected id checks no row.
                if(selectedAddress.getId()!=null&&selectedAddress.getId().equals(address.getId())){
                    checkbox_tv.setBackgroundResource(R.mipmap.bg_checkbox_checked);
                }
            }
            ll_root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   L.e("liao","点击了");
                    // Saves the tapped address, then closes the screen. mContext must be a
                    // ManageAddressActivity or the cast throws ClassCastException.
                    SpCacheUtil.saveAddressBean(mContext,BeanJsonUtil.toAddressJson(address));
                    ((ManageAddressActivity)mContext).finish();

                }
            });
        }
    }


    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public void setOnItemClickListener(OnItemClickListener2 itemListener) {
        this.itemClickListener = itemListener;
    }

    /**
     * Base holder whose bind does nothing; ResultViewHolder overrides it to fill the row.
     */
    static class ManaAddressBaseHolder<T> extends RecyclerView.ViewHolder {
        public ManaAddressBaseHolder(View itemView) {
            super(itemView);
        }
        public void bind(T t, int position) {
        }
    }
}
