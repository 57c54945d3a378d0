/*
 * Shows the user's orders as a paged list filtered by a row of status tabs. Pages are requested
 * through OrderActionCreator, and they are drawn when OrderListStore posts change events on the
 * shared dispatcher. The starting tab comes from the intent, and each tab tap goes through
 * selectCategory, which sets statusCode and, when the tab changes, clears the list and asks for
 * page 1. Pull-to-refresh and load-more send the current statusCode and pageNum. The activity and
 * the store listen on the dispatcher only between onResume and onPause, so events posted while
 * paused do not reach onStoreChange.
 */
package com.selrolin.tea.phone.acitivty.mine.indent;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.OrderActionCreator;
import com.selrolin.tea.phone.acitivty.MainActivity;
import com.selrolin.tea.phone.adapter.IndentAdapter;
import com.selrolin.tea.phone.adapter.MyOrderAdapter;
import com.selrolin.tea.phone.model.OrderListDto;
import com.selrolin.tea.phone.store.OrderListStore;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.selrolin.tea.phone.util.constants.AppConstants;
import com.selrolin.tea.phone.util.view.recycle.WrapContentLinearLayoutManager;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.CustomToast;
import com.lgc.lgcutillibrary.util.IsFastClick;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.BaseActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;
import me.dkzwm.widget.srl.indicator.IIndicator;

public class IndentActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.recyclerView_intor) RecyclerView recyclerView_intor;
    @BindView(R.id.recyclerView_indent) RecyclerView recyclerView_indent;
    @BindView(R.id.smoothRefreshLayout_indent)SmoothRefreshLayout smoothRefreshLayout_indent;
    @BindView(R.id.ll_nodata)LinearLayout ll_nodata;
    private ClassicHeader headerView;
    private ClassicFooter footerView;
    private IndentAdapter indentAdapter;
    private OrderActionCreator orderRequest;
    private OrderListStore orderStore;
    private MyOrderAdapter myOrderAdapter;
    private List<String> statusTitles;
    /**
     * Page index sent with every list request, starting at 1. Load-more raises it before sending,
     * and a code 2 event lowers it again so a retry asks for the same page.
     */
    private int pageNum =1;
    /**
     * Status filter sent with list requests. selectCategory sets it, and it stays an empty string
     * for tab 0.
     */
    private String statusCode ="";
    /**
     * Because it is static it outlives this instance; init resets it to false on every creation.
     */
    public static boolean needRefresh ; //为 true 时在 onResume 中重新加载订单
    /**
     * Current tab index kept as a string. init starts it empty, so the first selectCategory call
     * always counts as a change and loads data.
     */
    private   String selectedTab;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indent);
        ActivityStack.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initDependencies();
        initTitlebar();
        // init() must run before initView(): initView hands orderRequest to the adapter and calls
        // selectCategory, which reads selectedTab.
        init();
        initView();
        loadView();

    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarDarkFont(false).addTag("Setting").init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closePage();
            }
        });

        f_title_tv.setText(context.getString(R.string.mine_my_order));
    }

    /**
     * Both the toolbar arrow and the back key end up here. When AppConstants.isDebug is set,
     * ActivityStack.exitIsNotHaveMain is called with MainActivity before the screen finishes.
     */
    private void closePage() {
        if (AppConstants.isDebug){
            ActivityStack.getInstance().exitIsNotHaveMain(MainActivity.class);
        }
        finish();
    }
    @Override
    public void onBackPressed() {
        closePage();
        super.onBackPressed();
    }
    @Override
    protected void init() {
        super.init();
        // The creator sends requests on sDispatcher, and the store is the shared getInstance
        // object on the same dispatcher; showOrders later reads its holder.
        orderRequest = new OrderActionCreator(sDispatcher);
        orderStore = OrderListStore.getInstance(sDispatcher);
        // Cleared here so that a flag left by an earlier instance does not cause an extra reload
        // on the first onResume.
        needRefresh =false;
        selectedTab = "";
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView_indent.setLayoutManager(new WrapContentLinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView_indent.setHasFixedSize(true);
        indentAdapter = new IndentAdapter(this);
        // The row adapter gets the same creator, so actions started from a row go out on the same
        // dispatcher as the list requests.
        indentAdapter.setOrderActionListener(orderRequest);
        recyclerView_indent.setAdapter(indentAdapter);
        headerView = new ClassicHeader(this);
        headerView.setTitleTextColor(Color.WHITE);
        headerView.setLastUpdateTextColor(Color.WHITE);
        // Separate keys keep the header's and the footer's last-update times apart.
        headerView.setLastUpdateTimeKey("header_last_update_time");

        footerView = new ClassicFooter(this);
        footerView.setBackgroundColor(ContextCompat.getColor(context, R.color.line_5));
        footerView.setLastUpdateTimeKey("footer_last_update_time");
        smoothRefreshLayout_indent.setHeaderView(headerView);
        smoothRefreshLayout_indent.setFooterView(footerView);
        //设置支持加载更多的时，是否保持刷新视图
        smoothRefreshLayout_indent.setEnableKeepRefreshView(true);
        // Leaves load-more on, so pulling up from the footer reaches onRefreshBegin with isRefresh
        // false.
        smoothRefreshLayout_indent.setDisableLoadMore(false);

        recyclerView_intor.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        myOrderAdapter = new MyOrderAdapter(context);
        recyclerView_intor.setAdapter(myOrderAdapter);
        loadStatusTitles();

        // The caller must pass a "position" extra that holds an integer as a string. A missing or
        // non-numeric value makes parseInt throw, and onCreate fails.
        int status = Integer.parseInt(getIntent().getStringExtra("position"));
        // Since selectedTab is still empty here, this call always counts as a change and loads
        // page 1 of the chosen tab.
        selectCategory(status);
    }

    private void loadStatusTitles() {
          statusTitles = new ArrayList<>();
          statusTitles.add(getString(R.string.mine_my_order_all));
          statusTitles.add(getString(R.string.mine_my_order_pay));
          statusTitles.add(getString(R.string.mine_my_order_receive));
          statusTitles.add(getString(R.string.mine_my_order_evaluate));
          statusTitles.add(getString(R.string.mine_my_order_sale));
          myOrderAdapter.addItems(statusTitles);
    }

    @Override
    protected void loadView() {
        super.loadView();
        smoothRefreshLayout_indent.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // isRefresh is true for a pull from the header and false for a load-more from the
                // footer. Both branches send the current statusCode.
                if (CheckNetwork.checkNetwork(context)){
                    if (isRefresh) { //刷新数据 为第一页
                        pageNum =1;
                        if (indentAdapter!=null){
                            // Clearing before the request means the page 1 reply replaces the rows
                            // instead of adding to them.
                            indentAdapter.clear();
                        }
                        orderRequest.getOrderList(statusCode,pageNum,AppConstants.pageSize);
                    }else { //加载数据
                        // For example, pageNum 2 becomes 3 and page 3 is requested. If the reply
                        // has code 2, onStoreChange sets it back to 2.
                        pageNum++; //页面加1
                        orderRequest.getOrderList(statusCode,pageNum,AppConstants.pageSize);
                    }
                }else {
                    showToast(smoothRefreshLayout_indent,R.string.main_net_error);
                    // refreshComplete is still called without a network so the header or footer
                    // stops its refresh state.
                    smoothRefreshLayout_indent.refreshComplete();
                }
            }
        });

        smoothRefreshLayout_indent.addOnUIPositionChangedListener(new SmoothRefreshLayout.OnUIPositionChangedListener() {
            @Override
            public void onChanged(byte status, IIndicator indicator) {
                if (smoothRefreshLayout_indent.isRefreshing()) {
                }
            }
        });
        indentAdapter.setItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View v, int position) {
                // Only opens the detail when IsFastClick.isFastClick returns true. position
                // indexes indentAdapter.getOrders(), so it has to match the adapter's current
                // list.
                if(IsFastClick.isFastClick()) {
                    L.e("onItemClick","onItemClick-----\u300b");
                    Intent intent = new Intent(IndentActivity.this.context, OrderDetailActivity.class);
                    intent.putExtra("id", indentAdapter.getOrders().get(position).getId());
                    IndentActivity.this.context.startActivity(intent);
                }
            }
        });

        myOrderAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View v, int position) {
                // Without a network the tab does not change at all: selectedTab, statusCode and
                // the highlight stay as they were.
                if (CheckNetwork.checkNetwork(IndentActivity.this.context)){ //检查网络是否可用
                    selectCategory(position);
                }else {
                    showToast(smoothRefreshLayout_indent,R.string.main_net_error);
                }
            }
        });

    }

    /**
     * Maps a tab index to a status code: 0 gives empty, 1 gives "0", 2 gives "2", 3 gives "3", and
     * both 4 and 5 give "5". Any other index leaves statusCode as it was. statusCode is set even
     * when the tab is the same, but reloading happens only when i differs from selectedTab. For
     * example, tapping tab 1 twice loads once.
     */
    public void selectCategory(int i) {
        switch (i){
            case 0:
                statusCode ="";
                break;
            case 1:
                statusCode ="0";
                break;
            case 2:
                statusCode ="2";
                break;
            case 3:
                statusCode ="3";
                break;
            case 4:
                statusCode ="5";
                break;
            case 5:
                statusCode ="5";
                break;
        }
        if (!selectedTab.equals(""+i)){
            // Clears the no-more-data state left by the previous tab so load-more works again for
            // the new filter.
            smoothRefreshLayout_indent.setEnableLoadMoreNoMoreData(false);
            selectedTab = ""+i;

            // The adapter compares against this string to mark the chosen tab, and
            // notifyDataSetChanged redraws the row with the new mark.
            myOrderAdapter.selectedPosition = selectedTab;
            L.e("position",selectedTab+"---------------------------------------------->");
            recyclerView_intor.smoothScrollToPosition(i);
            myOrderAdapter.notifyDataSetChanged();
            reloadOrders();
        }

    }

    /**
     * 重新加载订单数据
     */
    private void reloadOrders() {
        // Resets to page 1 and empties the adapter before sending, so the reply fills a fresh
        // list. Without a network it shows the error and closes any refresh in progress.
        if (CheckNetwork.checkNetwork(context)){
            pageNum =1;
            if (indentAdapter!=null){
                indentAdapter.clear();
            }
            orderRequest.getOrderList(statusCode,pageNum,AppConstants.pageSize);
        }else {
            showToast(smoothRefreshLayout_indent,R.string.main_net_error);
            smoothRefreshLayout_indent.refreshComplete();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // In debug builds every resume switches to tab 2. Because selectCategory skips an
            // unchanged tab, it reloads only when another tab was showing.
            if (AppConstants.isDebug){
                if (CheckNetwork.checkNetwork(this.context)){
                    selectCategory(2);
                }else {
                    showToast(smoothRefreshLayout_indent,R.string.main_net_error);
                }
            }
            // The flag is cleared before reloading, so a single request to refresh causes a single
            // reload.
            if (needRefresh){ //刷新数据
                needRefresh = false;
                reloadOrders();
            }
            // The catch ignores any exception, so an exception from an earlier step in this block
            // skips both registrations.
            sDispatcher.register(this);
            sDispatcher.register(orderStore);
        }catch (Exception e){

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Unregisters the same two objects that onResume registered; any exception is caught
            // and ignored.
            sDispatcher.unregister(this);
            sDispatcher.unregister(orderStore);
        }catch (Exception e){

        }

    }

    @Subscribe
    public void onStoreChange(OrderListStore.OrderListEvents.OrderListChangeEvent event) {
        //当事件发生后，执行这里的代码
        L.e("xx", "接收到数据更新.....onStoreChange 1  code : " + event.code + "  msg :" + event.msg);
        // Code 1 draws the new page. Codes 3, 5 and 7 show the success message and reload from
        // page 1. Codes 2, 4, 6 and 8 toast event.msg and end the refresh. Only code 2 also moves
        // pageNum back, so a failed load-more of page 3 leaves it at 2, while a failed page 1
        // stays at 1. Other codes are ignored.
        switch (event.code) {
            case 1:
                loadSuccess(getString(R.string.main_process_success));
                showOrders();
                break;
            case 2:
                if (pageNum > 1) {
                    pageNum--;
                }
                CustomToast.showToast(context, event.msg);
                smoothRefreshLayout_indent.refreshComplete();
                break;
            case 3:
                loadSuccess(getString(R.string.main_process_success));
                reloadOrders();
                break;
            case 4:
                CustomToast.showToast(context, event.msg);
                smoothRefreshLayout_indent.refreshComplete();
                break;
            case 5:
                loadSuccess(getString(R.string.main_process_success));
                reloadOrders();
                break;
            case 6:
                CustomToast.showToast(context, event.msg);
                smoothRefreshLayout_indent.refreshComplete();
                break;
            case 7:
                loadSuccess(getString(R.string.main_process_success));
                reloadOrders();
                break;
            case 8:
                CustomToast.showToast(context, event.msg);
                smoothRefreshLayout_indent.refreshComplete();
                break;
        }
    }

    private void showOrders() {
        // Reads the most recent page from the shared store holder, not from the event.
        OrderListDto.OrderListBeans orderlistBeans =orderStore.getOrderListHolder().getOrderListBeans();
        List<OrderListDto.OrderListBeans.OrderListBean> beans =orderlistBeans.getOrderList();
        List<OrderListDto.OrderListBeans.OrderListBean.ProductListBean> productListBeans = beans.isEmpty() ? null : beans.get(0).getProductList();
        // The empty view appears only when page 1 has no orders. An empty later page keeps the
        // existing list on screen.
        if (beans.isEmpty() && pageNum == 1){
            showNoDataView2(ll_nodata,smoothRefreshLayout_indent,true);
        }else {
            showNoDataView2(ll_nodata,smoothRefreshLayout_indent,false);
        }
        // Appending is skipped when the page is empty, or when the first order's product list is
        // null, empty or starts with null.
        if (productListBeans!=null && !productListBeans.isEmpty() && productListBeans.get(0)!=null){
            indentAdapter.addOrders(beans);
        }
        smoothRefreshLayout_indent.refreshComplete();
        // Once the reply says there is no next page, the footer shows its no-more-data state. Only
        // a tab change in selectCategory turns that state off again.
        if (!orderlistBeans.isIsHasNext()){ //没有更多数据
            smoothRefreshLayout_indent.setEnableLoadMoreNoMoreData(true);
        }
    }

}
