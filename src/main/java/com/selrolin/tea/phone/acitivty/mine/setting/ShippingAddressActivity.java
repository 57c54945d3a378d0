/*
 * Shows the user's shipping addresses as a paged list inside a pull-to-refresh layout, with a
 * placeholder shown until rows arrive. Every request goes through addressRequest with pageIndex
 * and AppConstants.pageSize. Store events reach onStoreChange, where code 9 makes showAddresses
 * read the list held by addressStore and either replace or append rows. Other codes report a
 * result, step pageIndex back or ask for the current page again. onCreate must bind views and run
 * init before initView and loadView, because the titlebar uses bound views and the listeners use
 * the request object and the adapter that those steps create.
 */
package com.selrolin.tea.phone.acitivty.mine.setting;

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
import butterknife.OnClick;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.UserActionCreator2;
import com.selrolin.tea.phone.adapter.AddressAdapter;
import com.selrolin.tea.phone.store.AccountStore2;
import com.selrolin.tea.phone.model.AddressDto;
import com.selrolin.tea.phone.util.constants.AppConstants;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.CustomToast;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;

import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;
import me.dkzwm.widget.srl.indicator.IIndicator;

/**
 * 收货地址管理
 */
public class ShippingAddressActivity extends MyActivity {

    @BindView(R.id.recyclerView_address)
    RecyclerView recyclerView_address;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;

    @BindView(R.id.smoothRefreshLayout_address)
    SmoothRefreshLayout smoothRefreshLayout_address;
    @BindView(R.id.empty_icon_ll)
    LinearLayout empty_icon_ll;
    @BindView(R.id.list_ll)
    LinearLayout list_ll;
    /**
     * This flag is static, so all instances share it. While it is true, onResume requests the
     * current page again, and a code 9 event sets it back to false.
     */
    public static boolean needReload = false;

    private AccountStore2 addressStore;
    private UserActionCreator2 addressRequest;
    private ClassicHeader header;
    private ClassicFooter footer;
    private AddressAdapter adapter;
    /**
     * Page numbers start at 1. A refresh resets this to 1, a load-more raises it before sending
     * the request, and the failure codes lower it again, never below 1.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address);
        ActivityStack.getInstance().addActivity(this);
        // Views must be bound before initTitlebar and initView run, since both use the toolbar,
        // the title and the layouts directly.
        ButterKnife.bind(this);
        initDependencies();

        initTitlebar();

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
            public void onClick(View v) {
                finish();
            }
        });

        f_title_tv.setText(context.getString(R.string.main_setting_address));
    }

    @Override
    protected void init() {
        super.init();
        // The store and the request creator share sDispatcher. Page 1 is requested right away when
        // the network is up; otherwise only a toast is shown.
        addressStore = AccountStore2.getInstance(sDispatcher);
        addressRequest = new UserActionCreator2(sDispatcher);
        if (CheckNetwork.checkNetwork(context)) {
            addressRequest.getAddressList(pageIndex, AppConstants.pageSize);
        } else {
            showToast(f_title_tv, R.string.main_net_error);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // The placeholder stays visible and the list hidden until showAddresses receives a
        // non-empty answer or an answer to a load-more.
        empty_icon_ll.setVisibility(View.VISIBLE);
        list_ll.setVisibility(View.GONE);

        recyclerView_address.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_address.setHasFixedSize(true);
        adapter = new AddressAdapter(context);
        recyclerView_address.setAdapter(adapter);

        header = new ClassicHeader(this);
        header.setTitleTextColor(Color.WHITE);
        header.setLastUpdateTextColor(Color.WHITE);
        header.setLastUpdateTimeKey("header_last_update_time");

        footer = new ClassicFooter(this);
        footer.setBackgroundColor(ContextCompat.getColor(context, R.color.line_5));
        footer.setLastUpdateTimeKey("footer_last_update_time");

        smoothRefreshLayout_address.setHeaderView(header);
        smoothRefreshLayout_address.setFooterView(footer);
        smoothRefreshLayout_address.setEnableKeepRefreshView(true);
        // Load-more starts out enabled, and showAddresses switches it using the answer's has-next
        // flag.
        smoothRefreshLayout_address.setDisableLoadMore(false);
    }

    @Override
    protected void loadView() {
        super.loadView();

        smoothRefreshLayout_address.setOnRefreshListener(new RefreshingListenerAdapter() {
            /**
             * @param isRefresh true - refresh.
             *                  false - loadMore.
             */
            @Override
            public void onRefreshBegin(boolean isRefresh) {

                // Without a network the handler returns before touching pageIndex, so nothing
                // needs stepping back. It still has to close the indicator that the pull has
                // opened.
                if (!CheckNetwork.checkNetwork(context)) {
                    showToast(smoothRefreshLayout_address, R.string.main_net_error);
                    // 收起刷新的视图
                    smoothRefreshLayout_address.refreshComplete();
                    return;
                }

                if (isRefresh) {
                    // A refresh starts again from page 1 and empties the adapter first. For
                    // example, after loading pages 1 to 3, a pull down asks only for page 1 and
                    // shows just those rows.
                    pageIndex = 1;
                    if (adapter != null)
                        adapter.clear();
                    addressRequest.getAddressList(pageIndex, AppConstants.pageSize);
                } else {
                    // 加载更多数据
                    pageIndex++;
                    // pageIndex is already advanced here. The failure codes 16, 20 and 22 step it
                    // back while a load-more is running.
                    addressRequest.getAddressList(pageIndex, AppConstants.pageSize);
                }
            }
        });

        smoothRefreshLayout_address.addOnUIPositionChangedListener(new SmoothRefreshLayout.OnUIPositionChangedListener() {
            @Override
            public void onChanged(byte status, IIndicator indicator) {
                if (smoothRefreshLayout_address.isRefreshing()) {
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
    }

    @OnClick({R.id.add_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_address:
                // Opens AddingActivity through the base-class helper.
                jumpActivityNotFinish(context, AddingActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only registered objects receive events, so onStoreChange runs only between onResume and
        // onPause. The store is registered and unregistered together with the activity.
        sDispatcher.register(this);
        sDispatcher.register(addressStore);

        if (CheckNetwork.checkNetwork(context)) {
            // The request reuses the current pageIndex. If three pages were loaded, only page 3 is
            // requested again.
            if (needReload) {
                addressRequest.getAddressList(pageIndex, AppConstants.pageSize);
            }

        } else {
            showToast(f_title_tv, R.string.main_net_error);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        sDispatcher.unregister(this);
        sDispatcher.unregister(addressStore);
    }

    @Subscribe
    public void onStoreChange(AccountStore2.AccountEvents.AccountChangeEvent event) {
        L.e("xx", "接收到数据更新.....onStoreChange 1  code : " + event.code + "  msg :" + event.msg);
        switch (event.code) {

            // Code 9 is the only case that fills the list; every other listed code ends in
            // loadError.
            case 9:
                needReload = false;
                showAddresses();
                break;

            case 16:
                loadError(getString(R.string.main_process_fail));
                CustomToast.showToast(context, event.msg);
                // Worked example: a load-more from page 2 sets pageIndex to 3, and a failure here
                // brings it back to 2, so the next load-more asks for page 3 again. A failed
                // refresh keeps page 1, because of the check pageIndex > 1.
                if (smoothRefreshLayout_address.isLoadingMore() && pageIndex > 1)
                    pageIndex--;
                smoothRefreshLayout_address.refreshComplete();
                break;

            case 19:
                // Codes 19 and 21 pass the success string to loadError and then, when online, ask
                // again for the page at the unchanged pageIndex.
                loadError(getString(R.string.main_process_success));

                if (CheckNetwork.checkNetwork(context)) {
                    addressRequest.getAddressList(pageIndex, AppConstants.pageSize);
                } else {
                    showToast(f_title_tv, R.string.main_net_error);
                }

                break;

            case 20:
                loadError(getString(R.string.main_process_fail));
                CustomToast.showToast(context, event.msg);
                if (smoothRefreshLayout_address.isLoadingMore() && pageIndex > 1)
                    pageIndex--;
                smoothRefreshLayout_address.refreshComplete();
                break;

            case 21:
                loadError(getString(R.string.main_process_success));
                if (CheckNetwork.checkNetwork(context)) {
                    addressRequest.getAddressList(pageIndex, AppConstants.pageSize);
                } else {
                    showToast(f_title_tv, R.string.main_net_error);
                }

                break;

            case 22:
                loadError(getString(R.string.main_process_fail));
                CustomToast.showToast(context, event.msg);
                if (smoothRefreshLayout_address.isLoadingMore() && pageIndex > 1)
                    pageIndex--;
                smoothRefreshLayout_address.refreshComplete();
                break;

            default:
                break;
        }
    }

    private void showAddresses() {

        // The rows and the has-next flag used below both come from this one bean held by the
        // store.
        AddressDto.AddressBean addressBean = addressStore.getAddressHolder().getAddressBean();
        List<AddressDto.AddressBean.AddressListBean> addressListBeans = addressBean.getAddressList();

        if (adapter != null) {
            // A load-more answer is added below the rows shown; any other answer replaces them.
            boolean loadingMore = smoothRefreshLayout_address.isLoadingMore();
            if (!loadingMore)
                adapter.clear();
            empty_icon_ll.setVisibility(View.GONE);
            list_ll.setVisibility(View.VISIBLE);
            adapter.setAddressListener(addressRequest);
            adapter.addAddresses(addressListBeans);
            // Called after the rows are added, so it closes whichever indicator, refresh or
            // load-more, started this request.
            smoothRefreshLayout_address.refreshComplete();

            // An empty answer, unless to a load-more, brings back the placeholder and leaves
            // load-more unchanged. Any other turns load-more off on the last page, on before it.
            if (addressListBeans.isEmpty() && !loadingMore) {
                empty_icon_ll.setVisibility(View.VISIBLE);
                list_ll.setVisibility(View.GONE);
            } else {
                smoothRefreshLayout_address.setDisableLoadMore(!addressBean.isIsHasNext());
            }
        }
    }
}
