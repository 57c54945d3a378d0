/*
 * Supplies list rows for ordered products: image, name, spec, old and current price, quantity and
 * an evaluate button. getView casts every item to the order product bean, so the adapter works
 * only with that element type. Rows are recycled through a ViewHolder kept in the view tag. The
 * public showEvalButton flag and each product's status decide whether the evaluate button appears,
 * and tapping it opens the evaluation screen for that product.
 */
package com.selrolin.tea.phone.util.view.flowtagview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.acitivty.mine.indent.EvaluateActivity;
import com.selrolin.tea.phone.model.OrderListDto;
import com.lgc.lgcutillibrary.util.L;

import java.util.ArrayList;
import java.util.List;

public class GoodAdapter<T> extends BaseAdapter implements PositionFilter {

    private final Context mContext;
    private final List<T> items;
    private int layoutResId = -1;

    /**
     * Read on each getView call, so a change reaches a row only when that row is rendered again,
     * for example after notifyDataSetChanged.
     */
    public boolean showEvalButton; //是否显示评价按钮

    public GoodAdapter(Context context) {
        mContext = context;
        items = new ArrayList<T>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Unchecked cast: an item of any other type throws ClassCastException here.
        final OrderListDto.OrderListBeans.OrderListBean.ProductListBean product= (OrderListDto.OrderListBeans.OrderListBean.ProductListBean) items.get(position);

        final int status=product.getStatus();

        ViewHolder holder;
        // Data and the click listener are bound on every call, so a recycled row shows this
        // position's product.
        if (convertView == null) {
             // Inflated without a parent, so the layout parameters on the row's root element are
             // not applied.
             convertView = LayoutInflater.from(mContext).inflate(R.layout.item_good, null);
            holder=new ViewHolder(convertView);
             convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
            //加载显示数据
            Glide.with(mContext).load(product.getCoverImg()).placeholder(R.mipmap.picture_default_with_bg).error(R.mipmap.picture_default_with_bg).centerCrop().into(holder.goodImg);
            holder.currentPrice.setText(product.getPreferentialPrice());
            holder.goodName.setText(product.getName());
            holder.goodType.setText(product.getNorms());
            holder.agoPrice.setText(product.getPrice());
            // Quantity gets an x prefix, e.g. 3 is shown as x3.
            holder.count.setText("x"+product.getQuantity());
            holder.eval.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mContext, EvaluateActivity.class);
                    // The product id reaches the evaluation screen under the key itemId. Because
                    // product is final, the listener captures this row's bean.
                    intent.putExtra("itemId",product.getId());
                    mContext.startActivity(intent);
                }
            });

        //处理评价显示状态
        holder.eval.setVisibility(View.GONE);
        L.e("liao", "当前的位置 " + status +"商品" + position);
        // The button is first reset to GONE so a recycled row does not keep the previous product's
        // state. With the flag on, the button is visible. Status 0 keeps it visible, status 1
        // makes it INVISIBLE so it still takes up space, and any other status leaves it visible.
        // With the flag off it stays GONE.
        if (showEvalButton) {
            holder.eval.setVisibility(View.VISIBLE);

            if (status == 0) { // 待评价
                holder.eval.setVisibility(View.VISIBLE);
                L.e("liao","VISIBLE" + status +"商品"+position);
            } else if (status == 1) { // 0 待评价 1已评价
                holder.eval.setVisibility(View.INVISIBLE);
                L.e("liao", status +"商品"+position);
            }
        }

        return convertView;
    }

    @Override
    public boolean isEvenPosition(int position) {
        // Worked example: position 4 gives 4 % 2 = 0, so true; position 5 gives 1, so false.
        return position % 2 == 0;
    }

    static class ViewHolder {
        @BindView(R.id.good_img)
        ImageView goodImg;
        @BindView(R.id.good_name)
        TextView goodName;
        @BindView(R.id.good_type)
        TextView goodType;
        @BindView(R.id.ago_price)
        TextView agoPrice;
        @BindView(R.id.current_price)
        TextView currentPrice;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.eval)
        LinearLayout eval;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
