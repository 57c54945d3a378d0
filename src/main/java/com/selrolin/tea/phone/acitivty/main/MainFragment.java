/*
 * Home tab fragment: a pull-to-refresh SmoothListView whose header views (banner, order marquee,
 * category channels, module, divider, hot image, activity list) sit above recommendation rows from
 * MainAdapter. The fragment fetches nothing itself: on the first online resume it asks
 * MainActivity to reload, and pull-to-refresh calls MainActivity.refreshHome. Data enters through
 * the public showMainData, together with an optional CartStore for the activity header. Offline,
 * the copy cached by SpCacheUtil is shown instead. A scroll listener hides or shows the top bar
 * barMain depending on whether the first visible row moved down or up.
 */
package com.selrolin.tea.phone.acitivty.main;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.acitivty.MainActivity;
import com.selrolin.tea.phone.acitivty.shop.search.SeachActivity;
import com.selrolin.tea.phone.adapter.MainAdapter;
import com.selrolin.tea.phone.store.CartStore;
import com.selrolin.tea.phone.model.ActivityListDto;
import com.selrolin.tea.phone.model.MainDto;
import com.selrolin.tea.phone.model.TravelingEntity;
import com.lgc.lgcutillibrary.util.data.DisplayUtil;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.selrolin.tea.phone.util.data.SpCacheUtil;
import com.selrolin.tea.phone.util.view.SmoothListView.SmoothListView;
import com.selrolin.tea.phone.util.view.cusview.HeadActivityView;
import com.selrolin.tea.phone.util.view.cusview.HeadBannerView;
import com.selrolin.tea.phone.util.view.cusview.HeadHotImgView;
import com.selrolin.tea.phone.util.view.cusview.HeadMarqueeView;
import com.selrolin.tea.phone.util.view.cusview.HeadModuleView;
import com.selrolin.tea.phone.util.view.cusview.HeaderChannelView;
import com.selrolin.tea.phone.util.view.cusview.DividerHeaderView;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.IsFastClick;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.myactivity.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment implements SmoothListView.SmoothListViewListener {
    @BindView(R.id.music_search_iv)
    ImageView musicSearchIv;
    @BindView(R.id.music_search_text)
    TextView musicSearchText;
    @BindView(R.id.music_search_rl)
    RelativeLayout musicSearchRl;
    @BindView(R.id.music_search_ll)
    RelativeLayout music_search_ll;
    @BindView(R.id.bar_main)
    LinearLayout barMain;
    @BindView(R.id.listView)
    SmoothListView smoothListView;
    @BindView(R.id.rl_bar)
    RelativeLayout rlBar;
    private List<TravelingEntity> travelingList = new ArrayList<>();
    private View rootView;
    /**
     * Static, so the value is shared by every instance of this fragment.
     */
    public static int pageNumber = 1;
    private int screenWidth;
    private HeadBannerView bannerView;
    private HeadMarqueeView marqueeView;
    private HeadModuleView moduleView;
    private HeadHotImgView hotImgView;
    private HeadActivityView activityView;
    private HeaderChannelView channelView;
    /**
     * Divider header; created once on first data and kept.
     */
    private DividerHeaderView headView;
    private MainAdapter recommendAdapter;
    /**
     * Stays true until an online onResume starts loading, so each offline resume shows the cache
     * again and the next online one still loads.
     */
    private boolean needLoad = true;
    /**
     * True until the first non-null data is written to SpCacheUtil. Data arriving later is not
     * cached.
     */
    private boolean cacheSaved = true;
    /**
     * Set by onRefresh; tells the next showMainData to discard the current adapter and install a
     * new one, then it is reset.
     */
    private boolean refreshing = false;
    /**
     * True only while a finger is dragging the list; onScroll ignores movement in that state.
     */
    private boolean userScrolling = false;
    private List<String> tabKeys;
    /**
     * First visible position seen by the last onScroll that ran outside a drag; barHidden records
     * whether barMain is hidden, so each hide or show animation runs once per change of direction.
     */
    int lastFirstVisibleItem;
    boolean barHidden = false;

    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        // mActivity is cast to MainActivity in onResume, onRefresh and the channel click, so the
        // host has to be a MainActivity.
        this.context = getContext();
        this.mActivity = mActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.e("xx", "onCreate .MainFragment...");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, rootView);
        L.e("xx", "onCreateView .MainFragment...");
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: init and initView prepare fields and list settings before loadView
        // attaches the scroll listener and setupListView enables refresh with this fragment as the
        // listener.
        init();
        initView();
        loadView();
        setupListView();
        L.e("xx", "onActivityCreated .MainFragment...");
    }

    @Override
    protected void init() {
        super.init();
        screenWidth = DisplayUtil.getScreenWidth(getActivity());
        travelingList = new ArrayList<>();
        tabKeys = new ArrayList<>();
        tabKeys.add("1");
        tabKeys.add("2");
    }

    @Override
    protected void initView() {
        super.initView();
        // Only pull-to-refresh is used; loading more is turned off here, and onLoadMore just stops
        // the footer if it is ever triggered.
        smoothListView.setLoadMoreEnable(false);
    }

    private void setupListView() {
        smoothListView.setHeadTextColor(Color.WHITE);
        smoothListView.setRefreshEnable(true);
        smoothListView.setSmoothListViewListener(this);
    }

    @OnClick(R.id.music_search_ll)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.music_search_ll:
                if (IsFastClick.isFastClick()) {
                    jumpActivityNotFinish(context, SeachActivity.class);
                }
                break;
        }
    }



    @Override
    protected void loadView() {
        super.loadView();
        smoothListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    userScrolling = true;
                } else {
                    userScrolling = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only scrolling without a finger on the list (a fling or programmatic scroll)
                // moves the bar. Example: a fling that moves the first visible item from 3 to 4
                // sets barHidden and calls HideCell(barMain) unless isAnim is set, and moving back
                // to 3 shows the bar again. lastFirstVisibleItem is not updated during a drag, so
                // the first check after a drag compares against the position from before it.
                if(!userScrolling){
                    if (firstVisibleItem > lastFirstVisibleItem) {
                        if (!barHidden) {
                            barHidden = true;
                            if (!isAnim)
                                HideCell(barMain);
                        }
                    }
                    if (firstVisibleItem < lastFirstVisibleItem) {
                        if (barHidden) {
                            barHidden = false;
                            if (!isAnim)
                                ShowCell(barMain);
                        }
                    }
                    lastFirstVisibleItem = firstVisibleItem;
                    L.e("lsh", "firstVisibleItem " + firstVisibleItem);
                    L.e("lsh", "visibleItemCount " + visibleItemCount);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        L.e("xx", "首页显示........." + isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        L.e("xx", "首页 onResume........." + needLoad);
        // Only the first online resume loads; the flag is cleared before the dialog opens, so
        // later resumes do not reload.
        if (needLoad) {
            if (CheckNetwork.checkNetwork(context)) {
                needLoad = false;
                loadDialog(context.getString(R.string.main_loading));
                ((MainActivity) mActivity).reloadCar();
            } else {
                showToast(smoothListView, R.string.main_net_error);
                // The cached bean may be null if nothing was ever saved; showMainData then just
                // calls loadDiss and returns.
                MainDto.MainBean mainBean = SpCacheUtil.getMainInfo(context);
                showMainData(mainBean, null);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        L.e("xx", "首页 onPause.........");
    }

    @Override
    public void onStop() {
        super.onStop();
        L.e("xx", "onStop .MainFragment...");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        L.e("xx", "onDestroyView .MainFragment...");
    }

    @Override
    public void onRefresh() {
        // When IsFastClick.isFastClick() returns false, no refresh is started and stopRefresh is
        // called at once, so the list header does not stay in its refreshing state.
        if(IsFastClick.isFastClick()){
            refreshing = true;
            ((MainActivity) mActivity).refreshHome();
        }else{
            smoothListView.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        L.e("liao","加载更多");
        smoothListView.stopLoadMore();
    }

    public void showMainData(MainDto.MainBean mainDto, CartStore cartStore) {
        // The dialog is closed before the null check, so a null payload still ends the loading
        // state.
        loadDiss();
        if (mainDto == null) return;

        try {
            // Saving happens before any view work, so a payload that later throws below is still
            // what gets cached.
            if (cacheSaved) {
                SpCacheUtil.saveMainInfo(context, mainDto);
                cacheSaved = false;
            }
            showBanners(mainDto.getBannerList());
            showMarquee(mainDto.getOrderrolls());
            showChannels(mainDto.getFathterCatagory());

            // Unlike the other headers, the module view is filled only the first time, and later
            // data never updates its id. A null newId is replaced with an empty string first.
            if (moduleView == null) {
                moduleView = new HeadModuleView(mActivity);
                if (mainDto.getNewId() == null) {
                    mainDto.setNewId("");
                }
                moduleView.fillView(mainDto.getNewId(), smoothListView);
            }

            if (headView == null) {
                headView = new DividerHeaderView(mActivity);
                headView.fillView("", smoothListView);
            }
            MainDto.MainBean.HotBean hot = mainDto.getHot();
            // Each header follows the same pattern: it is built and filled into the list on first
            // data and only rebound afterwards, so each is added to smoothListView once.
            if (hotImgView != null) {
                hotImgView.bindHotBean(hot);
            } else {
                hotImgView = new HeadHotImgView(mActivity);
                hotImgView.fillView(hot, smoothListView);
            }
            // The activity header appears only when a CartStore is passed and its activity list is
            // not empty; the offline path passes null and so never shows it.
            if (cartStore != null) {
                List<ActivityListDto.ActivityListBean.ActivitysBean> activities = cartStore.getActivityHolder().getActivityBean().getActivitys();
                if(!activities.isEmpty()){
                    if (headView == null) {
                        headView = new DividerHeaderView(mActivity);
                        headView.fillView("", smoothListView);
                    }
                    showActivities(cartStore);
                }
            }

            // On refresh the old adapter is cleared and dropped, so the code below takes the
            // first-time branch and sets a fresh adapter on the list instead of feeding data into
            // the old one.
            if (refreshing) {
                if (recommendAdapter != null) {
                    recommendAdapter.clearAll();
                }
                recommendAdapter = null;
                refreshing = false;
            }
            if (recommendAdapter != null) {
                L.e("smile", "下次  添加数据...");
                // An empty recommendation list puts the adapter in its no-data state; both
                // branches apply the same rule.
                if (mainDto.getRecommendList().size() == 0) {
                    recommendAdapter.setNoData(true);
                } else {
                    recommendAdapter.setNoData(false);
                }
                recommendAdapter.setData(mainDto.getRecommendList());
            } else {
                L.e("smile", "第一次  添加数据...");
                recommendAdapter = new MainAdapter(mActivity, mainDto.getRecommendList());
                if (mainDto.getRecommendList().size() == 0) {
                    recommendAdapter.setNoData(true);
                } else {
                    recommendAdapter.setNoData(false);
                }
                smoothListView.setAdapter(recommendAdapter);
            }

            smoothListView.stopLoadMore();
            smoothListView.stopRefresh();
            smoothListView.setRefreshTime(context.getString(R.string.main_tip_1));
        } catch (Exception e) {
            L.e("xx", "showMainData error: " + e);
            smoothListView.stopLoadMore();
            setError();
        }
    }

    private void showActivities(CartStore cartStore) {
        List<ActivityListDto.ActivityListBean.ActivitysBean> activitys = cartStore.getActivityHolder().getActivityBean().getActivitys();
        if (activityView != null) {
            activityView.showActivities(activitys);
        } else {
            activityView = new HeadActivityView(mActivity);
            activityView.fillView(activitys, smoothListView);
        }
    }


    public void setError() {
        loadDiss();
        smoothListView.stopRefresh();
        smoothListView.setRefreshTime(context.getString(R.string.main_tip_1));
    }

    private void showBanners(List<MainDto.MainBean.BannerListBean> bannerList) {
        if (bannerView != null) {
            bannerView.showBanners(bannerList);
        } else {
            bannerView = new HeadBannerView(mActivity);
            bannerView.fillView(bannerList, smoothListView);
        }
    }

    private void showMarquee(List<MainDto.MainBean.OrderrollsBean> orderrolls) {
        if (marqueeView != null) {
            marqueeView.setOrderRolls(orderrolls);
        } else {
            marqueeView = new HeadMarqueeView(mActivity);
            marqueeView.fillView(orderrolls, smoothListView);
        }
    }

    private void showChannels(List<MainDto.MainBean.FathterCatagoryBean> fathterCatagory) {
        if (channelView != null) {
            channelView.setChannels(fathterCatagory);
        } else {
            channelView = new HeaderChannelView(mActivity);
            channelView.fillView(fathterCatagory, smoothListView);
            // The listener is attached only when the channel view is first made; later data goes
            // through setChannels and keeps it. A tap needs both the fast-click check and a
            // network connection before MainActivity.showShopItem receives the tapped position.
            channelView.channelAdapter.setOnItemClickListener(new OnItemClickListener2() {
                @Override
                public void onItemClick(View view, int position) {
                    if (IsFastClick.isFastClick()) {
                        if (CheckNetwork.checkNetwork(context)) {
                            ((MainActivity) mActivity).showShopItem(position);
                        } else {
                            showToast(smoothListView, R.string.main_net_error);
                        }
                    }
                }
            });
        }
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        L.e("xx", "商城 onFragmentVisibleChange........." + isVisible);
    }

    @Override
    protected void onFragmentFirstVisible() {
        L.e("xx", "首页 onFragmentFirstVisible.........");
    }
}
