/*
 * Shows the user's delivery addresses in a RecyclerView and turns taps inside each row into
 * address actions. ResultViewHolder.bind fills each row from the addresses list with the contact,
 * phone, joined address and default marker. It also wires three controls: set as default, delete
 * and edit. Set-default and delete go to the UserActionCreator2 given through setAddressListener,
 * which must be set before a row is tapped, while edit opens AddingActivity with the address
 * attached.
 */
package com.selrolin.tea.phone.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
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
import com.selrolin.tea.phone.acitivty.mine.setting.AddingActivity;
import com.selrolin.tea.phone.model.AddressDto;
import com.selrolin.tea.phone.util.ToastUtil;
import com.selrolin.tea.phone.util.listener.ItemLongClickListener;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.lgc.lgcutillibrary.util.L;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends BaseAdapter {
    private UserActionCreator2 addressListener;
    private Context mContext;
    private OnItemClickListener2 itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    private LayoutInflater mInflater;
    private int count = 0;
    /**
     * Owned list backing the rows; it grows only through addAddresses and empties through clear.
     */
    private List<AddressDto.AddressBean.AddressListBean> addresses = new ArrayList<>();
    private boolean enabled = true;

    public AddressAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.mInflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    /**
     * Leaves the RecyclerView un-notified; the rows change only after the next addAddresses or
     * another notify.
     */
    public void clear() {
        if (this.addresses.size() > 0) {
            this.addresses.clear();
        }
    }

    public void addAddresses(List<AddressDto.AddressBean.AddressListBean> list) {
        if (list != null) {
            // Appends to the existing rows and notifies; a null list is ignored without a notify.
            this.addresses.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Every address in the list is shown; there is no collapsed mode as in ActivityAdapter.
        return this.addresses == null ? 0 : this.addresses.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // createItemViewHolder always returns a ResultViewHolder, so this cast holds.
        bindViewHolder((AddressItemViewHolder) holder, position);
    }

    public AddressItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ResultViewHolder(this.mInflater.inflate(R.layout.item_address, parent, false));
    }

    public void bindViewHolder(final AddressItemViewHolder holder, final int position) {
        if (this.itemClickListener != null) {
            // These listeners capture the bind-time position, so after list changes without a
            // rebind they report the old index.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddressAdapter.this.itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        if (this.itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    AddressAdapter.this.itemLongClickListener.onItemLongClick(holder.itemView, position);
                    return true;
                }
            });
        }
        holder.bind(this.addresses.get(position), position);
        // The row view carries its bound position as an Integer tag.
        holder.itemView.setTag(Integer.valueOf(position));
    }

    public void setAddressListener(UserActionCreator2 addressListener) {
        this.addressListener = addressListener;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    private String getString(int resId) {
        return this.mContext.getString(resId);
    }

    /**
     * Base holder whose bind does nothing; ResultViewHolder overrides it to fill the row.
     */
    static class AddressItemViewHolder<T> extends RecyclerView.ViewHolder {
        public AddressItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(T entity, int position) {
        }
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.itemClickListener = listener;
    }

    public class ResultViewHolder extends AddressItemViewHolder<AddressDto.AddressBean.AddressListBean> {
        @BindView(R.id.address_detail)
        public TextView address_detail;
        @BindView(R.id.checkbox)
        public ImageView checkbox;
        @BindView(R.id.default_address_tv)
        public TextView default_address_tv;
        @BindView(R.id.delet_ll)
        public LinearLayout delet_ll;
        @BindView(R.id.edit_ll)
        public LinearLayout edit_ll;
        @BindView(R.id.icon_address_delete)
        public ImageView icon_address_delete;
        @BindView(R.id.icon_address_edit)
        public ImageView icon_address_edit;
        @BindView(R.id.phone_number)
        public TextView phone_number;
        @BindView(R.id.receiver)
        public TextView receiver;
        @BindView(R.id.select_address_ll)
        public LinearLayout select_address_ll;

        public ResultViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields here through
            // AddressAdapter$ResultViewHolder_ViewBinding, so they are usable only after this
            // line.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(final AddressDto.AddressBean.AddressListBean address, int position) {
            L.e("dev", "---------------地址有数据");
            this.receiver.setText(address.getLinkman());
            this.phone_number.setText(address.getLinkmanMobile());
            // The parts are joined with no separator; for example, province P, city C, district D
            // and street S display as "PCDS".
            this.address_detail.setText(address.getProvince() + address.getCity() + address.getDistrict() + address.getAddress());
            // A fixed value of 1 shows the default label in red with a checked box, and 0 shows
            // the other label in black52 with a plain box; any other value changes none of the
            // three views, so a recycled row keeps what its previous address set.
            if (address.getFixed() == 1) {
                this.default_address_tv.setText(AddressAdapter.this.mContext.getString(R.string.main_user_tip21));
                this.default_address_tv.setTextColor(ContextCompat.getColor(AddressAdapter.this.mContext, R.color.red));
                this.checkbox.setBackgroundResource(R.mipmap.bg_checkbox_checked);
            } else if (address.getFixed() == 0) {
                this.checkbox.setBackgroundResource(R.mipmap.bg_checkbox);
                this.default_address_tv.setText(AddressAdapter.this.mContext.getString(R.string.main_user_tip20));
                this.default_address_tv.setTextColor(ContextCompat.getColor(AddressAdapter.this.mContext, R.color.black52));
            }
            // The listeners are replaced on every bind, so each one acts on the address currently
            // shown in the row; addressListener must be set before the tap.
            this.select_address_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddressAdapter.this.addressListener.fixAddress(address.getId());
                }
            });
            this.delet_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A delete request is sent only for an address that is not the default; the
                    // default one gets the toast instead.
                    if (address.getFixed() == 0) {
                        AddressAdapter.this.addressListener.deleteAddress(address.getId());
                    } else {
                        ToastUtil.showToast(AddressAdapter.this.mContext, AddressAdapter.this.getString(R.string.main_user_tip31));
                    }
                }
            });
            this.edit_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddressAdapter.this.mContext, AddingActivity.class);
                    // The extras carry the whole address object under "AddressListBean" and an
                    // edit flag of true under "isEditext".
                    intent.putExtra("AddressListBean", address);
                    intent.putExtra("isEditext", true);
                    // The activity is started from the Context passed to the adapter's
                    // constructor.
                    AddressAdapter.this.mContext.startActivity(intent);
                }
            });
        }
    }
}
