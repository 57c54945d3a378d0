/*
 * Product search screen: keeps the current keyword, price range, sort code and page number, sends
 * them to ProductActionCreator.searchProduct, and renders the result when SearchStore posts a
 * SearchChangeEvent on the shared dispatcher. Every new search goes through doSearch, which resets
 * to page 1 and clears the grid, while pull-up load-more raises the page and appends. A search
 * panel with a comma-joined history saved through SpCacheUtil swaps places with the product list
 * under searchMode. A right-hand drawer holding RightSideslipLay supplies the price range. The
 * activity and the store receive dispatcher events only between onResume and onPause.
 */
package com.selrolin.tea.phone.acitivty.shop.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.acitivty.shop.detail.ShopDetailActivity;
import com.selrolin.tea.phone.action.ProductActionCreator;
import com.selrolin.tea.phone.adapter.SearchShopAdapter;
import com.selrolin.tea.phone.model.ProductSearchDto;
import com.selrolin.tea.phone.store.SearchStore;
import com.selrolin.tea.phone.util.constants.AppConstants;
import com.selrolin.tea.phone.util.data.SpCacheUtil;
import com.selrolin.tea.phone.util.listener.InputFilterWatcher;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.selrolin.tea.phone.util.view.flowtagview.FlowTagLayout;
import com.selrolin.tea.phone.util.view.flowtagview.TagAdapter;
import com.selrolin.tea.phone.util.view.flowtagview.TagClickListener;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.IsFastClick;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.indicator.IIndicator;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * 商品搜索界面
 */

public class SeachActivity extends MyActivity {

    private ClassicFooter footerView;

    @BindView(R.id.smoothRefreshLayout_shop)
    SmoothRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView_shop)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_nodata)//空数据
    LinearLayout ll_nodata;

    private SearchShopAdapter searchShopAdapter;

    @BindView(R.id.search_user_ll)
    LinearLayout search_user_ll;//综合

    @BindView(R.id.search_sell_ll)
    LinearLayout search_sell_ll;//销量

    @BindView(R.id.search_price_ll)
    RelativeLayout search_price_ll;//价格

    @BindView(R.id.search_screen_ll)
    RelativeLayout search_screen_ll;//筛选侧滑框


    /**
     * True while the search panel is shown; the back button and the system back key hide the panel
     * instead of leaving while it is set.
     */
    private  boolean searchMode = false; //搜索模式

    @BindView(R.id.shop_search_btn)
    Button shop_search_btn;//搜索按钮

    @BindView(R.id.music_search_ll)
    RelativeLayout music_search_ll;

    @BindView(R.id.shop_search_text_tv)
    TextView shop_search_text_tv;//显示搜索文本内容

    @BindView(R.id.music_search_en_ll)
    RelativeLayout music_search_en_ll;
    @BindView(R.id.back_rl)
    RelativeLayout back_rl;
    @BindView(R.id.shop_search_text)
    EditText shop_search_text; //搜索文本框
    @BindView(R.id.shop_search_cancel_iv)
    ImageButton shop_search_cancel_iv;//搜索文本删除按钮
    @BindView(R.id.search_price_iv)
    ImageView search_price_iv;//价格图标


    @BindView(R.id.search_ll)
    LinearLayout search_ll;//搜索面板


    /**
     * Cap on stored and displayed history entries; the newest entries are the ones kept.
     */
    private  int maxLength =15; //搜索历史记录存储最大值

    TagAdapter tagAdapter;//搜索历史标签
    @BindView(R.id.search_fl)
    FlowTagLayout search_fl;
    @BindView(R.id.search_rl)
    RelativeLayout search_rl;

    @BindView(R.id.search_list_ll)
    LinearLayout search_list_ll;//商品列表

    @BindView(R.id.search_delete)
    RelativeLayout search_delete;//删除搜索历史

    /**
     * Chooses the next price sort. False makes the next price tap sort ascending ("4"), true makes
     * it sort descending ("3"); it flips on every price tap that changes the sort.
     */
    private boolean priceToggled = false;//价格切换


    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    /**
     * Kept in step with the drawer by openDrawerMenu and closeDrawerMenu so onBackPressed can
     * close the drawer first.
     */
    private boolean drawerOpen = false;

    @BindView(R.id.nav_view)
    LinearLayout nav_view;

    private RightSideslipLay rightSideslipLay;

    /**
     * 1-based page of the current result list. Each new search or price filter resets it to 1,
     * load-more raises it, and a failed request lowers it again.
     */
    private int pageIndex = 1;

    private ProductActionCreator shopSearchRequest;//请求库
    private SearchStore shopSearchStore;//数据仓库

    String keyword = ""; //关键词
    String lowPrice = ""; //最低价
    String highPrice = "";//最高价
    String sortType = "1";//排序 1：销量從高到低 2：用戶評價從高到低 3：價格從高到低 4：價格從低到高


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        setContentView(R.layout.activity_seach);
        ButterKnife.bind(this);
        // The order matters: init creates the request creator and the store that the startup
        // search in initView uses, and initView creates the side panel and the adapter that
        // loadView attaches listeners to.
        initDependencies();
        initTitlebar();
        init();
        initView();
        loadView();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
    }

    @Override
    protected void init() {
        super.init();
        mImmersionBar
                .statusBarView(R.id.top_view)
                .statusBarDarkFont(false)
                .addTag("searchshop")
                .init();
        // Both share sDispatcher; the store posts the SearchChangeEvent that onStoreChange
        // handles.
        shopSearchRequest = new ProductActionCreator(sDispatcher);
        shopSearchStore = SearchStore.getInstance(sDispatcher);
    }

    @Override
    protected void initView() {
        super.initView();

        rightSideslipLay =new RightSideslipLay(SeachActivity.this);
        // The filter panel is built in code and placed inside the drawer's navigation container.
        nav_view.addView(rightSideslipLay);

        //禁用手势
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        //网格布局
        mRecyclerView.setLayoutManager(new GridLayoutManager(SeachActivity.this, 2));
        mRecyclerView.setHasFixedSize(true);
        searchShopAdapter = new SearchShopAdapter(SeachActivity.this);
        mRecyclerView.setAdapter(searchShopAdapter);

        footerView = new ClassicFooter(this);
        footerView.setBackgroundColor(ContextCompat.getColor(context, R.color.line_5));
        footerView.setLastUpdateTimeKey("footer_last_update_time");
        mRefreshLayout.setFooterView(footerView);
        mRefreshLayout.setEnableKeepRefreshView(false);

        L.e("xx","进入搜索界面....................");

        // The first search runs at startup with an empty keyword, no price range and the default
        // sort "1".
        doSearch();
    }


    @Override
    protected void loadView() {
        super.loadView();
        //价格筛选
        rightSideslipLay.setCloseMenuCallBack(new RightSideslipLay.PriceRangeListener() {
            @Override
            public void onRangeSelected(String minPrice, String maxPrice) {
                closeDrawerMenu();
                hideInput();
                if (CheckNetwork.checkNetwork(context)) {
                    // The new range replaces the previous one and reloads from page 1 with the
                    // current keyword and sort. When offline, the stored range stays unchanged
                    // even though the drawer has already closed.
                    lowPrice = minPrice;
                    highPrice = maxPrice;
                    //重新加载商品列表
                    pageIndex = 1;
                    if (searchShopAdapter != null )
                        searchShopAdapter.clear();
                    requestProducts();
                } else
                    showToast(mRecyclerView, R.string.main_net_error);
            }
        });

        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {

                L.e("xx", "调用刷新 " + isRefresh);

                // Only pull-up load-more (isRefresh false) is handled; a pull-down refresh starts
                // no request here.
                if (!isRefresh) {

                    if (CheckNetwork.checkNetwork(context)) {
                        //获取更多商品列表
                        pageIndex++;
                        // For example, page 2 is requested after page 1; if it fails,
                        // onStoreChange lowers pageIndex back to 1, so the next pull asks for page
                        // 2 again.
                        requestProducts();
                    } else {
                        showToast(mRecyclerView, R.string.main_net_error);
                        // Offline, the footer is released at once because no store event will
                        // arrive to complete it.
                        mRefreshLayout.refreshComplete();
                    }

                }
            }
        });
        mRefreshLayout.addOnUIPositionChangedListener(new SmoothRefreshLayout.OnUIPositionChangedListener() {
            @Override
            public void onChanged(byte oldState, IIndicator indicator) {
                if (mRefreshLayout.isRefreshing()) {
                }
            }
        });

        searchShopAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                L.e("xx", "点击位置 " + position);
                if(IsFastClick.isFastClick()){
                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    // The position indexes the adapter's data list, and the product's id is passed
                    // to the detail screen under the "shopId" extra.
                    intent.putExtra("shopId", searchShopAdapter.getData().get(position).getId());
                    startActivity(intent);
                }

            }
        });

        //过滤字母、数字和汉字以外的输入
        shop_search_text.addTextChangedListener(new InputFilterWatcher(shop_search_text, "[^a-zA-Z0-9\u4E00-\u9FA5]"));


    }


    @OnClick({R.id.back_rl,
            R.id.music_search_en_ll,
            R.id.shop_search_btn,
            R.id.search_user_ll,
            R.id.search_sell_ll,
            R.id.search_price_ll,
            R.id.search_screen_ll,
            R.id.search_delete,
            R.id.shop_search_cancel_iv})
    public void click(View view) {
        switch (view.getId()) {

            case R.id.back_rl:
                // In search mode the title-bar back button only closes the panel and keeps the
                // screen open.
                if (searchMode) {
                    searchMode = false;
                    //搜索模式，返回按钮功能是隐藏搜索面板
                    hideSearchPanel();
                    return;
                }
                finish();
                break;
            case R.id.music_search_en_ll:

                if (IsFastClick.isFastClick()) {
                    L.e("xx", "isSearch1 " + searchMode);
                    // 隐藏状态切换成显示状态
                    if (!searchMode) {
                        showSearchPanel();
                    } else {
                        hideSearchPanel();
                    }
                    L.e("xx", "isSearch2 " + searchMode);
                }
                break;

            case R.id.shop_search_btn:
                //还原筛选条件
                lowPrice = "";
                highPrice = "";
                searchMode = false;
                doSearch();
                break;
            case R.id.search_user_ll:

                // Tapping the sort that is already active does nothing, which avoids a repeat
                // request.
                if (sortType.equals("2"))
                    return;
                // 用户评价从高到底
                sortType = "2";
                updateSortSelection();
                doSearch();

                break;
            case R.id.search_sell_ll:
                if (sortType.equals("1"))
                    return;
                // 销量从高到低
                sortType = "1";
                updateSortSelection();
                doSearch();
                break;
            case R.id.search_price_ll:
                // Trace: priceToggled starts false, so the first tap sets "4" with the ascending
                // arrow and flips it to true; the next tap sets "3" with the descending arrow and
                // flips it back.
                if (priceToggled) {
                    if (sortType.equals("3"))
                        return;
                    search_price_iv.setImageResource(R.mipmap.arrow_order_descending);
                    sortType = "3";// 价格从高到底
                } else {
                    if (sortType.equals("4"))
                        return;
                    search_price_iv.setImageResource(R.mipmap.arrow_order_ascending);
                    sortType = "4";// 价格从底到高
                }
                //改变价格的图标和排序规则
                priceToggled = !priceToggled;
                updateSortSelection();
                doSearch();
                break;
            case R.id.search_screen_ll:
                openDrawerMenu();// 打开筛选界面
                break;

            case R.id.search_delete:

                if (IsFastClick.isFastClick()) {
                    //清除搜索历史
                    SpCacheUtil.saveSearchBean(context, "");
                    search_rl.setVisibility(View.INVISIBLE);
                    tagAdapter.replaceItems(new ArrayList<String>());
                }

                break;
            case R.id.shop_search_cancel_iv:
                //清空文本框
                if (IsFastClick.isFastClick()) {
                    shop_search_text.getText().clear();
                }
                break;
        }
    }



    /**
     * 进行搜索
     */
    private void doSearch() {
        // The box text becomes the keyword even when it is empty, which searches with no keyword;
        // only non-empty text is added to the history.
        String text = shop_search_text.getText().toString();
        shop_search_text_tv.setText(text);
        //存储最新搜索的关键词
        keyword = text;

        if (text.length() > 0)
            saveSearchHistory(text);

        //隐藏搜索面板
        hideSearchPanel();

        if (CheckNetwork.checkNetwork(context)) {
            // The loading dialog is dismissed in onStoreChange for both the success and the error
            // code.
            loadDialog(getString(R.string.main_loading));
            //加载商品列表
            pageIndex = 1;
            // Clearing before the page-1 request matters because renderProducts appends, so old
            // results would otherwise stay above the new ones.
            if (searchShopAdapter != null)
                searchShopAdapter.clear();
            requestProducts();
        } else {
            showToast(mRecyclerView, R.string.main_net_error);
        }

    }

    /**
     * 选择排序条件
     */
    private void updateSortSelection() {
        final int selection;
        // Maps the sort code to a button: "1" selects sales, "2" rating, and "3" and "4" both
        // select the price button. Any other code leaves all three unselected.
        switch (sortType) {

            case "1":
                selection = 0;
                break;
            case "2":
                selection = 1;
                break;
            case "3":
                selection = 2;
                break;
            case "4":
                selection = 3;
                break;
            default:
                selection = -1;
                break;
        }

        // All three are cleared first, so at most one stays selected.
        search_user_ll.setSelected(false);
        search_sell_ll.setSelected(false);
        search_price_ll.setSelected(false);

        switch (selection) {

            case 0:
                search_sell_ll.setSelected(true);//销量从高到低
                break;
            case 1:
                search_user_ll.setSelected(true);//用户评价
                break;
            case 2:
                search_price_ll.setSelected(true);//价格
                break;
            case 3:
                search_price_ll.setSelected(true);
                break;

        }
    }

    /**
     * 隐藏搜索面板
     */
    private void hideSearchPanel() {
        // Also called from doSearch, so every search ends with the keyboard hidden and the product
        // list showing.
        hideInput();// 隐藏输入法
        music_search_en_ll.setVisibility(View.VISIBLE); // title界面显示出来
        music_search_ll.setVisibility(View.GONE); // 隐藏搜索输入栏


        shop_search_btn.setVisibility(View.GONE);
        search_ll.setVisibility(View.GONE);
        search_list_ll.setVisibility(View.VISIBLE);

        searchMode = false;

    }

    /**
     * 显示搜索面板
     */
    private void showSearchPanel() {
        music_search_ll.setVisibility(View.VISIBLE);
        music_search_en_ll.setVisibility(View.GONE);

        shop_search_btn.setVisibility(View.VISIBLE);
        shop_search_text.setFocusable(true);
        shop_search_text.requestFocus();
        // Focus is requested before the keyboard is shown, so typing goes straight into the search
        // box.
        showInput(shop_search_text);


        search_ll.setVisibility(View.VISIBLE);
        search_list_ll.setVisibility(View.GONE);

        //读取本地搜索历史显示
        String saveBean = SpCacheUtil.getSearchBean(context);

        // History is stored as one comma-joined string with the newest entry first; an empty
        // string means there is no history.
        if (saveBean.length() > 0) {
            showSearchHistory(saveBean);
            search_rl.setVisibility(View.VISIBLE);

        } else {
            search_rl.setVisibility(View.INVISIBLE);
        }

        searchMode = true;

    }

    /**
     * 保存搜索历史
     */
    private void saveSearchHistory(String text) {

        // The history area is made visible even when the text turns out to be a duplicate and
        // nothing is saved.
        search_rl.setVisibility(View.VISIBLE);
        //获取将要保存的搜索数据
        String s = "";// 最后需要保存的文本
        boolean bool = false;
        List<String> list = new ArrayList<>();

        String saveBean = SpCacheUtil.getSearchBean(context);

        L.e("xx", "文本  " + saveBean);


        if (saveBean.length() > 0) {

            //保存过
            for (String ss : saveBean.split(",")) {
                // Exact match against each stored entry. A duplicate leaves storage and order
                // unchanged, so a repeated keyword does not move to the front.
                if (ss.equals(text)) {
                    bool = true;
                    break;
                }
            }

            //搜索数据已经存在，不需要重复保存
            if (bool)
                return;

            // The new entry goes first; for example, stored "tea,cup" and text "pot" give
            // "pot,tea,cup".
            s = text + "," + saveBean;
            String[] split = s.split(",");

            // Over the cap, only the first 15 entries are kept and rebuilt with a trailing comma.
            // split(",") drops trailing empty strings, so later reads see no extra entry.
            if (split.length > maxLength) {
                s = "";
                for (int i = 0; i < maxLength; i++) {
                    list.add(split[i]);
                    s = s + split[i] + ",";
                }
            } else {
                for (String ss : split) {
                    list.add(ss);
                }
            }

            SpCacheUtil.saveSearchBean(context, s);

        } else {
            //没有保存过
            s = text;
            list.add(text);
            // The first entry is saved on its own with no separator.
            SpCacheUtil.saveSearchBean(context, s);
        }

        L.e("xx", "--------------end--------------");

        //显示标签
        showTags(list);
    }


    private void showSearchHistory(String histroyString) {
        String s = "";
        List<String> list = new ArrayList<>();
        // Same split-and-cap as saveSearchHistory, but for display only; the rebuilt string s
        // appears only in the log line.
        String[] split = histroyString.split(",");
        if (split.length > maxLength) {
            for (int i = 0; i < maxLength; i++) {
                list.add(split[i]);
                s = s + split[i] + ",";
            }
        } else {
            for (String ss : split) {
                list.add(ss);
                s = s + ss + ",";
            }
        }

        L.e("xx", "string " + s);
        showTags(list);

    }

    /**
     * 显示搜索标签
     */

    private void showTags(List<String> list) {

        // The adapter and the tag click listener are created on first use only; later calls just
        // replace the items.
        if (tagAdapter == null) {

            tagAdapter = new TagAdapter<String>(activity, R.layout.item_seach_tag);
            search_fl.setTagCheckedMode(0);
            search_fl.setAdapter(tagAdapter);
            tagAdapter.replaceItems(list);

            search_fl.setOnTagClickListener(new TagClickListener() {
                @Override
                public void onTagClick(FlowTagLayout parent, View view, int position) {
                    // Tapping a tag puts its text in the box and runs doSearch, which keeps the
                    // current price range and sort.
                    shop_search_text.setText(tagAdapter.getItem(position).toString());
                    doSearch();
                }
            });

            return;
        }

        tagAdapter.replaceItems(list);
    }


    /**
     * 关闭筛选
     */
    public void closeDrawerMenu() {
        drawerOpen = false;
        drawer.closeDrawer(Gravity.END);
    }

    /**
     * 打开筛选
     */
    public void openDrawerMenu() {
        drawerOpen = true;
        drawer.openDrawer(Gravity.END);
    }



    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (isNeedCheck)
                checkPermissions(needPermissions);
            // Registering here and unregistering in onPause means store events arrive only while
            // the screen is in the foreground; exceptions from either step are caught and printed.
            sDispatcher.register(this);
            sDispatcher.register(shopSearchStore);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            sDispatcher.unregister(this);
            sDispatcher.unregister(shopSearchStore);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Subscribe
    public void onStoreChange(SearchStore.SearchEvents.SearchChangeEvent event) {

        // Code 1 is a successful result and code 2 a failure carrying a message; any other code is
        // ignored.
        switch (event.code) {
            case 1:
                L.e("xx","接受返回搜索界面....................");
                loadDiss();
                renderProducts();
                // Re-applies the selected sort button once results arrive.
                updateSortSelection();
                break;
            case 2:
                showToast(mRecyclerView, event.msg);
                loadDiss();
                // Rolls back the page that load-more raised, so a retry asks for the same page;
                // page 1 never goes lower.
                if (pageIndex > 1)
                    pageIndex--;
                // Releases the footer's loading state after a failure.
                mRefreshLayout.refreshComplete();
                break;
        }

    }

    private void renderProducts() {
        // Reads the latest response bean held by the store.
        ProductSearchDto.ProductSearhBean bean = shopSearchStore.getSearchHolder().getSearchBean();

        L.i("main", " 设置数据    bean " + bean.getProductList().size());
        L.i("main", " 设置数据    bean " + bean.getProductList());

        // The empty view is shown only when the first page comes back empty.
        if (bean.getProductList().size()==0 && pageIndex == 1) {
            showNoDataView2(ll_nodata, mRefreshLayout, true);
        } else {
            showNoDataView2(ll_nodata, mRefreshLayout, false);
        }
        // Appends rather than replaces, so a fresh search relies on the clear done before page 1
        // is requested.
        searchShopAdapter.addData(bean.getProductList());
        mRefreshLayout.refreshComplete();
        // While the server reports no next page, load-more is in its no-more-data state.
        mRefreshLayout.setEnableLoadMoreNoMoreData(!bean.isIsHasNext());

    }

    /**
     * 请求商品搜索接口
     */
    private void requestProducts() {
        // Sends the whole current filter state; AppConstants.pageSize sets how many items each
        // page holds.
        shopSearchRequest.searchProduct(keyword, lowPrice, highPrice, sortType, pageIndex, AppConstants.pageSize);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(), so the keyboard is hidden whichever path closes the screen.
        hideInput();
    }

    @Override
    public void onBackPressed() {

        // Back closes the drawer first, then the search panel, and only then leaves the screen.
        if (drawerOpen) {
            drawerOpen = false;
            closeDrawerMenu();
        } else if (searchMode) {
            searchMode = false;
            //搜索模式，返回按钮功能是隐藏搜索面板
            hideSearchPanel();
        } else
            super.onBackPressed();

    }
}
