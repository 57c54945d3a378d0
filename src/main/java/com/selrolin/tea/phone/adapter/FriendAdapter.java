/*
 * Shows user entries as item_friend rows, each with an avatar, nickname, mobile number and two
 * money amounts. Data comes in through setItems or addItems. RecyclerView then goes through
 * createItemViewHolder and bindItem to ResultViewHolder.bind. Rows whose bean is an agent get the
 * color_friend background with white text; the others get a white background with textcolor_1
 * text.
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

import com.bumptech.glide.Glide;
import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.model.FriendsDto;
import com.selrolin.tea.phone.util.listener.ItemLongClickListener;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.cusview.CircleTransform;

import java.util.ArrayList;
import java.util.List;

public class FriendAdapter extends BaseAdapter {

  /**
   * Starts as an owned empty list, but setItems replaces it with the caller's list itself. After
   * that, addItems and clear change that caller's list.
   */
  private List<FriendsDto.FriendsBean.UsersBean> items = new ArrayList<>();
  private LayoutInflater mInflater;
  private OnItemClickListener2 itemClickListener;
  private ItemLongClickListener itemLongClickListener;

  private Context mContext;

  public FriendAdapter(Context context) {
    super(context);
    this.mContext = context;
    mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItem((FriendBaseViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  /**
   * Empties the list without sending a change notice; the view updates on the next
   * notifyDataSetChanged.
   */
  public void clear() {
    if (items.size() > 0) {
      items.clear();
    }
  }

  /**
   * A null list is ignored and the current rows stay.
   */
  public void setItems(List<FriendsDto.FriendsBean.UsersBean> userlist) {
    if (userlist != null) {
      this.items = userlist;
      notifyDataSetChanged();
    }
  }
  private boolean flagEnabled = true;

  /**
   * Appends after the current rows and redraws all of them; a null list is ignored.
   */
  public void addItems(List<FriendsDto.FriendsBean.UsersBean> userlist) {
    if (userlist != null) {
      items.addAll(userlist);
      notifyDataSetChanged();
    }
  }

  public List<FriendsDto.FriendsBean.UsersBean> getItems() {
    if (items != null) {
      return items;
    }
    return null;
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  public FriendBaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    View rootView = mInflater.inflate(R.layout.item_friend, parent, false);
    return new ResultViewHolder(rootView);

  }

  /**
   * Listeners are reset on each bind so a recycled holder reports the position it is bound to now.
   */
  public void bindItem(final FriendBaseViewHolder holder, final int position) {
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


  static class FriendBaseViewHolder<T> extends RecyclerView.ViewHolder {

    public FriendBaseViewHolder(View itemView) {
      super(itemView);
    }

    public void bind(T t, int position) {

    }
  }

  /**
   * An inner class, so bind can use the adapter's mContext for Glide and for resources.
   */
  public class ResultViewHolder extends FriendBaseViewHolder<FriendsDto.FriendsBean.UsersBean> {

    @BindView(R.id.icon_header)
    ImageView headerIv;

    @BindView(R.id.name_tv)
    TextView nameTv;

    @BindView(R.id.tv_mobile)
    TextView mobileTv;

    @BindView(R.id.month_consumption)
    TextView monthConsumption;

    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;

    @BindView(R.id.ll_root_view)
    LinearLayout ll_root_view;

    public ResultViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(final FriendsDto.FriendsBean.UsersBean bean, int position) {
      // The avatar is center-cropped and then made round by CircleTransform; img_friends_empty
      // shows if loading fails.
      Glide.with(mContext)
              .load(bean.getHeaderImg())
              .error(R.mipmap.img_friends_empty)
              .centerCrop()
              .transform(new CircleTransform(mContext))
              .into(headerIv);
      nameTv.setText(bean.getNickname());
      mobileTv.setText(bean.getMobile());
      // Amounts get a ￥ prefix on the raw value with no formatting; for example, 120.5 becomes
      // ￥120.5.
      monthConsumption.setText("￥" + bean.getAchievementByOneMonth());
      totalMoneyTv.setText("￥" + bean.getAchievement());
      boolean isAgent = bean.isIsAgent();
      // White serves as the agent text color and as the non-agent background.
      int textColor = mContext.getResources().getColor(R.color.white);
      // Both branches set the background and all four text colors, because a recycled holder may
      // still carry the other style.
      if(isAgent){
        ll_root_view.setBackgroundColor(mContext.getResources().getColor(R.color.color_friend));
        nameTv.setTextColor(textColor);
        mobileTv.setTextColor(textColor);
        monthConsumption.setTextColor(textColor);
        L.e("liao",""+isAgent+"isAgent");
        totalMoneyTv.setTextColor(textColor);
      }else {
        ll_root_view.setBackgroundColor(textColor);
        textColor = mContext.getResources().getColor(R.color.textcolor_1);
        nameTv.setTextColor(textColor);
        mobileTv.setTextColor(textColor);
        monthConsumption.setTextColor(textColor);
        totalMoneyTv.setTextColor(textColor);
      }


    }
  }

}
