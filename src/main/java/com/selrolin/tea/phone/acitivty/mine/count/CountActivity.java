/*
 * Shows a paged list of the user's turnover bills, filtered by a start date and an end date that
 * are both optional, and opens a detail screen for a tapped bill. onCreate builds the date picker,
 * sets up the screen, requests page 1 and configures the list and the refresh layout in a fixed
 * order. Loading more and the search button send further getTurnoverList requests through an
 * AccountActionCreator. Replies arrive on the sDispatcher bus as WalletChangeEvent codes, which
 * onStoreChange handles only between onResume and onPause. Every request path shares pageNum,
 * startTime and endTime, and the shared date picker writes the two dates.
 */
package com.selrolin.tea.phone.acitivty.mine.count;

import android.content.Intent;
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

import com.example.dahe.TimePickerView;
import com.example.dahe.listener.CustomLayoutListener;
import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.AccountActionCreator;
import com.selrolin.tea.phone.adapter.CountAdapter;
import com.selrolin.tea.phone.model.TurnoverDto;
import com.selrolin.tea.phone.store.WalletStore;
import com.selrolin.tea.phone.util.constants.AppConstants;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.CustomToast;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;
import me.dkzwm.widget.srl.indicator.IIndicator;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class CountActivity extends MyActivity {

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

    @BindView(R.id.recyclerView_count)
    RecyclerView recyclerView_count;

    @BindView(R.id.smoothRefreshLayout_count)
    SmoothRefreshLayout smoothRefreshLayout_count;

    private ClassicHeader header;

    private ClassicFooter footer;

    private CountAdapter adapter;

    private AccountActionCreator request;

    private WalletStore store;

    /**
     * One picker serves both date fields. The two picking flags tell its callback which field to
     * fill.
     */
    private TimePickerView timePicker;

    /**
     * The 1-based page sent with the next request. Load-more raises it, search resets it to 1, and
     * a failure event rolls it back by one.
     */
    private int pageNum = 1;

    private Boolean pickingStartTime = false;

    private Boolean pickingEndTime = false;

    /**
     * Stays empty until the user picks a date. Every request sends it exactly as it is, together
     * with endTime.
     */
    private String startTime = "";

    private String endTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count);
        ActivityStack.getInstance().addActivity(this);
        ButterKnife.bind(this);

        initPicker();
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
        f_title_tv.setText(context.getString(R.string.mine_count));
    }

    @Override
    protected void init() {
        super.init();
        request = new AccountActionCreator(sDispatcher);
        store = WalletStore.getInstance(sDispatcher);

        // The first page is requested with both dates still empty. When there is no network, only
        // a toast appears and no request is made.
        if (CheckNetwork.checkNetwork(context)) {
            request.getTurnoverList(pageNum, AppConstants.pageSize, startTime, endTime);
        } else {
            showToast(f_title_tv, R.string.main_net_error);

        }
    }


    @Override
    protected void initView() {
        super.initView();

        recyclerView_count.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_count.setHasFixedSize(true);
        adapter = new CountAdapter(context);
        recyclerView_count.setAdapter(adapter);

        // The header and footer set their own last-update time keys, so each can keep its own
        // last-update time.
        header = new ClassicHeader(this);
        header.setTitleTextColor(Color.WHITE);
        header.setLastUpdateTextColor(Color.WHITE);
        header.setLastUpdateTimeKey("header_last_update_time");

        footer = new ClassicFooter(this);
        footer.setBackgroundColor(ContextCompat.getColor(context, R.color.line_5));
        footer.setLastUpdateTimeKey("footer_last_update_time");

        smoothRefreshLayout_count.setHeaderView(header);
        smoothRefreshLayout_count.setFooterView(footer);

        smoothRefreshLayout_count.setEnableKeepRefreshView(true);
        // Pull-down refresh is turned off and load-more is left on, so new pages come from
        // reaching the footer.
        smoothRefreshLayout_count.setDisableRefresh(true);
        smoothRefreshLayout_count.setDisableLoadMore(false);

    }

    /**
     * The two date fields only set the picking flags and open the picker. Nothing is fetched until
     * search is pressed.
     */
    @OnClick({R.id.comit_time, R.id.late_comit, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            //选择起始时间
            case R.id.comit_time:
                pickingStartTime = true;
                pickingEndTime = false;
                timePicker.show();
                break;

            //选择结束时间
            case R.id.late_comit:
                pickingEndTime = true;
                pickingStartTime = false;
                timePicker.show();
                break;

            //搜索查询
            case R.id.search:
                if (CheckNetwork.checkNetwork(context)) {
                    loadDialog(getString(R.string.main_process));
                    // Search drops the rows already shown and clears the no-more-data state that a
                    // previous last page set, so load-more works again. It then restarts at page 1
                    // with the current dates. loadDiss in onStoreChange dismisses the dialog.
                    adapter.clear();
                    smoothRefreshLayout_count.setEnableLoadMoreNoMoreData(false);
                    pageNum = 1;
                    request.getTurnoverList(pageNum, AppConstants.pageSize, startTime, endTime);
                } else {
                    showToast(f_title_tv, R.string.main_net_error);
                }
                break;

            default:
                break;
        }

    }

    /**
     * 初始化日期选择器
     */
    private void initPicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so each month argument here is one less than the month
        // the picker shows.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);

        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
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
        }).setDate(selectedDate)
                .setRangeDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomLayoutListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own finish and cancel controls. Finish
                        // calls returnData, which sends the wheel value to onTimeSelect before
                        // dismissing. Cancel only dismisses, so both dates stay as they were.
                        final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);

                        final ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);

                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });

                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day)
                        , getString(R.string.hour), getString(R.string.minute), getString(R.string.second))
                .setCenterLabel(false)
                .setDividerColor(-14373475)
                .build();
    }

    private String formatDate(Date date) {

        // Builds a formatter from the dateFormat string resource on each call. The stored filter
        // and the text shown use the same pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getString(R.string.dateFormat));

        return simpleDateFormat.format(date);

    }

    @Override
    protected void loadView() {
        super.loadView();
        smoothRefreshLayout_count.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // A refresh starts over at page 1 with an empty adapter. Load-more raises pageNum
                // first, and a failure event lowers it again. Offline, refreshComplete is called
                // at once, because no event will arrive to end the spinner.
                if (CheckNetwork.checkNetwork(context)) {
                    if (isRefresh) {
                        pageNum = 1;
                        if (adapter != null) {
                            adapter.clear();
                        }
                        request.getTurnoverList(pageNum, AppConstants.pageSize, startTime, endTime);
                    } else {
                        pageNum++;
                        request.getTurnoverList(pageNum, AppConstants.pageSize, startTime, endTime);
                    }
                } else {
                    showToast(smoothRefreshLayout_count, R.string.main_net_error);
                    smoothRefreshLayout_count.refreshComplete();
                }
            }
        });

        smoothRefreshLayout_count.addOnUIPositionChangedListener(new SmoothRefreshLayout.OnUIPositionChangedListener() {
            @Override
            public void onChanged(byte state, IIndicator indicator) {
                if (smoothRefreshLayout_count.isRefreshing()) {
                }
            }
        });


        adapter.setItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the tapped bill's id as the "id" extra, which CountDetailActivity reads
                // in init. Any exception, such as a position beyond the adapter's data, is caught
                // and only printed.
                try {
                    L.e("xx", "点击位置 " + position);
                    Intent intent = new Intent(context, CountDetailActivity.class);
                    intent.putExtra("id", adapter.getData().get(position).getId());
                    startActivity(intent);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity and the store are both registered only while the screen is resumed, so
        // nothing here receives events posted while it is paused.
        sDispatcher.register(this);
        sDispatcher.register(store);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sDispatcher.unregister(this);
        sDispatcher.unregister(store);
    }

    @Subscribe
    public void onStoreChange(WalletStore.WalletEvents.WalletChangeEvent event) {
        L.e("getTurnoverList", "接收到数据更新.....onStoreChange 1  code : " + event.code + "  msg :" + event.msg);
        // Code 3 dismisses the dialog and shows the page stored in WalletStore. Code 4 toasts the
        // message, rolls pageNum back and ends the refresh. Any other code is ignored.
        switch (event.code) {
            case 3:
                loadDiss();
                showBills();
                break;

            case 4:
                loadDiss();
                CustomToast.showToast(context, event.msg);
                // Lets the next load-more ask for the same page again. For example, a failed
                // request for page 3 sets pageNum back to 2, and the next load-more asks for page
                // 3 again. The counter never drops below 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                smoothRefreshLayout_count.refreshComplete();
                break;

            default:
                break;
        }
    }


    /**
     * Reads the latest page from the store's turnover holder rather than from the event.
     */
    private void showBills() {
        WalletStore.WalletHolders.TurnoverHolder holder = store.getTurnoverHolder();

        L.e("getTurnoverList", "onFailure." + holder.getTurnoverBean().getBills().size());

        TurnoverDto.TurnoverBean mTurnoverBean = holder.getTurnoverBean();
        // The empty view shows only when the new page is empty and no rows are listed yet. For
        // example, with 10 rows shown, an empty page 2 goes to the else branch, appends nothing
        // and leaves the list visible.
        if (mTurnoverBean.getBills().isEmpty() && adapter.getItemCount() == 0) {
            list_ll.setVisibility(View.GONE);
            empty_ui_ll.setVisibility(View.VISIBLE);
        } else {
            list_ll.setVisibility(View.VISIBLE);
            empty_ui_ll.setVisibility(View.GONE);

            adapter.addAll(mTurnoverBean.getBills());
            smoothRefreshLayout_count.refreshComplete();
            // When the server reports no next page, load-more is disabled until a search clears
            // this state.
            if (!mTurnoverBean.isIsHasNext()) {
                smoothRefreshLayout_count.setEnableLoadMoreNoMoreData(true);
            }
        }
    }

}
