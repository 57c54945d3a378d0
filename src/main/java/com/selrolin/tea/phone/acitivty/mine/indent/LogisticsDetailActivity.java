/*
 * Shows the tracking trace of one shipment. init reads the "id" extra and, if the network is up,
 * asks LogisticsActionCreator for the trace. The reply arrives as a LogisticsStore change event on
 * the shared dispatcher. Code 1 refills TraceAdapter from the store's holder, and code 2 shows the
 * failure message and toasts event.msg. The activity and the store listen on the dispatcher from
 * onCreate until onDestroy.
 */
package com.selrolin.tea.phone.acitivty.mine.indent;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.LogisticsActionCreator;
import com.selrolin.tea.phone.adapter.TraceAdapter;
import com.selrolin.tea.phone.model.LogisticsListDto;
import com.selrolin.tea.phone.store.LogisticsStore;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.CustomToast;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;

import java.util.List;

//订单物流详细
public class LogisticsDetailActivity extends MyActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.traceRv) RecyclerView traceRv;

    private LogisticsActionCreator logisticsRequest;
    private LogisticsStore logisticsStore;
    private TraceAdapter traceAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_detail);
        ActivityStack.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initDependencies();
        initTitlebar();
        init();
        initView();
        loadView();
        // Registered from onCreate until onDestroy, so trace events are handled even when the
        // reply arrives while this screen is in the background.
        sDispatcher.register(this);
        sDispatcher.register(logisticsStore);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(false).addTag("Setting").init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        f_title_tv.setText(context.getString(R.string.order_logistics));
    }
    @Override
    protected void init() {
        super.init();
        logisticsRequest = new LogisticsActionCreator(sDispatcher);
        logisticsStore = LogisticsStore.getInstance(sDispatcher);
        // The extra is passed to the request as read, including when it is null.
        String logisticId =getIntent().getStringExtra("id");
        if (CheckNetwork.checkNetwork(context)){
            logisticsRequest.getLogisticsList(logisticId);
        }else {
            // Without a network only a toast is shown, and nothing on this screen sends the
            // request again.
            showToast(f_title_tv,R.string.main_net_error);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same two objects registered at the end of onCreate.
        sDispatcher.unregister(this);
        sDispatcher.unregister(logisticsStore);
    }
    @Subscribe
    public void onStoreChange(LogisticsStore.LogisticsEvents.LogisticsChangeEvent event) {
        //当事件发生后，执行这里的代码
        L.e("xx", "接收到数据更新.....onStoreChange 1  code : " + event.code + "  msg :" + event.msg);
        // Other codes are ignored.
        switch (event.code) {
            case 1:
                showTraces();
                break;
            case 2:
                loadError(getString(R.string.main_process_fail));
                CustomToast.showToast(context, event.msg);
                break;
        }
    }

    /**
     * Replaces the whole list with the store's current trace entries. Clearing first keeps
     * repeated code 1 events from adding the same rows twice.
     */
    private void showTraces() {
        LogisticsListDto.LogisticsBean logisticsBean = logisticsStore.getLogisticsHolder().getLogisticsBean();
        List<LogisticsListDto.LogisticsBean.ListBean> list = logisticsBean.getList();
        L.e("logisticsStore",list.toString());
        if (traceAdapter!=null){
            traceAdapter.clear();
        }
        traceAdapter.addDataList(list);
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is created in initView, which runs before onCreate registers for events.
        traceAdapter = new TraceAdapter(this);
        traceRv.setLayoutManager(mLayoutManager);
        traceRv.setAdapter(traceAdapter);
    }
}
