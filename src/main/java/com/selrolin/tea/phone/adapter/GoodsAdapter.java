/*
 * Shows the products of an order as item_good rows with image, name, spec, old and new price, and
 * quantity. setItems swaps in a list, and RecyclerView binding goes through createItemViewHolder
 * and bindItem to ResultViewHolder.bind. When the public showEvaluate flag is set, a row whose
 * product status is not 1 shows an evaluate entry. That entry opens EvaluateActivity with the
 * product id.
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
import com.selrolin.tea.phone.model.OrderListDto;
import com.selrolin.tea.phone.util.listener.ItemLongClickListener;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.lgc.lgcutillibrary.util.L;

import java.util.ArrayList;
import java.util.List;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class GoodsAdapter extends BaseAdapter {

  /**
   * setItems replaces this with the caller's list itself, so later changes to that list reach the
   * adapter.
   */
  private List<OrderListDto.OrderListBeans.OrderListBean.ProductListBean> items = new ArrayList<>();
  private LayoutInflater mInflater;
  public String searchText = "";
  private OnItemClickListener2 itemClickListener;
  private ItemLongClickListener itemLongClickListener;

  private Context mContext;

  public GoodsAdapter(Context context) {
    super(context);
    this.mContext = context;
    mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItem((GoodsBaseViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  /**
   * A null list is ignored and the old rows stay; otherwise all rows are redrawn.
   */
  public void setItems(List<OrderListDto.OrderListBeans.OrderListBean.ProductListBean> productListBeans) {
    if (productListBeans != null) {
      this.items = productListBeans;
      notifyDataSetChanged();
    }
  }

  /**
   * Read on each bind, so it should be set before rows are bound. It is false by default, which
   * keeps every evaluate entry hidden.
   */
  public boolean showEvaluate;

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  public GoodsBaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    View rootView = mInflater.inflate(R.layout.item_good, parent, false);
    return new ResultViewHolder(rootView);
  }

  /**
   * Listeners are reattached on each bind with the position captured now, so recycled holders
   * report their current row.
   */
  public void bindItem(final GoodsBaseViewHolder holder, final int position) {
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
    holder.bind(items.get(position), position);
    holder.itemView.setTag(position);
  }

  @Override
  public long getItemId(int position) {
    return super.getItemId(position);
  }


  public void setOnItemClickListener(OnItemClickListener2 itemClickListener) {
    this.itemClickListener = itemClickListener;
  }


  static class GoodsBaseViewHolder<T> extends RecyclerView.ViewHolder {

    public GoodsBaseViewHolder(View itemView) {
      super(itemView);
    }

    public void bind(T t, int position) {

    }
  }

  public class ResultViewHolder extends GoodsBaseViewHolder<OrderListDto.OrderListBeans.OrderListBean.ProductListBean> {

    @BindView(R.id.good_img)
    ImageView goodImg;
    @BindView(R.id.good_name)
    TextView goodName;
    @BindView(R.id.good_type)
    TextView goodType;
    @BindView(R.id.current_price)
    TextView currentPrice;
    @BindView(R.id.ago_price)
    TextView agoPrice;
    @BindView(R.id.count)
    TextView count;

    @BindView(R.id.eval)
    LinearLayout eval;

    public ResultViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(final OrderListDto.OrderListBeans.OrderListBean.ProductListBean bean, int position) {
      // An exception at any step stops binding at that step. It is caught and not rethrown, and the
      // row's text fields and evaluate entry are then cleared.
      try {
        // The entry starts hidden so a recycled holder does not keep it from an earlier row when
        // showEvaluate is false.
        eval.setVisibility(View.GONE);
        if (showEvaluate) {
          eval.setVisibility(View.VISIBLE);
          // Status 0 shows the entry, 1 hides it, and any other value keeps the VISIBLE set just
          // above.
          int status = bean.getStatus();
          if (status == 0) {
            eval.setVisibility(View.VISIBLE);
            L.e("liao", "VISIBLE" + status + "商品" + position);
          } else if (status == 1) {
            eval.setVisibility(View.GONE);
            L.e("liao", status + "商品" + position);
          }
        }
        // picture_default_with_bg is shown both while the image loads and when loading fails.
        Glide.with(mContext)
                .load(bean.getCoverImg())
                .placeholder(R.mipmap.picture_default_with_bg)
                .error(R.mipmap.picture_default_with_bg)
                .centerCrop()
                .into(goodImg);
        // Prices go in as the raw strings from the bean: currentPrice gets the preferential price
        // and agoPrice the list price.
        currentPrice.setText(bean.getPreferentialPrice());
        goodName.setText(bean.getName());
        goodType.setText(bean.getNorms());
        agoPrice.setText(bean.getPrice());
        // The quantity gets an x prefix; for example, 3 shows as x3.
        count.setText("x" + bean.getQuantity());
        // The handler is set even when the entry is hidden. It captures this bean, so each row
        // opens its own product id under itemId.
        eval.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent intent = new Intent(mContext, EvaluateActivity.class);
            intent.putExtra("itemId", bean.getId());
            mContext.startActivity(intent);
          }
        });
      } catch (Exception e) {
        ThrowableExtension.printStackTrace(e);
        currentPrice.setText("");
        goodName.setText("");
        goodType.setText("");
        agoPrice.setText("");
        count.setText("");
        eval.setOnClickListener(null);
        eval.setVisibility(View.GONE);
      }
    }
  }

}
