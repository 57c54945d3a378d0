/*
 * Shows one activity's detail page: a looping image banner, a date range, HTML content in a
 * WebView and an apply button. onCreate runs initTitlebar before init, which matters because
 * initTitlebar reads the id extra that init's loadDetail sends through ActivityActionCreator on
 * the shared sDispatcher. The result comes back as an ActivityChangeEvent to onStoreChange, which
 * reads the loaded bean from ActivityStore and fills the views. Both this activity and the store
 * are registered on the dispatcher only between onResume and onPause.
 */
package com.selrolin.tea.phone.acitivty.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.model.ActivityDedailDto;
import com.selrolin.tea.phone.util.view.GildeImageView.GlideImageView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.IsFastClick;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;

import java.util.List;

public class ActivityDetailActivity extends MyActivity {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.apply_tv)
    TextView applyTv;
    @BindView(R.id.loop_view_pager)
    RollPagerView loopViewPager;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.right_wv)
    WebView rightWv;
    /**
     * Activity id from the "id" intent extra; used for the detail request and passed on to
     * SignUpActivity.
     */
    private String id;
    private com.selrolin.tea.phone.action.ActivityActionCreator activityRequest;
    private com.selrolin.tea.phone.store.ActivityStore activityStore;
    private BannerPagerAdapter bannerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ActivityStack.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initTitlebar();
        initHandler();
        init();
        initView();
        loadView();

    }

    @Override
    protected void initTitlebar() {
        mImmersionBar
                .statusBarView(R.id.top_view)
                .statusBarDarkFont(false)
                .addTag("video")
                .init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anim_2 = 2;
                finish();
            }
        });
        Intent intent = getIntent();
        // The id has to be set here, before init calls loadDetail; a missing extra leaves it null.
        id = intent.getStringExtra("id");
        String title = intent.getStringExtra("title");
        fTitleTv.setText(title);
    }

    @Override
    protected void init() {
        super.init();
        activityRequest = new com.selrolin.tea.phone.action.ActivityActionCreator(sDispatcher);
        activityStore = com.selrolin.tea.phone.store.ActivityStore.getInstance(sDispatcher);
        setWebView(rightWv);
        loadDetail();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void loadView() {
        super.loadView();
    }

    public void loadDetail() {
        // Offline, no request is sent and no dialog is opened, so only the toast appears and the
        // views stay empty.
        if (CheckNetwork.checkNetwork(context)) {
            loadDialog(getString(R.string.main_process));
            activityRequest.getActivityDetail(id);
        } else {
            showToast(fTitleTv, R.string.main_net_error);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The store is registered and unregistered together with the activity, tying both
        // subscriptions to the time this screen is in the foreground.
        sDispatcher.register(this);
        sDispatcher.register(activityStore);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sDispatcher.unregister(this);
        sDispatcher.unregister(activityStore);
    }

    @Subscribe
    public void onStoreChange(com.selrolin.tea.phone.store.ActivityStore.ActivityEvents.ActivityChangeEvent event) {
        // 1: detail loaded, 2: request failed
        switch (event.code) {
            // Both codes close the loading dialog opened by loadDetail; any other code is ignored
            // and leaves the dialog open.
            case 1:
                loadDiss();
                showDetail();
                break;
            case 2:
                loadDiss();
                showToast(fTitleTv, event.msg);
                break;
        }
    }

    private void showDetail() {
        // The bean is read from the store's holder rather than from the event, so the store must
        // have saved it before posting code 1.
        ActivityDedailDto.ActivityDetailBean bean = activityStore.getDetailHolder().getDetailBean();
        setBanners(bean.getBannerSrcs());
        // Example: start "A" and end "B" give the activity_data label followed by "A——B".
        timeTv.setText(getString(R.string.activity_data)+bean.getStartTime()+"——"+bean.getEndTime());
        // The encoding argument makes non-ASCII HTML content decode as UTF-8.
        rightWv.loadDataWithBaseURL(null, bean.getContent(), "text/html", "utf-8", null);
        // Type 1 hides the apply button entirely (GONE, so it takes no space); every other type
        // shows it.
        if(bean.getType()==1){
            applyTv.setVisibility(View.GONE);
        }else{
            applyTv.setVisibility(View.VISIBLE);
        }
    }

    private void setBanners(List<String> banners) {
        if (loopViewPager != null) {
            // Pages auto-advance every 3000 ms; a fresh adapter is built on each call, so repeated
            // loads replace the banner data instead of adding to it.
            loopViewPager.setPlayDelay(3000);
            bannerAdapter = new BannerPagerAdapter(loopViewPager);
            bannerAdapter.setData(banners);
            loopViewPager.setAdapter(bannerAdapter);
        }

    }

    @OnClick(R.id.apply_tv)
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply_tv:
                Intent intent=new Intent(context, SignUpActivity.class);
                intent.putExtra("id",id);
                // The intent is built first but only started when IsFastClick.isFastClick()
                // returns true, so a false result silently drops the tap.
                if(IsFastClick.isFastClick()){
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Supplies banner pages to RollPagerView's looping pager; getRealCount reports the number of
     * distinct images.
     */
    private class BannerPagerAdapter extends LoopPagerAdapter {
        List<String> list;

        public void setData(List<String> images) {
            // setData has to run before the pager asks for pages, since getView and getRealCount
            // read list directly.
            this.list = images;
            notifyDataSetChanged();
        }

        public BannerPagerAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            Log.i("RollViewPager","getView:"+list.get(position));
            // A new image view is made for each requested position, loaded from the URL at that
            // position with the default banner drawable as placeholder, and cropped to fill the
            // page.
            GlideImageView iv = new GlideImageView(context);
            iv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            iv.loadImage(list.get(position), R.mipmap.picture_defalut_banner);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return iv;
        }

        @Override
        public int getRealCount() {
            return list.size();
        }
    }
}
