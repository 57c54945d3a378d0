/*
 * Adds a horizontally scrolling channel row as a list header. bindData casts the untyped data to a
 * channel list and hands it to initHeader, which inflates the header layout, binds
 * recyclerView_channel, attaches a new adapter, loads the channels and only then adds the header
 * to the list. setChannels can later replace the adapter's data.
 */
package com.selrolin.tea.phone.util.view.cusview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.adapter.RCChannelAdapter;
import com.selrolin.tea.phone.model.MainDto.MainBean.FathterCatagoryBean;
import com.selrolin.tea.phone.util.view.BaseHeaderView;

import java.util.List;

public class HeaderChannelView extends BaseHeaderView {
  @BindView(R.id.recyclerView_channel)
  public RecyclerView recyclerView_channel;
  public RCChannelAdapter channelAdapter;
  public Context mContext;

  @Override
  protected void bindData(Object data, ListView listView) {
    // If data is not a List this throws ClassCastException; element types are not checked at this
    // point.
    initHeader((List<FathterCatagoryBean>) data, listView);
  }

  public HeaderChannelView(Activity context) {
    super(context);
    this.mContext = context;
  }

  protected void initHeader(final List<FathterCatagoryBean> channels, ListView listView) {
    // 频道
    View headerView = mInflater.inflate(R.layout.header_channel_layout,
        listView, false);
    // Binding must come before the next line, since recyclerView_channel is only assigned by it.
    ButterKnife.bind(this, headerView);
    recyclerView_channel.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    // Each initHeader call creates a new adapter, replacing any earlier one.
    channelAdapter = new RCChannelAdapter(mActivity);
    recyclerView_channel.setAdapter(channelAdapter);
    setChannels(channels);
    listView.addHeaderView(headerView);
  }

  /**
   * A null list is ignored and the current data stays. Called before fillView, this throws
   * NullPointerException because channelAdapter is unset.
   */
  public void setChannels(List<FathterCatagoryBean> channels) {
    if (channels != null) {
      channelAdapter.setData(channels);
    }
  }
}
