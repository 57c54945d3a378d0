/*
 * Shows a paged list of withdrawal records, optionally filtered by a start and an end date picked
 * from one shared date picker. Each query goes out through AccountActionCreator on the shared
 * sDispatcher. The reply arrives as a WalletChangeEvent in onStoreChange, which reads the page
 * from WalletStore and appends it to the adapter, or shows the empty view. pageIndex is shared by
 * the search button, the load-more listener and the failure branch: search resets it to 1,
 * load-more raises it, and a failed reply lowers it again. The activity and the store are
 * registered on the dispatcher only between onResume and onPause.
 */
package com.selrolin.tea.phone.acitivty.mine.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.dahe.DateTimePicker;
import com.example.dahe.listener.CustomLayoutListener;
import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.AccountActionCreator;
import com.selrolin.tea.phone.adapter.WithDrawRecordAdapter;
import com.selrolin.tea.phone.model.CashListDto;
import com.selrolin.tea.phone.store.WalletStore;
import com.selrolin.tea.phone.util.constants.AppConstants;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.CustomToast;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;
import me.dkzwm.widget.srl.indicator.IIndicator;

/**
 * 资金管理--提现记录
 */

public class WithDrawRecordActivity extends MyActivity {
    /**
     * Keeps the records of every page loaded so far; showCashList appends to it and a search
     * clears it first.
     */
    private WithDrawRecordAdapter recordAdapter;
    private ClassicHeader headerView;
    private ClassicFooter footerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.comit_time)
    TextView comit_time;
    @BindView(R.id.late_comit)
    TextView late_comit;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.empty_ui_ll)
    LinearLayout empty_ui_ll;
    @BindView(R.id.list_ll)
    LinearLayout list_ll;
    @BindView(R.id.recyclerView_record)
    RecyclerView recyclerView_record;
    @BindView(R.id.smoothRefreshLayout_record)
    SmoothRefreshLayout smoothRefreshLayout_record;

    private AccountActionCreator cashListRequest;
    private WalletStore cashListStore;
    /**
     * One picker serves both date fields; the pickingStartTime and pickingEndTime flags tell its
     * callback which field the chosen date goes to.
     */
    DateTimePicker timePicker;//时间选择器
    /**
     * One-based number of the next page to request; it stays at 1 or more because the failure
     * branch only lowers it when it is above 1.
     */
    private int pageIndex = 1;
    //选择提交时间
    private Boolean pickingStartTime = false;
    //选择结束时间
    private Boolean pickingEndTime = false;
    /**
     * Sent with every getApplyList call; each holds the text of the last date picked for its
     * field, and nothing in this class clears it again.
     */
    private String startTime = "";
    private String endTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw_record);
        ActivityStack.getInstance().addActivity(this);
        // Binding has to come before any step below that touches a bound view; initTimePicker runs
        // before init, initView and loadView, so the picker exists before the date fields can be
        // clicked.
        ButterKnife.bind(this);
        initTimePicker();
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
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        f_title_tv.setText(context.getString(R.string.withdraw_record));//标题
    }

    @Override
    protected void init() {
        super.init();
        // The request creator and the store share sDispatcher: requests are posted through it, and
        // the store's result comes back to onStoreChange as an event.
        cashListRequest = new AccountActionCreator(sDispatcher);
        cashListStore = WalletStore.getInstance(sDispatcher);
        // Requests the first page with the current filters; without a network it only shows a
        // toast, so no loading dialog is left open.
        if (CheckNetwork.checkNetwork(context)) {
            loadDialog(getString(R.string.main_process));
            cashListRequest.getApplyList(pageIndex, AppConstants.pageSize,startTime,endTime);
        } else {
            showToast(f_title_tv, R.string.main_net_error);
        }
    }

    /**
     * Each date field sets its own flag and clears the other before showing the picker, so
     * onTimeSelect writes to exactly one field.
     */
    @OnClick({R.id.comit_time, R.id.late_comit, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comit_time:
                pickingStartTime = true;
                pickingEndTime = false;
                timePicker.show();
                break;
            case R.id.late_comit:
                pickingEndTime = true;
                pickingStartTime = false;
                timePicker.show();
                break;
            case R.id.search:
                if (CheckNetwork.checkNetwork(context)) {
                    loadDialog(getString(R.string.main_process));
                    // A new search drops the rows already shown, restarts at page 1 and clears any
                    // no-more-data state set by an earlier last page, so load-more works again for
                    // the new filter.
                    recordAdapter.clear();
                    pageIndex = 1;
                    smoothRefreshLayout_record.setEnableLoadMoreNoMoreData(false);
                    cashListRequest.getApplyList(pageIndex, AppConstants.pageSize,startTime,endTime);
                } else {
                    showToast(f_title_tv, R.string.main_net_error);
                }
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // A vertical list whose size does not depend on its content.
        recyclerView_record.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_record.setHasFixedSize(true);
        recordAdapter = new WithDrawRecordAdapter(context);
        recyclerView_record.setAdapter(recordAdapter);
        headerView = new ClassicHeader(this);
        headerView.setTitleTextColor(Color.WHITE);
        headerView.setLastUpdateTextColor(Color.WHITE);
        headerView.setLastUpdateTimeKey("header_last_update_time");
        footerView = new ClassicFooter(this);
        footerView.setBackgroundColor(ContextCompat.getColor(context, R.color.line_5));
        footerView.setLastUpdateTimeKey("footer_last_update_time");
        smoothRefreshLayout_record.setHeaderView(headerView);
        smoothRefreshLayout_record.setFooterView(footerView);
        smoothRefreshLayout_record.setEnableKeepRefreshView(true);
        // Pull-down refresh is switched off and load-more left on, so only the footer drives
        // paging.
        smoothRefreshLayout_record.setDisableRefresh(true);
        smoothRefreshLayout_record.setDisableLoadMore(false);
    }

    /**
     * Builds the date picker: it opens on today's date, is limited to a fixed range, and hands the
     * selected date to the callback below.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        //starrt date
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        //时间选择器 ，自定义布局
        timePicker = new DateTimePicker.Builder(this, new DateTimePicker.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The flag is cleared once its date is used, and the same formatted text goes into
                // the query field and onto the screen; if neither flag is set the date is ignored.
                if (pickingStartTime) {
                    pickingStartTime = false;
                    startTime = formatDate(date);
                    comit_time.setText(formatDate(date));
                } else if (pickingEndTime) {
                    pickingEndTime = false;
                    endTime = formatDate(date);
                    late_comit.setText(formatDate(date));
                }
            }
        })
                .setDate(selectedDate)
                .setRangeDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomLayoutListener() {
                    @Override
                    public void customLayout(View view) {
                        // The custom layout wires its own buttons: finish calls returnData, which
                        // delivers the chosen date to onTimeSelect, and then closes the picker;
                        // cancel closes it without changing anything.
                        final TextView tvfinish = (TextView) view.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) view.findViewById(R.id.iv_cancel);
                        tvfinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                timePicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day), getString(R.string.hour), getString(R.string.minute), getString(R.string.second))
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    /**
     * A new formatter is built on each call from the pattern in the string resources, so the date
     * text follows the app's resources.
     */
    private String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(getString(R.string.dateFormat));
        return format.format(date);
    }

    @Override
    protected void loadView() {
        super.loadView();
        // The footer calls this when the user loads more; without a network it must still call
        // refreshComplete, or the footer would keep spinning.
        smoothRefreshLayout_record.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                if (CheckNetwork.checkNetwork(context)) {
                    if (isRefresh) {
                        if (recordAdapter != null) {
                            recordAdapter.clear();
                        }
                        cashListRequest.getApplyList(pageIndex, AppConstants.pageSize,startTime,endTime);
                    } else {
                        // The page number is raised before the request; for example page 2 is
                        // asked for, and if it fails, code 18 brings pageIndex back to 1, so the
                        // next pull asks for page 2 again.
                        pageIndex++;
                        cashListRequest.getApplyList(pageIndex, AppConstants.pageSize,startTime,endTime);
                    }
                } else {
                    showToast(smoothRefreshLayout_record, R.string.main_net_error);
                    smoothRefreshLayout_record.refreshComplete();
                }
            }
        });

        smoothRefreshLayout_record.addOnUIPositionChangedListener(new SmoothRefreshLayout.OnUIPositionChangedListener() {
            @Override
            public void onChanged(byte status, IIndicator indicator) {
                if (smoothRefreshLayout_record.isRefreshing()) {
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity and the store are registered and unregistered together, so both receive
        // sDispatcher events only while this screen is resumed.
        sDispatcher.register(this);
        sDispatcher.register(cashListStore);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sDispatcher.unregister(this);
        sDispatcher.unregister(cashListStore);
    }

    @Subscribe
    public void onStoreChange(WalletStore.WalletEvents.WalletChangeEvent event) {
        L.e("xx", "接收到数据更新.....onStoreChange 1  code : " + event.code + "  msg :" + event.msg);
        // Event codes other than 17 and 18 are ignored. Code 17 closes the dialog and renders the
        // page held by the store; code 18 closes the dialog, stops the footer, undoes the page
        // increment and shows the event's message.
        switch (event.code) {
            case 17:
                loadDiss();
                showCashList();
                break;
            case 18:
                loadDiss();
                smoothRefreshLayout_record.refreshComplete();
                if (pageIndex > 1) {
                    pageIndex--;
                }
                CustomToast.showToast(context, event.msg);
                break;
        }
    }

    private void showCashList() {
        // Reads the latest page the store holds; items is assumed non-null here.
        CashListDto.CashListBean cashList = cashListStore.getCashHolder().getCashBean();
        List<CashListDto.CashListBean.FinanceCashListBean> items = cashList.getFinanceCashList();
        // An empty result with no records already shown hides the list and shows the empty view instead.
        if (items.isEmpty() && recordAdapter.getItemCount() == 0) {
            list_ll.setVisibility(View.GONE);
            empty_ui_ll.setVisibility(View.VISIBLE);
        } else {
            list_ll.setVisibility(View.VISIBLE);
            empty_ui_ll.setVisibility(View.GONE);
            // Adds only the page just received to the end of the rows already shown, then stops
            // the footer's loading state.
            recordAdapter.addItems(items);
            smoothRefreshLayout_record.refreshComplete();
            // When the server reports no further page, the footer switches to its no-more-data
            // state; only a new search switches it back.
            if (!cashList.isHasNext()) {
                smoothRefreshLayout_record.setEnableLoadMoreNoMoreData(true);
            }
        }
    }
}
