/*
 * Lists the products of one order, one item_order_detail row each. onCreateViewHolder inflates a
 * ResultViewHolder, and onBindViewHolder passes it to bindItem, which sets any listeners and calls
 * bind with the product. bind loads the cover image and fills in the name, prices, spec and
 * quantity. It then uses the order status set by setOrderStatus and the product's own status to
 * decide whether the evaluate button shows. Tapping that button opens EvaluateActivity for the
 * product's id.
 */
package com.selrolin.tea.phone.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.acitivty.mine.indent.EvaluateActivity;
import com.selrolin.tea.phone.model.CarBean;
import com.selrolin.tea.phone.model.OrderDetailDto;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.selrolin.tea.phone.util.listener.ItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener2 itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    /**
     * Read by every bind. Set it before rows are bound, since setOrderStatus does not refresh rows
     * already shown.
     */
    private int orderStatus;//订单状态
    List<CarBean> carItems = new ArrayList<>();
    private List<OrderDetailDto.OrderDetaiBean.ProductListBean> products = new ArrayList<>();
    private boolean isCheckable = true;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((OrderDetailBaseHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public OrderDetailAdapter(Context context) {
        super(context);
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void clear() {
        // Empties the data and notifies the view so the rows are removed at once.
        if (products.size() > 0) {
            products.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the current products; a null list is ignored with no refresh.
     */
    public void addItems(List<OrderDetailDto.OrderDetaiBean.ProductListBean> products) {
        if (products != null) {
            this.products.addAll(products);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it are not
     * followed by a refresh.
     */
    public List<OrderDetailDto.OrderDetaiBean.ProductListBean> getProducts() {
        return products != null ? products : null;
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : this.products.size();
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    public OrderDetailBaseHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_order_detail, parent, false);
        return new ResultViewHolder(view);
    }

    /**
     * Listeners set before binding capture this position, and the index is also kept as the row
     * view's tag.
     */
    public void bindItem(final OrderDetailBaseHolder holder, final int position) {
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

        holder.bind(products.get(position), position);
        holder.itemView.setTag(position);
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public class ResultViewHolder extends OrderDetailBaseHolder<OrderDetailDto.OrderDetaiBean.ProductListBean> {
        @BindView(R.id.good_img)
        public ImageView good_img;
        @BindView(R.id.good_name)
        public TextView good_name;
        @BindView(R.id.number_type)
        public TextView number_type;
        @BindView(R.id.ago_price)
        public TextView ago_price;
        @BindView(R.id.current_price)
        public TextView current_price;
        @BindView(R.id.count)
        public TextView count;
        @BindView(R.id.eval)
        LinearLayout eval;

        public ResultViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(final OrderDetailDto.OrderDetaiBean.ProductListBean products, int position) {

            // Glide shows img_friends_empty if the load fails and crops the image to fill
            // good_img.
            Glide.with(mContext).load(products.getCoverImg()).error(R.mipmap.img_friends_empty).centerCrop().into(good_img);
            good_name.setText(products.getName());
            ago_price.setText(products.getPrice());
            current_price.setText(products.getPreferentialPrice());

            //评论按钮
            eval.setVisibility(View.GONE);
            // The order of steps matters: the button starts hidden, which also resets recycled
            // rows, then shows for order status 3, then hides again for product status 1. So order
            // status 3 with product status 0 shows it, order status 3 with product status 1 hides
            // it, and any other order status hides it.
            if (orderStatus== 3) eval.setVisibility(View.VISIBLE);
            if(products.getStatus()==1) eval.setVisibility(View.GONE);
            number_type.setText(products.getNorms());
            // Quantity is shown with an x prefix, so 2 becomes "x2".
            count.setText("x" + products.getQuantity());

            // The listener is replaced on each bind, so a recycled row opens the evaluation for
            // its current product. The id travels under the extra key "itemId".
            eval.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, EvaluateActivity.class);
                    intent.putExtra("itemId", products.getId());
                    mContext.startActivity(intent);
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
     * Base holder with an empty bind that ResultViewHolder overrides.
     */
    static class OrderDetailBaseHolder<T> extends RecyclerView.ViewHolder {
        public OrderDetailBaseHolder(View itemView) {
            super(itemView);
        }

        public void bind(T t, int position) {
        }
    }
}
