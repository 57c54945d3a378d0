/*
 * Shows a two-column, paged product list and opens ShopDetailActivity for a tapped item. The
 * intent extra "type" chooses the title, the adapter's discount style and the type passed to each
 * request. Pages are requested through DiscountProductActionCreator. Results arrive as
 * DiscountChangeEvent posts on sDispatcher, for which this activity and DiscountStore are
 * registered only between onResume and onPause. pageIndex is the shared cursor: pull-to-refresh
 * resets it to 1 and clears the adapter, load-more increments it, and a failed load steps it back
 * so the same page is asked for again.
 */
package com.selrolin.tea.phone.acitivty.main.distount;

import android.content.Intent;
import android.graphics.Color;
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

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.DiscountProductActionCreator;
import com.selrolin.tea.phone.acitivty.shop.detail.ShopDetailActivity;
import com.selrolin.tea.phone.adapter.DistountShopAdapter;
import com.selrolin.tea.phone.model.DistountProductDto;
import com.selrolin.tea.phone.store.DiscountStore;
import com.selrolin.tea.phone.util.constants.AppConstants;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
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
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class DistountActivity extends MyActivity {

    @BindView(R.id.f_title_tv)
    TextView f_title_tv;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView_shop)
    RecyclerView mRecyclerView;
    @BindView(R.id.smoothRefreshLayout_shop)
    SmoothRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    private ClassicHeader header;
    private ClassicFooter footer;

    private DiscountProductActionCreator productRequest;
    private DiscountStore distountStore;
    private DistountShopAdapter adapter;

    /**
     * pageIndex counts from 1. init overwrites type from the intent before any request is sent.
     */
    private int pageIndex = 1, type = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        setContentView(R.layout.activity_distount);
        // Binding must come before init and initView because both read the bound views. init must
        // also precede initView, which reads the type that init sets.
        ButterKnife.bind(this);

        initDependencies();

        initTitlebar();

        /**
         * 从上个界面取出数据，初始化变量
         */
        init();

        /**
         * 初始化view
         */
        initView();

        /**
         * 加载view
         */
        loadView();
    }

    /**
     * 初始化titlebar
     */
    @Override
    protected void initTitlebar() {
        // Styles the status bar around the top_view placeholder with a non-dark font. The
        // toolbar's back arrow sets anim_2 before finishing.
        mImmersionBar
                .statusBarView(R.id.top_view)
                .statusBarDarkFont(false)
                .addTag("addEducation")
                .init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                anim_2 = 2;
                finish();
            }
        });

    }

    @Override
    protected void init() {
        super.init();
        productRequest = new DiscountProductActionCreator(sDispatcher);
        distountStore = DiscountStore.getInstance(sDispatcher);

        // A missing extra falls back to 1. Callers that omit it get the main_module_1 title,
        // setDiscountStyle(false) and type 1 requests; any other value gets main_module_3 and
        // setDiscountStyle(true).
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            f_title_tv.setText(context.getString(R.string.main_module_1));
        } else {
            f_title_tv.setText(context.getString(R.string.main_module_3));
        }

        // Without a network connection, the first page is not requested and only a toast appears.
        // A pull-to-refresh later goes through onRefreshBegin and can try again.
        if (CheckNetwork.checkNetwork(context)) {
            productRequest.getDiscountProduct(type, pageIndex, AppConstants.pageSize);
        } else {
            showToast(mRecyclerView, R.string.main_net_error);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setHasFixedSize(true);
        adapter = new DistountShopAdapter(this);
        mRecyclerView.setAdapter(adapter);

        if (type == 1) {
            adapter.setDiscountStyle(false);
        } else {
            adapter.setDiscountStyle(true);
        }

        header = new ClassicHeader(this);
        header.setTitleTextColor(Color.WHITE);
        header.setLastUpdateTextColor(Color.WHITE);
        // The header and footer get separate last-update keys, so refresh and load-more keep their
        // own last-update times.
        header.setLastUpdateTimeKey("header_last_update_time");

        footer = new ClassicFooter(this);
        footer.setBackgroundColor(ContextCompat.getColor(context, R.color.line_5));
        footer.setLastUpdateTimeKey("footer_last_update_time");

        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.setFooterView(footer);
        // Keeps the header or footer visible while a load runs, and turns load-more on so the
        // footer can fetch the next page.
        mRefreshLayout.setEnableKeepRefreshView(true);
        mRefreshLayout.setDisableLoadMore(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Exceptions from the permission check or from registration are caught and printed, so
            // they do not escape onResume.
            if (isNeedCheck) {
                checkPermissions(needPermissions);
            }

            /**
             * 注册监听
             */
            sDispatcher.register(this);
            // The store is registered and unregistered together with the activity, so both receive
            // dispatcher events over the same resumed span.
            sDispatcher.register(distountStore);

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            /**
             * 反注册
             */
            sDispatcher.unregister(this);
            sDispatcher.unregister(distountStore);

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    @Subscribe
    public void onStoreChange(DiscountStore.DiscountEvents.DiscountChangeEvent event) {
        switch (event.code) {
            // 1: 数据已加载, 2: 出错
            case 1:

                refreshProductList();

                break;
            case 2:

                showToast(mRecyclerView, event.msg);
                // Rolling back a failed load-more makes the next attempt ask for the same page.
                // For example, a failure on page 3 returns pageIndex to 2, and the next load-more
                // raises it to 3 again. A failure on page 1 leaves it at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // Ends the header or footer animation for both refresh and load-more failures, so
                // another pull can start.
                mRefreshLayout.refreshComplete();
                break;
            default:
                break;
        }
    }

    /**
     * Appends the page the store currently holds. On pull-to-refresh the adapter was cleared
     * first, so page 1 replaces the old list, while later pages extend it.
     */
    private void refreshProductList() {
        DistountProductDto.DistountProductBean productList = distountStore.getDiscountHolder().getDiscountBean();

        // The no-data view is shown only when the first page comes back empty.
        if (productList.getProductList().size() == 0 && pageIndex == 1) {
            showNoDataView2(ll_nodata, mRefreshLayout, true);
        } else {
            showNoDataView2(ll_nodata, mRefreshLayout, false);
        }
        // Items are appended even when the no-data view is chosen. With 0 items on page 2, earlier
        // pages stay visible and the no-data view is not shown.
        adapter.addItems(productList.getProductList());

        mRefreshLayout.refreshComplete();
        // Load-more is marked as exhausted while the response reports no next page.
        mRefreshLayout.setEnableLoadMoreNoMoreData(!productList.isIsHasNext());
    }

    @Override
    protected void loadView() {
        super.loadView();
        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // When offline, pageIndex is left unchanged and refreshComplete stops the header
                // or footer from staying in its loading state.
                if (CheckNetwork.checkNetwork(context)) {

                    // true: 下拉刷新从第一页加载, false: 加载下一页
                    if (isRefresh) {
                        pageIndex = 1;
                        if (adapter != null) {
                            // Clearing before the request means page 1's items are added to an
                            // empty list when the response reaches refreshProductList.
                            adapter.clear();
                        }
                        productRequest.getDiscountProduct(type, pageIndex, AppConstants.pageSize);
                    } else {
                        // Incremented before the request. onStoreChange decrements it again if
                        // that request reports an error.
                        pageIndex++;
                        productRequest.getDiscountProduct(type, pageIndex, AppConstants.pageSize);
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

        adapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                // Proceeds only when IsFastClick.isFastClick() returns true. The position indexes
                // the adapter's current items, and that item's id is passed as the "shopId" extra.
                if (IsFastClick.isFastClick()) {
                    L.e("xx", "点击位置 " + position);
                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    intent.putExtra("shopId", adapter.getItems().get(position).getId());
                    startActivity(intent);
                }
            }
        });
    }
}
