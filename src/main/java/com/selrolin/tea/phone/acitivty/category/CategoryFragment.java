/*
 * Shows a product grid filtered by three nested category levels, with a search entry and load-more
 * paging. Tapping an entry in any of the three category lists resets the page to 1 and stores the
 * chosen ids in fatherCatagory, childCatagory and secondChildCatagory. loadShopList then hands
 * those ids to MainActivity.refreshShopCategories. A response comes back through showMarketClass,
 * which rebuilds only the category lists flagged by firstLoad, fatherChanged or childChanged, then
 * fills the grid and the footer state; setError is the failure path. Views are bound in
 * onCreateView, adapters are made in initView and listeners are set on those adapters in loadView,
 * so that order must hold.
 */
package com.selrolin.tea.phone.acitivty.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.acitivty.MainActivity;
import com.selrolin.tea.phone.acitivty.shop.detail.ShopDetailActivity;
import com.selrolin.tea.phone.acitivty.shop.search.SeachActivity;
import com.selrolin.tea.phone.adapter.MainShopCateAdapter;
import com.selrolin.tea.phone.adapter.ShopCateIntorAdapter;
import com.selrolin.tea.phone.adapter.ShopCateTwoAdapter;
import com.selrolin.tea.phone.adapter.ShopCateYearAdapter;
import com.selrolin.tea.phone.model.MarketClassDto;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.selrolin.tea.phone.util.data.SpCacheUtil;
import com.selrolin.tea.phone.util.view.SpaceItemDecoration;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.IsFastClick;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.myactivity.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.indicator.IIndicator;

public class CategoryFragment extends BaseFragment {

    @BindView(R.id.music_search_iv)
    ImageView musicSearchIv;
    @BindView(R.id.music_search_text)
    TextView musicSearchText;
    @BindView(R.id.music_search_rl)
    RelativeLayout musicSearchRl;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.iv_placeholder_image)
    ImageView ivPlaceholderImage;
    @BindView(R.id.tv_placeholder_tip)
    TextView tvPlaceholderTip;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.recyclerView_left)
    RecyclerView recyclerView_left;
    @BindView(R.id.recyclerView_intor)
    RecyclerView recyclerView_intor;
    @BindView(R.id.recyclerView_year)
    RecyclerView recyclerView_year;
    @BindView(R.id.smoothRefreshLayout_shop)
    SmoothRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView_shop)
    RecyclerView mRecyclerView;
    @BindView(R.id.music_search_ll)
    RelativeLayout music_search_ll;

    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    /**
     * Products go to mainShopCateAdapter; the top level goes to shopCateIntorAdapter, the middle
     * level to shopCateTwoAdapter (shown in recyclerView_left) and the lowest level to
     * shopCateYearAdapter. Each category adapter's selectedId marks its highlighted entry.
     */
    private MainShopCateAdapter mainShopCateAdapter;
    private ShopCateTwoAdapter shopCateTwoAdapter;
    private ShopCateIntorAdapter shopCateIntorAdapter;
    private ShopCateYearAdapter shopCateYearAdapter;
    /**
     * Page requested next: starts at 1, goes back to 1 on every filter change, rises by one per
     * load-more pull and drops by one in setError when above 1.
     */
    private int pageNo = 1;
    /**
     * An empty string means no filter at that level; tapping the synthetic first "all" entry of
     * the child or lowest list sets the matching id back to "".
     */
    private String fatherCatagory = "";//父分类
    private String childCatagory = "";//子分类
    private String secondChildCatagory = "";//孙子分类
    /**
     * These flags tell showMarketClass which category lists the next response should rebuild;
     * click handlers set them and showMarketClass clears them once applied.
     */
    boolean firstLoad = true;
    boolean fatherChanged = false;
    boolean childChanged = false;
    private View rootView;
    private boolean loadingFlag = false;
    boolean isShowNoData = false;
    /**
     * Only the first non-null response is written to the category cache that
     * onFragmentFirstVisible reads when offline.
     */
    private boolean needSaveCache = true;
    private ClassicFooter footerView;

    public CategoryFragment() {

    }

    /**
     * Fills the base-class context and mActivity fields; loadShopList casts mActivity to
     * MainActivity, so the host must be that activity.
     */
    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        context = getContext();
        this.mActivity = mActivity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_category, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, rootView);
        // init, initView and loadView run in this order because loadView attaches listeners to
        // adapters that initView creates.
        init();
        initView();
        loadView();
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void initView() {
        super.initView();

        // The top and lowest category levels scroll horizontally, the middle level is a vertical
        // list and products fill a two-column grid.
        recyclerView_intor.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false));
        recyclerView_year.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false));
        recyclerView_left.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(2));
        mainShopCateAdapter = new MainShopCateAdapter(getActivity());
        mRecyclerView.setAdapter(mainShopCateAdapter);

        // The footer is the load-more indicator; keeping the refresh view lets it stay visible
        // while the next page loads.
        footerView = new ClassicFooter(getActivity());
        footerView.setBackgroundColor(ContextCompat.getColor(context, R.color.line_5));
        footerView.setLastUpdateTimeKey("footer_last_update_time");
        mRefreshLayout.setFooterView(footerView);
        mRefreshLayout.setEnableKeepRefreshView(true);
        mRefreshLayout.setDisableLoadMore(false);

        shopCateIntorAdapter = new ShopCateIntorAdapter(context);
        shopCateTwoAdapter = new ShopCateTwoAdapter(context);
        shopCateYearAdapter = new ShopCateYearAdapter(context);
        recyclerView_intor.setAdapter(shopCateIntorAdapter);
        recyclerView_year.setAdapter(shopCateYearAdapter);
        recyclerView_left.setAdapter(shopCateTwoAdapter);
    }

    @OnClick({R.id.music_search_ll})
    public void click(View view) {
        switch (view.getId()) {

            case R.id.music_search_ll:
                // The search screen opens only when IsFastClick.isFastClick() returns true, which
                // limits repeated taps.
                if (IsFastClick.isFastClick()) {
                    jumpActivityNotFinish(context, SeachActivity.class);
                }
                break;

        }

    }

    @Override
    protected void loadView() {
        super.loadView();
        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {

            @Override
            public void onRefreshBegin(boolean isRefresh) {
                if (CheckNetwork.checkNetwork(context)) {
                    // only load-more pulls fetch the next page
                    if (!isRefresh) {
                        pageNo++;
                        loadShopList();
                    }
                } else {
                    showToast(mRefreshLayout, R.string.main_net_error);
                    // Without a network no request is sent, so the indicator must be ended here or
                    // it keeps spinning.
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
        mainShopCateAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                if (IsFastClick.isFastClick()) {
                    // The tapped product's id is passed under the "shopId" extra, read from the
                    // adapter's current product list at the same position.
                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    intent.putExtra("shopId", mainShopCateAdapter.getProducts().get(position).getId());
                    context.startActivity(intent);
                }
            }

        });
        shopCateIntorAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                String selectCode = shopCateIntorAdapter.getData().get(position).getId();
                // Tapping the entry that is already selected does nothing, so no duplicate request
                // is sent.
                if (shopCateIntorAdapter.selectedId.equals(selectCode)) return;
                if (CheckNetwork.checkNetwork(context)) {
                    pageNo = 1;
                    //父分类
                    shopCateIntorAdapter.selectedId = shopCateIntorAdapter.getData().get(position).getId();
                    fatherCatagory = shopCateIntorAdapter.selectedId;
                    recyclerView_intor.scrollToPosition(position);
                    // A new top-level choice drops both lower selections, because the lower lists
                    // will be replaced by the response.
                    shopCateTwoAdapter.selectedId = "";
                    shopCateYearAdapter.selectedId = "";

                    childCatagory = "";
                    secondChildCatagory = "";
                    shopCateIntorAdapter.notifyDataSetChanged();
                    // The grid is emptied before page 1 arrives so products from the previous
                    // filter are not mixed with the new ones.
                    if (mainShopCateAdapter.getProducts().size() > 0) {
                        mainShopCateAdapter.clear();
                    }
                    // fatherChanged makes showMarketClass rebuild both lower lists and pick their
                    // default entries.
                    fatherChanged = true;
                    loadShopList();
                } else {
                    showToast(mRefreshLayout, R.string.main_net_error);
                }
            }
        });

        shopCateYearAdapter.setItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {

                String selectCode = shopCateYearAdapter.getCategoryList().get(position).getId();
                if (shopCateYearAdapter.selectedId.equals(selectCode)) return;
                if (CheckNetwork.checkNetwork(context)) {
                    pageNo = 1;
                    shopCateYearAdapter.selectedId = selectCode;
                    // Position 0 is the "all" entry that showMarketClass inserts, so it clears the
                    // lowest-level filter instead of sending that entry's id.
                    if (position == 0) {
                        secondChildCatagory = "";
                    } else {
                        secondChildCatagory = shopCateYearAdapter.selectedId;
                    }
                    if (mainShopCateAdapter.getProducts().size() > 0) {
                        mainShopCateAdapter.clear();
                    }
                    recyclerView_year.scrollToPosition(position);
                    shopCateYearAdapter.notifyDataSetChanged();
                    loadShopList();
                } else {
                    showToast(mRefreshLayout, R.string.main_net_error);
                }
            }
        });

        shopCateTwoAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                String selectCode = shopCateTwoAdapter.getData().get(position).getId();
                if (shopCateTwoAdapter.selectedId.equals(selectCode)) return;
                if (CheckNetwork.checkNetwork(context)) {
                    pageNo = 1;
                    // Choosing a middle-level entry clears the lowest-level choice, and
                    // childChanged makes the next response rebuild that list.
                    shopCateYearAdapter.selectedId = "";
                    secondChildCatagory = "";
                    //子分类
                    shopCateTwoAdapter.selectedId = shopCateTwoAdapter.getData().get(position).getId();
                    if (position == 0) {
                        childCatagory = "";
                    } else {
                        childCatagory = shopCateTwoAdapter.selectedId;
                    }
                    if (mainShopCateAdapter.getProducts().size() > 0) {
                        mainShopCateAdapter.clear();
                    }
                    childChanged = true;
                    recyclerView_left.scrollToPosition(position);
                    shopCateTwoAdapter.notifyDataSetChanged();
                    loadShopList();
                } else {
                    showToast(mRefreshLayout, R.string.main_net_error);
                }
            }
        });
    }


    /**
     * Sends the current three ids and page number to the host activity; the fragment itself makes
     * no request.
     */
    public void loadShopList() {
        ((MainActivity) mActivity).refreshShopCategories(fatherCatagory, childCatagory, secondChildCatagory, pageNo);
    }

    /**
     * Applies a category-and-products response: the loading dialog is dismissed first, and a null
     * bean changes nothing else.
     */
    public void showMarketClass(MarketClassDto.MarketClassBean bean) {
        loadDiss();
        if (null != bean) {
            try {
                if (needSaveCache) {
                    SpCacheUtil.saveCategory(context, bean);
                    needSaveCache = false;
                }

                List<MarketClassDto.MarketClassBean.FatherCatagoryListBean> fatherCatagoryList = bean.getFatherCatagoryList();
                List<MarketClassDto.MarketClassBean.ChildCatagoryListBean> childList = new ArrayList<>();
                List<MarketClassDto.MarketClassBean.SecondChildCatagoryBean> secondList = new ArrayList<>();
                // On the first response the top-level list is filled and its first entry
                // highlighted, while fatherCatagory stays "" until the user taps an entry.
                if (firstLoad) {
                    if (fatherCatagoryList.size() > 0) {
                        //默认选择第一个父类目
                        shopCateIntorAdapter.selectedId = fatherCatagoryList.get(0).getId();
                    }
                    shopCateIntorAdapter.setData(fatherCatagoryList);
                }

                if (fatherChanged || firstLoad) {
                    // The middle and lowest lists get a leading "all" entry only when the response
                    // has real entries; with none, the adapter receives an empty list.
                    if (bean.getChildCatagoryList().size() > 0) {
                        MarketClassDto.MarketClassBean.ChildCatagoryListBean childCatagoryListBean = new MarketClassDto.MarketClassBean.ChildCatagoryListBean();
                        childCatagoryListBean.setCatagory(context.getString(R.string.main_shop_cate_all));
                        childCatagoryListBean.setId("aaa");
                        childList.add(childCatagoryListBean);
                        childList.addAll(bean.getChildCatagoryList());
                    }
                    shopCateTwoAdapter.setData(childList);
                }
                if (fatherChanged || childChanged || firstLoad) {
                    if (bean.getSecondChildCatagoryList().size() > 0) {
                        MarketClassDto.MarketClassBean.SecondChildCatagoryBean secondCatagoryBean = new MarketClassDto.MarketClassBean.SecondChildCatagoryBean();
                        secondCatagoryBean.setCatagory(context.getString(R.string.main_shop_cate_all));
                        secondCatagoryBean.setId("aaa");
                        secondList.add(secondCatagoryBean);
                        secondList.addAll(bean.getSecondChildCatagoryList());
                    }
                    shopCateYearAdapter.setDataList(secondList);
                }

                if (fatherChanged || firstLoad) {
                    shopCateTwoAdapter.selectedId = "";
                    shopCateYearAdapter.selectedId = "";
                    fatherChanged = false;
                    // Example: with "all" plus three real entries the size is 4, so "all" is
                    // highlighted; with no real entries the list is empty and nothing is
                    // highlighted.
                    if (childList.size() > 1) {
                        //默认选择第一个子类目
                        shopCateTwoAdapter.selectedId = childList.get(0).getId();
                    }
                    if (secondList.size() > 0) {
                        //默认选择第一个子类目
                        shopCateYearAdapter.selectedId = secondList.get(0).getId();
                    }
                }
                if (childChanged) {
                    shopCateYearAdapter.selectedId = "";
                    childChanged = false;
                    // Here the lowest list needs more than just "all" before its first entry is
                    // highlighted.
                    if (secondList.size() > 1) {
                        //默认选择第一个子类目
                        shopCateYearAdapter.selectedId = secondList.get(0).getId();
                    }
                }
                firstLoad = false;
                // The grid's measured width is passed so the adapter can size product cells.
                int measuredWidth = mRecyclerView.getMeasuredWidth();
                L.e("xx", "with " + measuredWidth);
                mainShopCateAdapter.setProducts(bean.getProductList(), measuredWidth);
                // The no-data view is shown only when the first page comes back empty.
                if (bean.getProductList().size() == 0 && pageNo == 1) {
                    showNoDataView2(ll_nodata, mRefreshLayout, true);
                    L.e("xx", "isShow " + isShowNoData);
                } else {
                    showNoDataView2(ll_nodata, mRefreshLayout, false);
                }
                mRefreshLayout.refreshComplete();

                // When the server reports no further page, the footer switches to its no-more-data
                // state and stops offering load-more.
                if (!bean.isIsHasNext()) {
                    mRefreshLayout.setEnableLoadMoreNoMoreData(true);
                } else {
                    mRefreshLayout.setEnableLoadMoreNoMoreData(false);
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Failure path. Filters stay as they were, and a failed load-more steps pageNo back so the
     * next pull asks for the same page again.
     */
    public void setError() {
        // Example: a load-more asking for page 3 fails, pageNo returns to 2, and the next pull
        // asks for 3 again; page 1 is never reduced below 1.
        loadDiss();
        if (pageNo > 1) {
            pageNo--;
        }
        mRefreshLayout.refreshComplete();
        mainShopCateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        L.e("xx", "分类 onResume.........");
    }

    @Override
    public void onPause() {
        super.onPause();
        L.e("xx", "分类 onPause.........");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        L.e("xx", "分类........." + isVisibleToUser);
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        L.e("xx", "分类 onFragmentVisibleChange........." + isVisible);

    }

    /**
     * Runs once, when the fragment is first shown: online it requests page 1, offline it shows the
     * cached response, and if the cache gives null only the loading dialog is dismissed.
     */
    @Override
    protected void onFragmentFirstVisible() {
        loadDialog(context.getString(R.string.main_loading));
        if (CheckNetwork.checkNetwork(context)) {
            loadShopList();
        } else {
            showToast(mRefreshLayout, R.string.main_net_error);
            showMarketClass(SpCacheUtil.getCategory(context));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
