/*
 * Shows an order confirmation screen for the cart items passed in the launching intent, lets the
 * user pick a delivery address and add a note, and submits the order. init asks the order action
 * creator to confirm the order, and results come back through the shared dispatcher as
 * OrderChangeEvent codes handled in onStoreChange: code 1 recomputes totals and freight, code 3
 * opens the payment screen, and codes 2 and 4 show the error message. The address is reloaded from
 * SpCacheUtil on every onResume, so an address chosen on another screen appears on return. The
 * activity and the order store get dispatcher events only between onResume and onPause.
 */
package com.selrolin.tea.phone.acitivty.car;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.acitivty.pay.PayMainActivity;
import com.selrolin.tea.phone.action.OrderActionCreator2;
import com.selrolin.tea.phone.adapter.OrderSureAdapter;
import com.selrolin.tea.phone.store.CartStore;
import com.selrolin.tea.phone.store.OrderStore;
import com.selrolin.tea.phone.model.AddressDto;
import com.selrolin.tea.phone.model.CarBean;
import com.selrolin.tea.phone.model.OrderSubmitBean;
import com.selrolin.tea.phone.model.OrderSureDto;
import com.selrolin.tea.phone.util.ResourceFormatter;
import com.selrolin.tea.phone.util.data.BeanJsonUtil;
import com.selrolin.tea.phone.util.data.SpCacheUtil;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.CustomToast;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;

import org.json.JSONArray;

public class OrderSureActivity extends MyActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.select_address)
    LinearLayout select_address;
    @BindView(R.id.select_address_empty_rl)
    RelativeLayout select_address_empty_rl;
    @BindView(R.id.linkman)
    TextView linkman;
    @BindView(R.id.phone_number)
    TextView phone_number;
    @BindView(R.id.receiver_address)
    TextView receiver_address;
    @BindView(R.id.smoothRefreshLayout_order_detail)
    SmoothRefreshLayout smoothRefreshLayout_order_detail;
    @BindView(R.id.recyclerView_order_detail)
    RecyclerView recyclerView_order_detail;
    @BindView(R.id.select_address_rl)
    RelativeLayout select_address_rl;
    @BindView(R.id.select_address_ll)
    LinearLayout select_address_ll;
    @BindView(R.id.delivery)
    TextView tv_delivery;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.total_purchases)
    TextView total_purchases;
    @BindView(R.id.count_tv)
    TextView count_tv;
    @BindView(R.id.select_img)
    ImageView select_img;
    @BindView(R.id.total_count)
    TextView total_count;
    @BindView(R.id.freight_ll)
    RelativeLayout freight_ll;
    @BindView(R.id.count_go)
    TextView count_go;
    @BindView(R.id.go_to_account)
    LinearLayout go_to_account;

    private ClassicFooter footer;
    private ClassicHeader header;
    /**
     * Cart items from the intent's "bundle" extra under "selectBeans"; they fill the list and
     * drive both the submitted quantities and the totals.
     */
    List<CarBean> selectedBeans;
    /**
     * Address parsed from the cached JSON in onResume; null, or an address with a null id, means
     * none is chosen, and submission is then refused.
     */
    private AddressDto.AddressBean.AddressListBean selectedAddress;
    private boolean isClick = false;
    private boolean autoLoad = true;
    private OrderStore orderStore;
    private OrderActionCreator2 submitPresenter;
    private CartStore cartStore;
    private OrderSureAdapter adapter;
    private boolean submitting = false;
    private int yes = 0;

    /**
     * Order matters: ButterKnife.bind must run before initTitlebar and initView touch bound views,
     * and init must run before initView because refreshList reads selectedBeans.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_sure);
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
        mImmersionBar.statusBarDarkFont(false).addTag("ordersure").init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        f_title_tv.setText(context.getString(R.string.main_user_tip32));
    }

    @Override
    protected void init() {
        super.init();
        orderStore = OrderStore.getInstance(sDispatcher);
        submitPresenter = new OrderActionCreator2(sDispatcher);
        cartStore = CartStore.getInstance(sDispatcher);
        // The launching intent must carry a Bundle extra "bundle" holding a List<CarBean> under
        // "selectBeans", or the next lines throw NullPointerException.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        selectedBeans = (List<CarBean>) bundle.get("selectBeans");
        L.e("selectBean", selectedBeans.toString());
        // The confirm result is reported later through onStoreChange; offline, only a toast is
        // shown and the totals are left unset.
        if (CheckNetwork.checkNetwork(context)) {
            submitPresenter.confirmOrder();
        } else {
            CustomToast.showToasts(context, R.string.main_net_error);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView_order_detail.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_order_detail.setHasFixedSize(true);
        adapter = new OrderSureAdapter(context);
        recyclerView_order_detail.setAdapter(adapter);

        header = new ClassicHeader(this);
        header.setTitleTextColor(Color.WHITE);
        header.setLastUpdateTextColor(Color.WHITE);
        header.setLastUpdateTimeKey("header_last_update_time");

        footer = new ClassicFooter(this);
        footer.setBackgroundColor(ContextCompat.getColor(context, R.color.line_5));
        footer.setLastUpdateTimeKey("footer_last_update_time");

        smoothRefreshLayout_order_detail.setHeaderView(header);
        smoothRefreshLayout_order_detail.setFooterView(footer);

        // Pull-to-refresh and load-more are both disabled, so the layout only hosts the fixed list
        // and the user cannot trigger a reload by dragging.
        smoothRefreshLayout_order_detail.setEnableKeepRefreshView(false);
        smoothRefreshLayout_order_detail.setDisableRefresh(true);
        smoothRefreshLayout_order_detail.setDisableLoadMore(true);
        refreshList();
    }

    /**
     * Replaces the adapter contents with the selected cart items and ends any refresh state;
     * called once from initView.
     */
    private void refreshList() {
        if (adapter != null) {
            adapter.clear();
        }
        adapter.addItems(selectedBeans);
        smoothRefreshLayout_order_detail.refreshComplete();
    }

    @Override
    protected void loadView() {
        super.loadView();
    }

    /**
     * The address row opens the address manager without finishing this screen, so onResume reloads
     * the choice on return; the submit button needs an address with a non-null id.
     */
    @OnClick({R.id.select_address_ll, R.id.go_to_account})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.select_address_ll:
                jumpActivityNotFinish(context, ManageAddressActivity.class);
                break;
            case R.id.go_to_account:
                if (selectedAddress == null || selectedAddress.getId() == null) {
                    showToast(go_to_account, R.string.car_tip_10);
                } else {
                    submitOrder();
                }
                break;
        }
    }

    /**
     * Builds the request from the chosen address id, the trimmed remark and one entry per cart
     * item with its specification id and count; two items with counts 1 and 3 give two entries
     * with quantities 1 and 3. The loading dialog opened here is closed in onStoreChange for codes
     * 2 and 4, or in goToPay for code 3.
     */
    private void submitOrder() {
        OrderSubmitBean orderSubmitBean = new OrderSubmitBean();
        orderSubmitBean.setAddressId(selectedAddress.getId());
        orderSubmitBean.setMessage(remark.getText().toString().trim());
        List<OrderSubmitBean.ProductSecondTypesBean> productSecondTypesBeanList = new ArrayList<>();
        JSONArray array = new JSONArray();
        for (CarBean bean : selectedBeans) {
            OrderSubmitBean.ProductSecondTypesBean secondTypesBean = new OrderSubmitBean.ProductSecondTypesBean();
            secondTypesBean.setId(bean.getSpecificationId());
            secondTypesBean.setQuantity(bean.getCount());
            productSecondTypesBeanList.add(secondTypesBean);
        }

        orderSubmitBean.setProductSecondTypes(productSecondTypesBeanList);
        if (CheckNetwork.checkNetwork(context)) {
            loadDialog(context.getString(R.string.main_process));
            L.e("liao", "orderSubmitBean--" + orderSubmitBean.toString());
            submitPresenter.submitOrder(orderSubmitBean);
        } else {
            CustomToast.showToasts(context, R.string.main_net_error);
        }
        L.e("liao", array.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty cached string clears the selection; otherwise the parsed address is shown only
        // if it has an id, and the empty-address panel is shown in the other cases.
        String addressBean = SpCacheUtil.getAddressBean(context);
        L.e("xx","临时存储的地址addressBean " + addressBean);
        if (addressBean.length() == 0) {
            selectedAddress = null;
            select_address_rl.setVisibility(View.GONE);
            select_address_empty_rl.setVisibility(View.VISIBLE);
        } else {
            selectedAddress = BeanJsonUtil.parseAddress(addressBean);
            if (selectedAddress.getId() == null) {
                select_address_rl.setVisibility(View.GONE);
                select_address_empty_rl.setVisibility(View.VISIBLE);
            } else {
                select_address_rl.setVisibility(View.VISIBLE);
                select_address_empty_rl.setVisibility(View.GONE);
                L.e("addressBean", addressBean);
                linkman.setText(selectedAddress.getLinkman());
                phone_number.setText(selectedAddress.getLinkmanMobile());
                // Parts are joined with no separator, so province, city, district and street run
                // together as one string.
                String address = selectedAddress.getProvince() + selectedAddress.getCity() + selectedAddress.getDistrict() + selectedAddress.getAddress();
                receiver_address.setText(address);
            }
        }
        L.e("xx","临时存储的 addressListBean  " + selectedAddress);
        // Exceptions from registering are ignored so that resuming never fails here; onPause
        // removes both registrations the same way.
        try {
            sDispatcher.register(this);
            sDispatcher.register(orderStore);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            sDispatcher.unregister(this);
            sDispatcher.unregister(orderStore);
        } catch (Exception e) {

        }
    }

    /**
     * Acts on event.code: 1 shows success and recomputes totals from the confirm data, 3 moves on
     * to payment, 2 and 4 show the event message and close the dialog; other codes are ignored.
     */
    @Subscribe
    public void onStoreChange(OrderStore.OrderEvents.OrderChangeEvent event) {

        switch (event.code) {
            case 1:
                loadSuccess(context.getString(R.string.main_process_success));
                L.e("xx", "获取积分成功");
                updateTotal();
                break;
            case 2:
                CustomToast.showToast(context, event.msg);
                loadDiss();
                L.e("xx", "提交失败");
                break;
            case 3:
                L.e("xx", "提交成功");
                goToPay();
                break;
            case 4:
                CustomToast.showToast(context, event.msg);
                loadDiss();
                L.e("xx", "提交失败");
                break;
        }
    }

    /**
     * Sets CarFragment.needReload, closes the dialog and opens the payment screen with the order
     * id taken from the order store's submit holder.
     */
    private void goToPay() {
        // hand each ordered item's tag to the cart store
        for (CarBean bean : selectedBeans) {
            cartStore.getCartItemCount(bean.getTag());
        }
        CarFragment.needReload = true;
        loadDiss();
        Intent intent = new Intent(context, PayMainActivity.class);
        intent.putExtra("orderId", orderStore.getSubmitHolder().getSubmitBean().getOrderId());
        startActivity(intent);
    }

    /**
     * Goods total is the sum of count times preferential price; freight is the confirm data's
     * price, with type 2 waiving it once the goods total reaches markPrice, type 3 always waiving
     * it, and any other type charging it. Example: type 2, markPrice 100, price 10, items 2 × 30.0
     * and 1 × 50.0 give 110.0, so freight is 0 and 110.0 is shown; with markPrice 120 the shown
     * total is 120.0.
     */
    private void updateTotal() {
        double totalPrice = 0;
        int type;
        int totalCount = 0;
        OrderSureDto.OrderSureBeans beans = orderStore.getSureHolder().getSureBeans();
        type = beans.getType();
        for (CarBean obj : selectedBeans) {
            totalCount += obj.getCount();
            int count = obj.getCount();
            // Double.parseDouble throws NumberFormatException on a non-numeric price string and
            // NullPointerException on null.
            totalPrice = totalPrice + (count * Double.parseDouble(obj.getPreferentialPrice()));
        }

        double price = beans.getPrice();
        String delivery = ResourceFormatter.getFormattedString(R.string.car_tip_4, price);
        switch (type) {
            case 2:
                double markPrice = beans.getMarkPrice();
                if (markPrice == totalPrice || markPrice < totalPrice) {
                    delivery = getResources().getString(R.string.car_tip_14);
                    price = 0;
                }
                break;
            case 3:
                delivery = getResources().getString(R.string.car_tip_15);
                price = 0;
                break;
        }
        tv_delivery.setText(delivery);
        // String concatenation shows the raw double, so a total of 120 appears as "120.0".
        total_count.setText("" + (totalPrice + price));
        count_tv.setText(ResourceFormatter.getFormattedString(R.string.car_tip_9, totalCount));
    }
}
