/*
 * Plays one video chosen by the caller and lists further videos in a two-column paged grid below
 * the player; tapping a grid item switches the player to that item. onCreate runs a fixed chain:
 * binding, title bar, init (reads the starting video from the intent and requests page 1),
 * initView (builds the list and refresh layout, starts the starting video), then loadView
 * (attaches the refresh and click listeners). Pages are requested through VideoActionCreator and
 * come back as VideoChangeEvent posts from VideoStore on the shared dispatcher, which this
 * activity receives only between onResume and onPause. pageNo is the single counter shared by the
 * initial load, pull-to-refresh, load-more and failure rollback.
 */
package com.selrolin.tea.phone.acitivty.main.video;

import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.VideoActionCreator;
import com.selrolin.tea.phone.adapter.VideoPlayAdapter;
import com.selrolin.tea.phone.model.VideoDto;
import com.selrolin.tea.phone.store.VideoStore;
import com.selrolin.tea.phone.util.constants.AppConstants;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.selrolin.tea.phone.util.ImageLoader;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.IsFastClick;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;
import me.dkzwm.widget.srl.indicator.IIndicator;

/**
 * 描述: 视频播放
 */
public class VideoPlayActivity extends MyActivity {
    @BindView(R.id.recyclerView_shop)
    RecyclerView mRecyclerView; // 列表
    @BindView(R.id.smoothRefreshLayout_shop)
    SmoothRefreshLayout mRefreshLayout;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.jz_video)
    JZVideoPlayerStandard mJzVideoPlayerStandard;
    //下拉刷新
    private ClassicHeader headerView;
    //上拉加载更多
    private ClassicFooter footerView;
    //视频列表的数据加载方法
    private VideoActionCreator videoRequester;
    //视频列表的store
    private VideoStore videoStore;
    //视频适配器
    private VideoPlayAdapter videoAdapter;

    /**
     * 1-based index of the last page requested; refresh resets it to 1, load-more adds 1, and a
     * failed response takes 1 back off unless it is already 1.
     */
    private int pageNo = 1;

    SensorManager sensorManager;
    /**
     * Registered against the accelerometer in onResume and unregistered in onPause, so it only
     * gets sensor updates while the activity is in the foreground.
     */
    JZVideoPlayer.JZAutoFullscreenListener orientationListener;
    /**
     * Starting video passed in by the caller; initView dereferences it without a null check, so
     * the launching intent must carry it.
     */
    VideoDto.VideoBean.VideoListBean videoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);//绑定本类
        initDependencies();//依赖注入
        initTitlebar();//初始化标题
        // init must run before initView, which plays the video that init reads from the intent;
        // initView in turn creates the adapter that loadView attaches its click listener to.
        init();//初始化资源方法
        initView();//初始化视图
        loadView();//加载视图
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
        videoRequester = new VideoActionCreator(sDispatcher);
        videoStore = VideoStore.getInstance(sDispatcher);
        // getSerializableExtra returns null when the "VideoListBean" extra is absent, so the
        // caller must put a VideoListBean under exactly this key.
        videoBean=(VideoDto.VideoBean.VideoListBean ) getIntent().getSerializableExtra("VideoListBean");

        //获取视频列表
        if (CheckNetwork.checkNetwork(context)) {
            // First page request; its result arrives later as a VideoChangeEvent, and showVideos
            // appends it to the still-empty adapter.
            videoRequester.getVideoList(pageNo, AppConstants.pageSize);
        } else {
            // Without a network nothing is requested, and the list stays empty until the user
            // pulls to refresh.
            showToast(mRecyclerView, R.string.main_net_error);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
        mRecyclerView.setHasFixedSize(true);
        videoAdapter = new VideoPlayAdapter(this);
        mRecyclerView.setAdapter(videoAdapter);

        headerView = new ClassicHeader(this);
        headerView.setTitleTextColor(Color.WHITE);
        headerView.setLastUpdateTextColor(Color.WHITE);
        headerView.setLastUpdateTimeKey("header_last_update_time");
        footerView = new ClassicFooter(this);
        footerView.setBackgroundColor(ContextCompat.getColor(context,R.color.line_5));
        footerView.setLastUpdateTimeKey("footer_last_update_time");

        mRefreshLayout.setFooterView(footerView);
        // Refresh and load-more are both left enabled, so onRefreshBegin can be called for either
        // direction and must tell them apart by its isRefresh flag.
        mRefreshLayout.setEnableKeepRefreshView(false);
        mRefreshLayout.setDisableLoadMore(false);
        mRefreshLayout.setDisableRefresh(false);

        sensorManager=(SensorManager)getSystemService(SENSOR_SERVICE);
        orientationListener=new JZVideoPlayer.JZAutoFullscreenListener();
        // Starts the caller's video in the player above the list right away, before any list page
        // has arrived.
        playVideo(videoBean.getVideoUrl(),videoBean.getImage(),videoBean.getTitle());
    }

    /**
     * Points the shared player at a new source and title, then loads the thumbnail from pic into
     * the player's thumbImageView, with the default banner resource passed in both drawable slots.
     */
    private void playVideo(String url,String pic,String videoTitle){
        mJzVideoPlayerStandard.setUp(url
                , 0, videoTitle);
        ImageLoader.loadImage(pic,mJzVideoPlayerStandard.thumbImageView,R.mipmap.picture_defalut_banner,R.mipmap.picture_defalut_banner);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All steps share one try, so an exception stops the later steps in this block and is
        // printed rather than rethrown.
        try {
            if (isNeedCheck) {
                checkPermissions(needPermissions);
            }
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(orientationListener, sensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
            JZVideoPlayer.goOnPlayOnResume();
            // This registration and the matching unregistration in onPause bound the window in
            // which store events reach onStoreChange.
            sDispatcher.register(this);
            sDispatcher.register(videoStore);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            sensorManager.unregisterListener(orientationListener);
            JZVideoPlayer.clearSavedProgress(this, null);
            JZVideoPlayer.goOnPlayOnPause();
            sDispatcher.unregister(this);
            sDispatcher.unregister(videoStore);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(): saved progress is cleared and every player is released, so
        // playback stops once the activity is leaving.
        JZVideoPlayer.clearSavedProgress(this, null);
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.backPress() returns true the back press is consumed and the activity stays
        // open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    //-----------------------------------------------------------------------------------
    @Subscribe
    public void onStoreChange(VideoStore.VideoEvents.VideoChangeEvent event) {
        // Only the success and failure codes are handled; any other code is ignored.
        switch (event.code) {
            case VideoStore.VideoEvents.ACTION_VIDEO_SUCCESS:
                  showVideos();   //填充数据
                break;
            case VideoStore.VideoEvents.ACTION_VIDEO_FAIL:
                showToast(mRecyclerView, event.msg);
                // Rolls back the page that failed, so the next load-more asks for it again: pageNo
                // 3 fails and becomes 2, and the next pull-up sets it back to 3. Page 1 stays 1.
                if (pageNo > 1) {
                    pageNo -= 1;
                }
                // Ends the spinner for whichever of refresh or load-more is in progress.
                mRefreshLayout.refreshComplete();
                break;
        }
    }
    //数据填充
    private void showVideos() {
        // Reads the most recent page from the store's holder and appends it. Replacing the list
        // only happens because a refresh clears the adapter before it requests page 1.
        VideoDto.VideoBean videoDto = videoStore.getVideoHolder().getVideoBean();
        videoAdapter.addItems(videoDto.getVideoList());
        mRefreshLayout.refreshComplete();
        // While the response says there is no next page, load-more is in its no-more-data state.
        mRefreshLayout.setEnableLoadMoreNoMoreData(!videoDto.isIsHasNext());
    }

    @Override
    protected void loadView() {
        super.loadView();
        //刷新
        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // refreshComplete is called on this no-network branch as well as after each response,
                // so every path through the listener ends with the same call.
                if (CheckNetwork.checkNetwork(context)) {
                    // A pull-down starts again from page 1 and empties the adapter, so that the
                    // appended response becomes the whole list.
                    if (isRefresh) { //下拉刷新->刷新列表数据
                        pageNo = 1;
                        if (null != videoAdapter) {
                            videoAdapter.clear();
                        }
                        videoRequester.getVideoList(pageNo, AppConstants.pageSize);
                    } else { //上拉加载
                        // A pull-up asks for the next page; from pageNo 2 this requests page 3.
                        pageNo += 1;
                        videoRequester.getVideoList(pageNo, AppConstants.pageSize);
                    }
                } else {
                    showToast(mRecyclerView, R.string.main_net_error);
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

        //点击切换播放的视频
        videoAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                L.e("xx","点击位置 "+position);
                // The player switches only when IsFastClick.isFastClick() returns true; otherwise
                // the tap is ignored.
                if (IsFastClick.isFastClick()) {
                    // position indexes the adapter's current items.
                    VideoDto.VideoBean.VideoListBean videoListBean=videoAdapter.getItems().get(position);
                    playVideo(videoListBean.getVideoUrl(),videoListBean.getImage(),videoListBean.getTitle());
                }
            }
        });
    }


}
