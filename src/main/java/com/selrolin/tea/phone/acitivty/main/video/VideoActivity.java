/*
 * Shows a paged video list plus an optional live-video banner, fed by VideoActionCreator requests
 * whose results come back as VideoStore change events on sDispatcher. init sends the first page
 * request, and onResume registers both this activity and the store so that onStoreChange receives
 * results; onPause removes both. A success appends the page's items and updates the banner and the
 * no-more-data state, while a failure shows the message and undoes the page step. Pulling down
 * restarts at page 1 with a cleared list, loading more asks for the next page, a row tap opens
 * VideoPlayActivity, and a banner tap opens ComWebActivity.
 */
package com.selrolin.tea.phone.acitivty.main.video;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.VideoActionCreator;
import com.selrolin.tea.phone.adapter.VideoAdapter;
import com.selrolin.tea.phone.model.VideoDto;
import com.selrolin.tea.phone.store.VideoStore;
import com.selrolin.tea.phone.util.constants.AppConstants;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.selrolin.tea.phone.util.view.GildeImageView.GlideRoundTransform;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.IsFastClick;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;

import java.io.Serializable;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;
import me.dkzwm.widget.srl.indicator.IIndicator;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * 视频列表
 *
 */
public class VideoActivity extends MyActivity{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;

    @BindView(R.id.smoothRefreshLayout_shop)
    SmoothRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView_shop)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_root_view)
    LinearLayout ll_root_view;
    @BindView(R.id.shop_ico_iv)
    ImageView shop_ico_iv;
    @BindView(R.id.shop_title_tv)
    TextView shop_title_tv;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    private ClassicHeader headerView;
    private ClassicFooter footerView;


    private VideoActionCreator videoRequest;//请求 实例
    private VideoStore videoStore;//存储
    private VideoAdapter videoAdapter;
    /**
     * The live entry from the latest successful response; null until one arrives or when the
     * server sends none, and the banner click does nothing while it is null.
     */
    private VideoDto.VideoBean.VideoLiveBean liveVideo;

    /**
     * One-based page number of the last request. It is stepped before each load-more request and
     * stepped back if that request fails.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        setContentView(R.layout.activity_video);

        ButterKnife.bind(this);

        // The request objects must exist before init uses them, and the views must be bound before
        // the titlebar and list are set up.
        initDependencies();
        initTitlebar();
        init();
        initView();
        loadView();

    }


    @Override
    protected void initTitlebar() {
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(false).addTag("video").init();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anim_2 = 2;
                finish();
            }
        });

        f_title_tv.setText(context.getString(R.string.main_module_4_1));
    }

    @Override
    protected void init() {
        super.init();
        videoRequest = new VideoActionCreator(sDispatcher);
        // The store is obtained from the shared dispatcher, so its data is what getVideoHolder
        // reads in refreshVideoList.
        videoStore = VideoStore.getInstance(sDispatcher);

        if(CheckNetwork.checkNetwork(context)) {
            // The first request for page 1 goes out here; without a network only a toast is shown
            // and the list stays empty until a pull-to-refresh.
            videoRequest.getVideoList(page, AppConstants.pageSize);
        }else {
            showToast(mRecyclerView, R.string.main_net_error);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        videoAdapter = new VideoAdapter(this);
        mRecyclerView.setAdapter(videoAdapter);

        headerView = new ClassicHeader(this);
        headerView.setTitleTextColor(Color.WHITE);
        headerView.setLastUpdateTextColor(Color.WHITE);
        headerView.setLastUpdateTimeKey("header_last_update_time");

        footerView = new ClassicFooter(this);
        footerView.setBackgroundColor(ContextCompat.getColor(context, R.color.line_5));
        footerView.setLastUpdateTimeKey("footer_last_update_time");

        mRefreshLayout.setHeaderView(headerView);
        mRefreshLayout.setFooterView(footerView);
        mRefreshLayout.setEnableKeepRefreshView(true);
        mRefreshLayout.setDisableLoadMore(false);


    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (isNeedCheck){
                checkPermissions(needPermissions);
            }

            // Registration happens on every resume, so results arriving while the screen is paused
            // are not delivered here; any exception from the dispatcher is printed and swallowed
            // so the lifecycle continues.
            sDispatcher.register(this);//注册otto
            sDispatcher.register(videoStore);//注册VideoStore
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Mirrors the registration in onResume, so each pause and resume pair leaves this
            // activity and the store registered again.
            sDispatcher.unregister(this);
            sDispatcher.unregister(videoStore);
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }
    }

    //otto 刷新列表方法
    @Subscribe
    public void onStoreChange(VideoStore.VideoEvents.VideoChangeEvent event) {
        switch (event.code) {
            case VideoStore.VideoEvents.ACTION_VIDEO_SUCCESS://网络返回的成功
                refreshVideoList();
                break;
            case VideoStore.VideoEvents.ACTION_VIDEO_FAIL:
                showToast(mRecyclerView,event.msg);
                // Undoes the step taken for load more: when a request for page 4 fails, page
                // returns to 3, so the next load more asks for 4 again. A failed refresh leaves
                // page at 1.
                if (page > 1) {
                    page--;
                }
                // Stops the header or footer animation, which otherwise keeps spinning after a
                // failure.
                mRefreshLayout.refreshComplete();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.shop_ico_iv})
    public void click(View view){
        switch (view.getId()){
            case R.id.shop_ico_iv:
                // Nothing to open before a response with a live entry has arrived.
                if (null ==liveVideo){
                    return;
                }
                // The web screen opens only when IsFastClick.isFastClick returns true.
                if (IsFastClick.isFastClick()){
                    Intent comWebView = new Intent(context,ComWebActivity.class);
                    comWebView.putExtra("URL", liveVideo.getVideoUrl());
                    startActivity(comWebView);
                }
                break;
        }
    }

    /**
     * 刷新视频列表
     */
    private void refreshVideoList() {

        VideoDto.VideoBean videoBean = videoStore.getVideoHolder().getVideoBean();
        // Items are appended, not replaced; a pull-to-refresh clears the adapter before its
        // request, so page 1 then starts a new list.
        videoAdapter.addItems(videoBean.getVideoList());
        mRefreshLayout.refreshComplete();
        // While the server reports no next page, load-more is marked as having no more data.
        mRefreshLayout.setEnableLoadMoreNoMoreData(!videoBean.isIsHasNext());

        liveVideo = videoBean.getVideoLive();
        // With no live entry the whole banner row is hidden, and a later response that has one
        // shows it again.
        if (null == liveVideo){
            ll_root_view.setVisibility(View.GONE);
        }else {
            ll_root_view.setVisibility(View.VISIBLE);
            shop_title_tv.setText(liveVideo.getTitle());

            // The banner image loads asynchronously, with the default banner picture shown while
            // loading and on failure.
            Glide.with(context)
                    .load(liveVideo.getImage())
                    .placeholder(R.mipmap.picture_defalut_banner)
                    .error(R.mipmap.picture_defalut_banner)
                    .transform(new GlideRoundTransform(context,4))
                    .into(shop_ico_iv);

        }

    }

    @Override
    protected void loadView() {
        super.loadView();
        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                if(CheckNetwork.checkNetwork(context)) {
                    // isRefresh is true for the pull-down header and false for the load-more
                    // footer.
                    if (isRefresh) {
                        page = 1;
                        if (null !=videoAdapter){
                            videoAdapter.clear();
                        }
                        videoRequest.getVideoList(page, AppConstants.pageSize);
                    } else {
                        // The page is stepped before the request, and onStoreChange steps it back
                        // if that request fails.
                        page++;
                        videoRequest.getVideoList(page, AppConstants.pageSize);
                    }
                }else{
                    showToast(mRecyclerView, R.string.main_net_error);
                    // With no network the indicator is stopped at once and page is left unchanged,
                    // since no request is sent.
                    mRefreshLayout.refreshComplete();
                }



            }
        });

        mRefreshLayout.addOnUIPositionChangedListener(new SmoothRefreshLayout.OnUIPositionChangedListener() {
            @Override
            public void onChanged(byte status, IIndicator indicator) {
                if (mRefreshLayout.isRefreshing()) {

                }

            }
        });

        videoAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                if (IsFastClick.isFastClick()){
                    Intent intent = new Intent(context,VideoPlayActivity.class);
                    // The row item is passed as a Serializable extra, so its class must implement
                    // Serializable or this cast throws.
                    intent.putExtra("VideoListBean", (Serializable) videoAdapter.getItems().get(position));
                    startActivity(intent);
                }
            }
        });
    }
}
