/*
 * Lists the user's shipping addresses page by page with pull-to-refresh and load-more, and the
 * title's right button opens ShippingAddressActivity. Requests go out through addressRequester;
 * answers arrive as AccountChangeEvent in onStoreChange, which reads the list from
 * addressRepository through refreshAddressList. The activity and the repository are registered on
 * sDispatcher from onResume until onPause. pageIndex is shared: each request path sets it before
 * asking, and the answer handler reads it to choose between replacing and appending.
 */
package com.selrolin.tea.phone.acitivty.car;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.acitivty.mine.setting.ShippingAddressActivity;
import com.selrolin.tea.phone.adapter.ManaAddressAdapter;
import com.selrolin.tea.phone.store.AccountStore2;
import com.selrolin.tea.phone.action.UserActionCreator2;
import com.selrolin.tea.phone.model.AddressDto;
import com.selrolin.tea.phone.util.constants.AppConstants;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.selrolin.tea.phone.util.data.SpCacheUtil;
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

public class ManageAddressActivity extends MyActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.f_title_right)
    TextView f_title_right;
    @BindView(R.id.recyclerView_address)
    RecyclerView recyclerView_address;
    @BindView(R.id.smoothRefreshLayout_address)
    SmoothRefreshLayout smoothRefreshLayout_address;

    /**
     * Holds the last address answer; refreshAddressList reads the list and its next-page flag from
     * it.
     */
    private AccountStore2 addressRepository;
    /**
     * Sends every list request and is also handed to the adapter as its address-select callback.
     */
    private UserActionCreator2 addressRequester;
    private ManaAddressAdapter addressAdapter;
    private ClassicHeader classicHeader;
    private ClassicFooter classicFooter;
    /**
     * Page last requested, starting at 1. Pull-down sets it to 1, load-more adds 1 and a code-16
     * answer takes 1 back while it is above 1. For example, a failed request for page 3 leaves 2,
     * so the next load-more asks for 3 again.
     */
    private int pageIndex = 1;

    /**
     * Public and static; this class only clears it, whenever a code-9 answer arrives.
     */
    public static boolean shouldReload = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_address);
        ActivityStack.getInstance().addActivity(this);
        // Views are bound before the setup calls below, which all use the bound fields.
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
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(false).addTag("Setting").init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.arrow_back);
        f_title_tv.setText(context.getString(R.string.main_user_tip33));
        f_title_right.setText(context.getString(R.string.manager));
        f_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivityNotFinish(context, ShippingAddressActivity.class);
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        // Created in init, before loadView installs the refresh listener that uses
        // addressRequester.
        addressRepository = AccountStore2.getInstance(sDispatcher);
        addressRequester = new UserActionCreator2(sDispatcher);
        // First page request at creation; without a network only a toast is shown.
        if (CheckNetwork.checkNetwork(context)) {
            addressRequester.getAddressList(pageIndex, AppConstants.pageSize);
        } else {
            showToast(f_title_tv, R.string.main_net_error);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView_address.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_address.setHasFixedSize(true);
        addressAdapter = new ManaAddressAdapter(context);
        recyclerView_address.setAdapter(addressAdapter);

        classicHeader = new ClassicHeader(this);
        classicHeader.setTitleTextColor(-1);
        classicHeader.setLastUpdateTextColor(-1);
        classicHeader.setLastUpdateTimeKey("header_last_update_time");

        classicFooter = new ClassicFooter(this);
        classicFooter.setBackgroundColor(ContextCompat.getColor(context, R.color.line_5));
        classicFooter.setLastUpdateTimeKey("footer_last_update_time");

        smoothRefreshLayout_address.setHeaderView(classicHeader);
        smoothRefreshLayout_address.setFooterView(classicFooter);
        smoothRefreshLayout_address.setEnableKeepRefreshView(true);
        smoothRefreshLayout_address.setDisableLoadMore(false);
    }

    @Override
    protected void loadView() {
        super.loadView();
        smoothRefreshLayout_address.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean b) {
                // A pull-down sets page 1 and empties the adapter before asking; load-more asks
                // for the next page. With a network the refresh is not completed here but in
                // refreshAddressList, once a code-9 answer arrives.
                if (CheckNetwork.checkNetwork(context)) {//有网络
                    if (b) {//下拉
                        pageIndex = 1;
                        if (addressAdapter != null) {
                            addressAdapter.clear();
                        }
                        addressRequester.getAddressList(pageIndex, AppConstants.pageSize);
                    } else {//上拉
                        pageIndex = pageIndex + 1;
                        addressRequester.getAddressList(pageIndex, AppConstants.pageSize);
                    }
                } else {
                    showToast(smoothRefreshLayout_address, R.string.main_net_error);
                    smoothRefreshLayout_address.refreshComplete();
                }
            }
        });

        smoothRefreshLayout_address.addOnUIPositionChangedListener(new SmoothRefreshLayout.OnUIPositionChangedListener() {
            @Override
            public void onChanged(byte from, IIndicator indicator) {
                if (smoothRefreshLayout_address.isRefreshing()) {

                }
            }
        });

        addressAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The repository is registered too, so it receives the dispatched results that it then
        // reports as change events.
        sDispatcher.register(this);
        sDispatcher.register(addressRepository);
        if (CheckNetwork.checkNetwork(context)) {
            // Starts again at page 1, as a pull-down does.
            pageIndex = 1;
            addressRequester.getAddressList(pageIndex, AppConstants.pageSize);
        } else {
            showToast(f_title_tv, R.string.main_net_error);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes both registrations from onResume, so no change events reach this activity while
        // it is paused.
        sDispatcher.unregister(this);
        sDispatcher.unregister(addressRepository);
    }

    @Subscribe
    public void onStoreChange(AccountStore2.AccountEvents.AccountChangeEvent changeEvent) {
        L.e("xx", "接收到数据更新.....onStoreChange 1" + "  code : " + changeEvent.code + "  msg :" + changeEvent.msg);
        // Code 9 redraws the list from the repository; code 16 steps pageIndex back and shows a
        // failure. Other codes are ignored.
        switch (changeEvent.code) {
            case 9:
                shouldReload = false;
                refreshAddressList();
                break;
            case 16:
                if (pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }
                loadError(getString(R.string.main_process_fail));
                CustomToast.showToast(context, changeEvent.msg);
        }
    }

    /**
     * Page 1 replaces the list and a later page is appended to it. Once addressBean reports no
     * next page, load-more is turned off, and an answer with a next page turns it on again.
     */
    private void refreshAddressList() {
        AddressDto.AddressBean addressBean = addressRepository.getAddressHolder().getAddressBean();
        List<AddressDto.AddressBean.AddressListBean> dataList = addressBean.getAddressList();
        if (addressAdapter != null) {
            if (pageIndex == 1) {
                addressAdapter.clear();
            }
            // Both are set again on every answer; the selected address is read fresh from
            // SpCacheUtil each time.
            addressAdapter.setAddressSelectCallback(addressRequester);
            addressAdapter.setSelectedAddressJson(SpCacheUtil.getAddressBean(context));
            L.e("selectBean", SpCacheUtil.getAddressBean(context));
            addressAdapter.addItems(dataList);
            smoothRefreshLayout_address.refreshComplete();
            // An answer without a next page disables load-more; one with a next page enables it
            // again.
            smoothRefreshLayout_address.setDisableLoadMore(!addressBean.isIsHasNext());
        }
    }

}
