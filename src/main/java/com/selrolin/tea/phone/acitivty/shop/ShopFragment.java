/*
 * Shows a two-column product grid with a horizontal category strip above it, a refresh and
 * load-more layout, and a search entry. Each request goes through the host MainActivity's
 * refreshShopGoods with the current category id and page number. Results come back through
 * showMarketData, which replaces or appends products depending on isRefresh, or through setError
 * on failure. The first load runs when the fragment is first visible; offline, it shows the cached
 * first response instead. A category chosen before that first visibility is held in
 * pendingCategoryLoad until data arrives.
 */
package com.selrolin.tea.phone.acitivty.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.selrolin.tea.phone.adapter.MainShopAdapter;
import com.selrolin.tea.phone.adapter.ShopIntorAdapter;
import com.selrolin.tea.phone.model.MarketDto;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.selrolin.tea.phone.util.data.SpCacheUtil;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.IsFastClick;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.myactivity.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;
import me.dkzwm.widget.srl.indicator.IIndicator;

/*
 * 商城fragment
 * */
public class ShopFragment extends BaseFragment {
    @BindView(R.id.smoothRefreshLayout_shop)
    SmoothRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView_shop)
    RecyclerView mRecyclerView;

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

    @BindView(R.id.recyclerView_intor)
    RecyclerView recyclerView_intor;

    @BindView(R.id.music_search_ll)
    RelativeLayout music_search_ll;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    private View rootView;

    private ClassicHeader classicHeader;
    private ClassicFooter classicFooter;
    private MainShopAdapter mainShopAdapter;
    /**
     * When true, the next showMarketData replaces the product list; when false, it appends, as a
     * load-more does.
     */
    private boolean isRefresh;

    /**
     * Reset to 1 on refresh, incremented for load-more, and stepped back by setError when a
     * load-more fails.
     */
    private int pageIndex = 1;    // 数据页码
    /**
     * Category id sent with every request; empty until the first response with categories sets it
     * to the first category's id.
     */
    private String fatherCatagory = "";

    List<MarketDto.MarketBean.CatagorieListBean> catagorieList = new ArrayList<>();
    boolean isFirstCategory = true;

    ShopIntorAdapter intorAdapter;
    public int position = 0; // 当前选择的分类

    private boolean hasBeenVisible = false; // 是否已经第一次显示过
    /**
     * Set by selectCategory so that the next showMarketData runs updateCategory once the category
     * list is filled.
     */
    private boolean pendingCategoryLoad = false; // 是否等待加载分类数据

    /**
     * True only while the user drags, so onScrolled ignores finger-driven moves and reacts to
     * settling or fling scrolling.
     */
    private boolean isScrolling = false;
    /**
     * Running sum of dy, added only in the direction that could flip isCellHidden; it is not reset
     * when the state flips.
     */
    private int scrollDistance;
    boolean isCellHidden = false;

    /**
     * Only the first non-null response is written to SpCacheUtil, which is what the offline path
     * in onFragmentFirstVisible reads back.
     */
    private boolean isFirstData = true;

    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        context = getContext();
        this.mActivity = mActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Views must be bound before initView and loadView, since both use the bound fields.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, rootView);
        init();
        initView();
        loadView();
    }

    @Override
    protected void init() {
        super.init();
        L.e("xx","商城 init.........");
        isRefresh = true;
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setHasFixedSize(true);
        mainShopAdapter = new MainShopAdapter(getActivity());
        mRecyclerView.setAdapter(mainShopAdapter);

        classicHeader = new ClassicHeader(getActivity());
        classicHeader.setTitleTextColor(0xffffffff);
        classicHeader.setLastUpdateTextColor(0xffffffff);
        // The keys name where the header and footer store their last-update times, keeping the two
        // separate.
        classicHeader.setLastUpdateTimeKey("header_last_update_time");

        classicFooter = new ClassicFooter(getActivity());
        classicFooter.setBackgroundColor(ContextCompat.getColor(context, R.color.line_5));
        classicFooter.setLastUpdateTimeKey("footer_last_update_time");
        mRefreshLayout.setHeaderView(classicHeader);
        mRefreshLayout.setFooterView(classicFooter);
        mRefreshLayout.setEnableKeepRefreshView(true);
        mRefreshLayout.setDisableLoadMore(false);

        // 分类列表
        recyclerView_intor.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        intorAdapter = new ShopIntorAdapter(context);
        recyclerView_intor.setAdapter(intorAdapter);
    }

    @Override
    protected void loadView() {
        super.loadView();
        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean b) {
                // The flag goes straight to requestData, where true restarts at page 1 and false
                // asks for the next page.
                requestData(b);
            }
        });

        mRefreshLayout.addOnUIPositionChangedListener(new SmoothRefreshLayout.OnUIPositionChangedListener() {
            @Override
            public void onChanged(byte status, IIndicator indicator) {
                if (mRefreshLayout.isRefreshing()) {
                }
            }
        });

        mainShopAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                // Returns early when IsFastClick reports the tap as too soon, so quick repeated
                // taps open one detail screen.
                if (!IsFastClick.isFastClick()) return;
                Intent intent = new Intent(context, ShopDetailActivity.class);
                // The position indexes the adapter's current product list, which holds every
                // loaded page in order.
                intent.putExtra("shopId", mainShopAdapter.getProducts().get(position).getId());
                context.startActivity(intent);
            }
        });

        intorAdapter.setItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                ShopFragment.this.isRefresh = true;
                // Clears any no-more-data state left by the previous category, so load-more works
                // again for the new one.
                mRefreshLayout.setEnableLoadMoreNoMoreData(false);
                if (CheckNetwork.checkNetwork(context)) {
                    selectCategory(position);
                } else {
                    showToast(mRefreshLayout, R.string.main_net_error);
                }
            }
        });

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                } else {
                    isScrolling = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Ignores moves while dragging; the cell strip is shown or hidden only by the
                // remaining scroll after the finger lifts.
                if (isScrolling) {
                    return;
                }

                // The cast holds because the grid's GridLayoutManager is a LinearLayoutManager.
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (firstVisibleItem == 0) {
                    if (isCellHidden) {
                        isCellHidden = false;
                        ShowCell(frameLayout);
                    }
                } else {
                    // Example: while shown, dy values of 10, 10 and 10 sum to 30, passing 25 and
                    // hiding the strip; from 30 the sum must then fall below -25, so more than 55
                    // of upward scroll shows it again.
                    if (scrollDistance > 25 && !isCellHidden) {
                        isCellHidden = true;
                        HideCell(frameLayout);
                    }

                    if (scrollDistance < -25 && isCellHidden) {
                        isCellHidden = false;
                        ShowCell(frameLayout);
                    }
                }
                // Only downward dy counts while shown and only upward dy while hidden, so small
                // moves the other way do not cancel the sum.
                if ((!isCellHidden && dy > 0) || (isCellHidden && dy < 0)) {
                    scrollDistance += dy;
                }
            }

        });
    }

    /**
     * Refresh clears the adapter and restarts at page 1; otherwise the page advances before the
     * request, and setError undoes that on failure.
     */
    public void requestData(boolean refresh) {
        isRefresh = refresh;
        if (CheckNetwork.checkNetwork(context)) {
            if (refresh) {
                pageIndex = 1;
                if (mainShopAdapter != null) {
                    mainShopAdapter.clear();
                }
                requestMarketData();
            } else {
                ++pageIndex;
                requestMarketData();
            }
        } else {
            // Offline, refreshComplete still ends the pull or load-more indicator so the layout
            // does not stay stuck.
            showToast(mRefreshLayout, R.string.main_net_error);
            mRefreshLayout.refreshComplete();
        }
    }

    /**
     * Stores the index and replaces the product list on the next result; before the first
     * visibility the request waits for showMarketData.
     */
    public void selectCategory(int position) {
        this.position = position;
        // The new category's products replace the list, also after a load-more.
        isRefresh = true;
        pendingCategoryLoad = true;
        if(hasBeenVisible) {
            // With an empty list, updateCategory finds no category, so the page is not reset.
            if (intorAdapter.getCategoryList().size() > 0) {
                pageIndex = 1;
            }
            updateCategory();
        }
    }
    /**
     * Requests the selected category only when its id differs from the current one; an index
     * outside the list throws and is caught, leaving state unchanged.
     */
    private void updateCategory() {
        try {
            String id = intorAdapter.getCategoryList().get(position).getId();
            // Reselecting the current category, such as index 0 just after the first response set
            // it, sends no request.
            if(!fatherCatagory.equals(id)) {
                fatherCatagory = id;
                intorAdapter.selectedId = fatherCatagory;
                intorAdapter.notifyDataSetChanged();
                // pageIndex is not changed here; selectCategory sets it to 1 beforehand.
                requestMarketData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.music_search_ll})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.music_search_ll:
                if (!IsFastClick.isFastClick()) {
                    return;
                }
                // 搜索
                jumpActivityNotFinish(context, SeachActivity.class);
                break;
        }
    }

    /**
     * The host activity must be a MainActivity, or this cast throws; the answer arrives later
     * through showMarketData or setError.
     */
    private void requestMarketData() {
        ((MainActivity) mActivity).refreshShopGoods(fatherCatagory, pageIndex);
    }


    /**
     * Null input only dismisses the loading state, such as when the offline cache is empty;
     * exceptions inside the block are swallowed.
     */
    public void showMarketData(MarketDto.MarketBean marketDto) {
        loadDiss();

        if (marketDto != null) {
            try {
                if(isFirstData) {
                    SpCacheUtil.saveShopInfo(context, marketDto);
                    isFirstData = false;
                }
                if (isRefresh) {
                    mainShopAdapter.setProducts(marketDto.getProductList());
                } else {
                    mainShopAdapter.addProducts(marketDto.getProductList());
                }

                mRefreshLayout.refreshComplete();

                L.e("lsh", marketDto.isIsHasNext() + "*--------*");
                // The no-more-data flag follows each response, so the footer stops offering
                // load-more after the last page.
                if (!marketDto.isIsHasNext()) {
                    mRefreshLayout.setEnableLoadMoreNoMoreData(true);
                } else {
                    mRefreshLayout.setEnableLoadMoreNoMoreData(false);
                }

                catagorieList = marketDto.getCatagorieList();
                // Runs once, on the first response with categories: if it lists A and B,
                // fatherCatagory becomes A without a new request.
                if (isFirstCategory && catagorieList.size() > 0) {
                    fatherCatagory = catagorieList.get(0).getId();
                    intorAdapter.selectedId = fatherCatagory;
                    isFirstCategory = false;
                }
                if (catagorieList.size() == 0 && isCellHidden) {
                    // 如果分类为空 直接显示出来
                    isScrolling = true;
                    isCellHidden = false;
                    ShowCell(frameLayout);
                }

                intorAdapter.setDataList(catagorieList);

                // Runs after setDataList so updateCategory reads the fresh category list at the
                // stored position.
                if(pendingCategoryLoad) {
                    pendingCategoryLoad = false;
                    updateCategory();
                }

            } catch (Exception e) {
            }
        }
    }



    /**
     * Example: a failed load-more of page 2 steps pageIndex back to 1, so the next load-more asks
     * for page 2 again.
     */
    public void setError() {
        if (!isRefresh) {
            --pageIndex;
        }
        mRefreshLayout.refreshComplete();
        mainShopAdapter.notifyDataSetChanged();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        L.e("xx", "商城显示........."+isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        L.e("xx", "商城 onResume.........");
    }
    @Override
    public void onPause() {
        super.onPause();
        L.e("xx", "商城 onPause.........");
    }
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        L.e("xx", "商城 onFragmentVisibleChange........."+isVisible);
    }

    @Override
    protected void onFragmentFirstVisible() {
        hasBeenVisible = true;
        L.e("xx", "商城 第一次显示 onFragmentFirstVisible........."+hasBeenVisible);
        if (CheckNetwork.checkNetwork(context)) {
            requestData(true);
        } else {
            showToast(mRefreshLayout, R.string.main_net_error);
            // The cached response goes through the same path as live data, so categories and
            // products appear offline too.
            showMarketData(SpCacheUtil.getShopInfo(context));
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



}
