/*
 * Shows one order's details and the actions allowed for its payment state. init takes the order id
 * from the launch intent and asks OrderDetailActionCreator, through the shared sDispatcher, to
 * fetch it. OrderDetailStore receives the result and posts an OrderDetailChangeEvent, which
 * onStoreChange turns into UI work. The activity and the store are registered with the dispatcher
 * only from onResume to onPause, and that registration comes after onCreate has already sent the
 * first request. Each button click either opens another screen with the order id read from the
 * store, or shows a confirmation dialog that sends a request whose outcome comes back through
 * onStoreChange.
 */
package com.selrolin.tea.phone.acitivty.mine.indent;

import java.math.BigDecimal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.OrderDetailActionCreator;
import com.selrolin.tea.phone.acitivty.pay.PayMainActivity;
import com.selrolin.tea.phone.acitivty.shop.detail.ShopDetailActivity;
import com.selrolin.tea.phone.adapter.OrderDetailAdapter;
import com.selrolin.tea.phone.model.OrderDetailDto;
import com.selrolin.tea.phone.store.OrderDetailStore;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.selrolin.tea.phone.util.constants.AppConstants;
import com.selrolin.tea.phone.util.NumberFormatter;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.CustomToast;
import com.lgc.lgcutillibrary.util.IsFastClick;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;

/**
 * 订单详情
 */

public class OrderDetailActivity extends MyActivity {
    /**
     * These views are bound by ButterKnife.bind in onCreate through
     * OrderDetailActivity_ViewBinding, and they are null before that call and after unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.linkman)
    TextView linkman;
    @BindView(R.id.phone_number)
    TextView phone_number;
    @BindView(R.id.receiver_address)
    TextView receiver_address;
    @BindView(R.id.delivery)
    TextView delivery;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.order_number)
    TextView order_number;
    @BindView(R.id.create_time)
    TextView create_time;
    @BindView(R.id.total_purchases)
    TextView total_purchases;
    @BindView(R.id.total_count_rl)
    RelativeLayout total_count_rl;
    @BindView(R.id.real_pay_rl)
    RelativeLayout real_pay_rl;
    @BindView(R.id.freight_rl)
    RelativeLayout freight_rl;
    @BindView(R.id.freight)
    TextView freight;
    @BindView(R.id.total_count)
    TextView total_count;
    @BindView(R.id.recyclerView_order_detail)
    RecyclerView recyclerView_order_detail;
    @BindView(R.id.smoothRefreshLayout_order_detail)
    SmoothRefreshLayout smoothRefreshLayout_order_detail;
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.btn3)
    TextView btn3;
    @BindView(R.id.btn4)
    TextView btn4;
    @BindView(R.id.btn5)
    TextView btn5;
    @BindView(R.id.btn6)
    TextView btn6;
    /**
     * btn8 is hidden on every showOrderDetail call, and nothing in this class makes it visible or
     * listens to it.
     */
    @BindView(R.id.btn8)
    TextView btn8;

    private ClassicHeader headerView;
    private ClassicFooter footerView;
    /**
     * Sends order requests through sDispatcher. It is created in init, so the click handlers and
     * dialogs depend on init having run.
     */
    private OrderDetailActionCreator orderRequest;
    /**
     * Holds the last loaded order. Every button action reads the order id from here rather than
     * from the id field.
     */
    private OrderDetailStore store;

    private OrderDetailAdapter adapter;
    /**
     * Order id taken from the launch intent; it is used only for the first detail request.
     */
    private String id;
    /**
     * Always 1 here, because load-more is disabled in initView.
     */
    private int page = 1;

    /**
     * Shared by all three dialog builders. Each call overwrites these fields, so they always refer
     * to the dialog built most recently.
     */
    private Dialog dialog;
    private TextView cancelButton,sureButton;
    private View dialogView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before ButterKnife.bind, and bind must run
        // before initTitlebar, which uses toolbar and f_title_tv.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ActivityStack.getInstance().addActivity(this);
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
        // mImmersionBar comes from MyActivity and is configured after super.initTitlebar, with
        // light status-bar text over the top_view placeholder.
        mImmersionBar
                .statusBarView(R.id.top_view)
                .statusBarDarkFont(false)
                .addTag("Setting")
                .init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnToIndentList();
            }
        });
        f_title_tv.setText(context.getString(R.string.order_detail));
    }

    /**
     * Both the toolbar arrow and the back key end here. In debug builds IndentActivity is started
     * first with position "2"; otherwise the screen just closes.
     */
    private void returnToIndentList(){
        if(AppConstants.isDebug) {
            Intent intent = new Intent(context, IndentActivity.class);
            intent.putExtra("position", "2");
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        returnToIndentList();
        super.onBackPressed();
    }

    @Override
    protected void init() {
        super.init();
        Intent i = getIntent();
        // A notification launch passes the id under "value" instead of "id", so when
        // isNotification is true the "id" extra is discarded.
        id = i.getStringExtra("id");
        boolean isNotification = i.getBooleanExtra("isNotification", false);
        if (isNotification) {
            id = i.getStringExtra("value");
        }

        orderRequest = new OrderDetailActionCreator(sDispatcher);
        store = OrderDetailStore.getInstance(sDispatcher);

        // When offline, no request is sent and the screen keeps its empty layout; nothing here
        // retries.
        if (CheckNetwork.checkNetwork(context)) {
            orderRequest.getOrderDetail(id, page, AppConstants.pageSize);
        } else
            showToast(f_title_tv, R.string.main_net_error);


    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView_order_detail.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView_order_detail.setHasFixedSize(true);
        adapter = new OrderDetailAdapter(this);
        recyclerView_order_detail.setAdapter(adapter);

        // The header and footer are attached, but refresh and load-more are both disabled below,
        // so pulling triggers neither.
        headerView = new ClassicHeader(this);
        headerView.setTitleTextColor(Color.WHITE);
        headerView.setLastUpdateTextColor(Color.WHITE);
        headerView.setLastUpdateTimeKey("header_last_update_time");

        footerView = new ClassicFooter(this);
        footerView.setBackgroundColor(ContextCompat.getColor(context, R.color.line_5));
        footerView.setLastUpdateTimeKey("footer_last_update_time");

        smoothRefreshLayout_order_detail.setHeaderView(headerView);
        smoothRefreshLayout_order_detail.setFooterView(footerView);
        smoothRefreshLayout_order_detail.setEnableKeepRefreshView(false);
        smoothRefreshLayout_order_detail.setDisableLoadMore(true);
        smoothRefreshLayout_order_detail.setDisableRefresh(true);

        adapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the product page only when IsFastClick.isFastClick() returns true. The
                // position indexes adapter.getProducts(), the same list that addItems fills in
                // showOrderDetail.
                if (IsFastClick.isFastClick()) {
                    Intent i = new Intent(context, ShopDetailActivity.class);
                    i.putExtra("shopId", adapter.getProducts().get(position).getProductId());
                    context.startActivity(i);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, in pairs. The store follows the activity,
        // so while the screen is paused neither of them receives dispatcher events.
        sDispatcher.register(this);
        sDispatcher.register(store);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sDispatcher.unregister(this);
        sDispatcher.unregister(store);
    }

    /**
     * Code 1 renders the loaded detail. Codes 3, 5 and 7 report success and close the screen after 2
     * s. Codes 2, 4, 6 and 8 toast the server message. Any other code is ignored.
     */
    @Subscribe
    public void onStoreChange(OrderDetailStore.OrderDetailEvents.OrderDetailChangeEvent changeEvent) {
        L.e("xx","接收到数据更新.....onStoreChange 1" + "  code : " + changeEvent.code + "  msg :" + changeEvent.msg);
        switch (changeEvent.code) {
            case 1:
                loadSuccess(getString(R.string.main_process_success));
                showOrderDetail();
                break;
            case 2:
                CustomToast.showToast(context, changeEvent.msg);
                break;
            case 3:
                loadSuccess(getString(R.string.main_process_success));
                // Sets IndentActivity's static needRefresh flag before the delayed close. Case 3
                // runs the same steps as cases 5 and 7.
                IndentActivity.needRefresh = true;
                finishAfterDelay();
                break;
            case 4:
                CustomToast.showToast(context, changeEvent.msg);
                break;
            case 5:
            case 7:
                loadSuccess(getString(R.string.main_process_success));
                IndentActivity.needRefresh = true;
                finishAfterDelay();
                break;
            case 6:
            case 8:
                CustomToast.showToast(context, changeEvent.msg);
                break;
        }
    }

    private void finishAfterDelay(){
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. The finish is posted 2000 ms later and is not cancelled if the user leaves
        // first.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },2000);
    }

    private void showOrderDetail() {
        // Assumes the store already holds a loaded order, which code 1 signals. Every field below
        // is read from this one OrderBean.
        OrderDetailDto.OrderDetaiBean orderDetaiBean = store.getOrderDetailHolder().getOrderDetailBean();
        OrderDetailDto.OrderDetaiBean.OrderBean orderBean = orderDetaiBean.getOrder();
        linkman.setText(orderBean.getLinkman());
        phone_number.setText(orderBean.getLinkmanMobile());
        receiver_address.setText(orderBean.getAddress());
        // The express and free label strings wrap the raw freight value, which gets no formatting.
        delivery.setText(getString(R.string.express)+orderBean.getFreight()+getString(R.string.free));
        remark.setText(orderBean.getMessage());
        order_number.setText(getString(R.string.order_number) + orderBean.getOutTradeNo());
        create_time.setText(getString(R.string.create_time) + orderBean.getCreateDate());
        // Amounts are shown as their raw values after a "￥" sign, with no rounding here.
        total_purchases.setText("￥" + orderBean.getPayAmount());
        freight.setText("￥" + orderBean.getFreight());
        // Freight 10.0 plus payAmount 88.5 gives 98.5. total_purchases still shows only payAmount.
        // The sum keeps the decimal form of its parts, so 100 prints as "100.0".
        BigDecimal total = NumberFormatter.sum(orderBean.getFreight(), orderBean.getPayAmount());
        // With points, for example a total of 98.5 and 20 points, the text is the pay label +
        // "98.5+" + the warm2 label + "20". Zero or negative points show only the amount.
        int accumulatePoints = orderBean.getAccumulatePoints();
        if(accumulatePoints>0){
            total_count.setText(getString(R.string.pay) + total +"+"+getString(R.string.warm2)+accumulatePoints);
        }else {
            total_count.setText(getString(R.string.pay) + total);
        }

        // Old rows are cleared first, so a second code-1 event replaces the list instead of
        // appending to it.
        if (adapter != null) adapter.clear();
        // The status is set before addItems, so the new rows are bound with the current payStatus.
        adapter.setOrderStatus(orderBean.getPayStatus());
        adapter.addItems(orderDetaiBean.getProductList());

        // Every button is hidden first, so re-rendering for a new status never keeps the buttons
        // from the previous one.
        btn1.setVisibility(View.GONE);
        btn2.setVisibility(View.GONE);
        btn3.setVisibility(View.GONE);
        btn4.setVisibility(View.GONE);
        btn8.setVisibility(View.GONE);
        btn5.setVisibility(View.GONE);
        btn6.setVisibility(View.GONE);
        // payStatus 0 shows pay (btn5) and cancel (btn6). Status 2 shows extend receipt, refund,
        // logistics and confirm receipt (btn1 to btn4), and status 4 also updates the amount rows.
        // Statuses 1, 3, 5 and 6 only set the status text, and any other value leaves the text as
        // it was with all buttons hidden.
        switch (orderBean.getPayStatus()){
            case 0:
                btn5.setVisibility(View.VISIBLE);
                btn6.setVisibility(View.VISIBLE);
                status.setText(getString(R.string.not_pay));
                break;
            case 1:
                status.setText(getString(R.string.already_pay));
                break;
            case 2:
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn3.setVisibility(View.VISIBLE);
                btn4.setVisibility(View.VISIBLE);
                status.setText(getString(R.string.already_send));
                break;
            case 3:
                status.setText(getString(R.string.already_receive));
                break;
            case 4:
                status.setText(getString(R.string.close_deal));
                updateRefundVisibility(orderBean);
                break;
            case 5:
                status.setText(getString(R.string.apply_refund));
                break;
            case 6:
                status.setText(getString(R.string.close_deal));
                break;
        }
    }

    // 未退款时隐藏金额相关的行
    private void updateRefundVisibility(OrderDetailDto.OrderDetaiBean.OrderBean orderBean) {
        // Called only for payStatus 4. The three rows are shown first and then hidden when
        // refundStatus is 0, so any other refundStatus, negative ones included, leaves all three
        // visible. For other statuses the rows keep whatever visibility they had before.
        int refundStatus = orderBean.getRefundStatus();
        total_count_rl.setVisibility(View.VISIBLE);
        real_pay_rl.setVisibility(View.VISIBLE);
        freight_rl.setVisibility(View.VISIBLE);
        if(refundStatus==0){
            total_count_rl.setVisibility(View.GONE);
            real_pay_rl.setVisibility(View.GONE);
            freight_rl.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.btn1://延长收货
                showReceiveDialog();
                break;
            case R.id.btn2://申请退款
                // The refund and logistics screens get the order id under "id", while the payment
                // screen at btn5 gets it under "orderId".
                Intent intent = new Intent(this, ReturnActivity.class);
                intent.putExtra("id", store.getOrderDetailHolder().getOrderDetailBean().getOrder().getId());
                startActivity(intent);
                break;
            case R.id.btn3://物流
                Intent intent3 = new Intent(this, LogisticsDetailActivity.class);
                intent3.putExtra("id", store.getOrderDetailHolder().getOrderDetailBean().getOrder().getId());
                startActivity(intent3);
                break;
            case R.id.btn4://确认收货
                showConfirmReceiveDialog();
                break;
            case R.id.btn5://付款
                Intent intent1 = new Intent(this, PayMainActivity.class);
                intent1.putExtra("orderId", store.getOrderDetailHolder().getOrderDetailBean().getOrder().getId());
                startActivity(intent1);
                break;
            case R.id.btn6://取消订单
                showAlternateDialog();
                break;
        }
    }

    //延长收货，请求api
    private void showReceiveDialog(){
        // All three dialog methods share this structure and differ only in the layout and the
        // request. The confirm button sends the request only when the network check passes and
        // dismisses the dialog either way, with no message shown when offline.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog = new Dialog(this,R.style.MY_AlertDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialogView = inflater.inflate(R.layout.dialog_receive_layout, null);
        sureButton = (TextView)dialogView.findViewById(R.id.btn_sure);
        cancelButton = (TextView)dialogView.findViewById(R.id.btn_cancel);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(CheckNetwork.checkNetwork(context)){
                    orderRequest.extendReceive(store.getOrderDetailHolder().getOrderDetailBean().getOrder().getId());
                }
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);

        // lp.width is in pixels, so 900 is a fixed size regardless of screen density. y offsets
        // the centred dialog by 20 pixels.
        Window dlgWindow = dialog.getWindow();
        dlgWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dlgWindow.getAttributes();
        lp.y = 20;
        lp.width =  900;// 宽度
        dlgWindow.setAttributes(lp);
        dialog.show();
    }

    //确认收货
    private void showConfirmReceiveDialog(){
        // Confirm sends getConfirmProduct for the stored order id, and the outcome arrives as an
        // OrderDetailChangeEvent handled by onStoreChange.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog = new Dialog(this,R.style.MY_AlertDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialogView = inflater.inflate(R.layout.dialog_sure_receive_layout, null);
        sureButton = (TextView)dialogView.findViewById(R.id.btn_sure);
        cancelButton = (TextView)dialogView.findViewById(R.id.btn_cancel);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(CheckNetwork.checkNetwork(context)){
                    orderRequest.getConfirmProduct(store.getOrderDetailHolder().getOrderDetailBean().getOrder().getId());
                }
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);

        Window dlgWindow = dialog.getWindow();
        dlgWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dlgWindow.getAttributes();
        lp.y = 20;
        lp.width =  900;// 宽度
        dlgWindow.setAttributes(lp);
        dialog.show();
    }

    //取消订单
    private void showAlternateDialog() {
        // Confirm sends cancelOrder for the stored order id. As with the other dialogs, the result
        // is handled by onStoreChange, not here.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog = new Dialog(this,R.style.MY_AlertDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialogView = inflater.inflate(R.layout.dialog_order_layout, null);
        sureButton = (TextView)dialogView.findViewById(R.id.btn_sure);
        cancelButton = (TextView)dialogView.findViewById(R.id.btn_cancel);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(CheckNetwork.checkNetwork(context)){
                    orderRequest.cancelOrder(store.getOrderDetailHolder().getOrderDetailBean().getOrder().getId());
                }
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);

        Window dlgWindow = dialog.getWindow();
        dlgWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dlgWindow.getAttributes();
        lp.y = 20;
        lp.width =  900;// 宽度
        dlgWindow.setAttributes(lp);
        dialog.show();
    }
}
