/*
 * Shows one turnover entry, identified by the "id" intent extra that the bill list passes in. init
 * hides the points and friend rows, then requests the detail through AccountActionCreator. The
 * reply arrives as a WalletChangeEvent on sDispatcher, delivered only while the screen is resumed.
 * Code 5 fills the views from the store's detail holder according to the transaction method, and
 * code 6 shows a failure.
 */
package com.selrolin.tea.phone.acitivty.mine.count;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.AccountActionCreator;
import com.selrolin.tea.phone.model.TurnoverDetailDto;
import com.selrolin.tea.phone.store.WalletStore;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.CustomToast;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;

import java.util.List;

public class CountDetailActivity extends MyActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.f_title_tv)
    TextView f_title_tv;

    @BindView(R.id.count_explain_tv)
    TextView count_explain_tv;

    @BindView(R.id.transaction_amount_tv)
    TextView transaction_amount_tv;

    @BindView(R.id.type_transaction_tv)
    TextView type_transaction_tv;

    @BindView(R.id.name_store_name)
    TextView name_store_name;

    @BindView(R.id.order_number)
    TextView order_number;

    @BindView(R.id.create_time)
    TextView create_time;

    @BindView(R.id.good_name_rl)
    RelativeLayout good_name_rl;

    @BindView(R.id.order_number_rl)
    RelativeLayout order_number_rl;

    @BindView(R.id.friend_nickname_rl)
    RelativeLayout friend_nickname_rl;

    @BindView(R.id.friend_nickname_tv)
    TextView friend_nickname_tv;

    @BindView(R.id.setting_integral_rl)
    RelativeLayout setting_integral_rl;

    @BindView(R.id.count_integral_tv)
    TextView count_integral_tv;

    /**
     * Null when the extra is absent. It is passed unchanged to getTurnoverDetail.
     */
    private String id;

    private AccountActionCreator request;

    private WalletStore store;

    private int pageNum = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_detail);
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
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(false).addTag("Setting").init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        f_title_tv.setText(context.getString(R.string.mine_count_detail));
    }

    @Override
    protected void init() {
        super.init();

        id = getIntent().getStringExtra("id");
        // Both optional rows start hidden. showDetail shows the points row only for method 1 and
        // the friend row only for method 2.
        setting_integral_rl.setVisibility(View.GONE);
        friend_nickname_rl.setVisibility(View.GONE);

        request = new AccountActionCreator(sDispatcher);
        store = WalletStore.getInstance(sDispatcher);

        if (CheckNetwork.checkNetwork(context)){
            // This dialog ends with loadDiss on code 5, or is replaced by loadError on code 6.
            loadDialog(getString(R.string.main_process));
            request.getTurnoverDetail(id);
        } else {
            showToast(f_title_tv, R.string.main_net_error);
        }
    }


    @Override
    protected void initView() {
        super.initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registering the store along with the activity, and only while resumed, mirrors the bill
        // list screen.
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
        L.e("xx", "接收到数据更新.....onStoreChange 1  code : " + event.code + "  msg :" + event.msg);
        switch (event.code) {
            case 5:
                loadDiss();
                L.e("turnoverDetailBean",store.getTurnoverDetailHolder().getTurnoverDetailBean().toString());

                showDetail();

                break;

            case 6:
                loadError(getString(R.string.main_process_fail));
                CustomToast.showToast(context, event.msg);

                break;

            default:
                break;
        }
    }

    private void showDetail() {
        TurnoverDetailDto.TurnoverDetailBean turnoverDetailBean = store.getTurnoverDetailHolder().getTurnoverDetailBean();
        // Does nothing when the holder has no detail bean.
        if (turnoverDetailBean != null){

            L.e("turnoverDetailBean",turnoverDetailBean.toString());

            // Concatenating with "" turns the value into text, which reads "null" when
            // getFormatDate returns null.
            create_time.setText(turnoverDetailBean.getFormatDate() + "");
            // The method is turned into a string before matching, so a numeric 1 matches "1". Any
            // other method leaves the type and amount views as the layout set them.
            switch (turnoverDetailBean.getMethod() + "") {

                //商品购买
                case "1":
                    type_transaction_tv.setText(R.string.order_output);
                    // Purchases show the amount with a leading minus sign and reveal the points
                    // row.
                    transaction_amount_tv.setText("-" + turnoverDetailBean.getAmount());
                    order_number.setText(turnoverDetailBean.getOutTradeNo());
                    setting_integral_rl.setVisibility(View.VISIBLE);
                    showIntegral(turnoverDetailBean);

                    count_explain_tv.setText(R.string.order_buy);
                    break;

                //佣金收入
                case "2":
                    order_number.setText(turnoverDetailBean.getOutTradeNo());
                    type_transaction_tv.setText(R.string.order_commission);
                    // Commission shows a plus sign and reveals the friend nickname row.
                    transaction_amount_tv.setText("+" + turnoverDetailBean.getAmount());

                    count_explain_tv.setText(getResources().getString(R.string.order_who));
                    friend_nickname_rl.setVisibility(View.VISIBLE);
                    friend_nickname_tv.setText(turnoverDetailBean.getFriendNickname());
                    break;


                //退款
                case "3":
                    transaction_amount_tv.setText("+" + turnoverDetailBean.getAmount());
                    // Refunds hide the goods and order number rows, since no order number is
                    // filled for them.
                    good_name_rl.setVisibility(View.GONE);
                    order_number_rl.setVisibility(View.GONE);
                    type_transaction_tv.setText(R.string.order_refund);

                    break;


                //提现
                case "4":
                    transaction_amount_tv.setText("-" + turnoverDetailBean.getAmount());
                     type_transaction_tv.setText(R.string.order_withdrawal);
                    break;

                default:
                    break;
            }

            // Joins the norms with a space before each one. For example, ["a", "b"] becomes " a
            // b". An empty list leaves the name view as the layout set it.
            List<String> t = turnoverDetailBean.getNorms();
            if (!t.isEmpty()) {

                String name = "";
                for (String u : t) {
                    name = name + " "+ u;
                }

                name_store_name.setText(name);
            }
        }

    }

    private void showIntegral(TurnoverDetailDto.TurnoverDetailBean turnoverDetailBean) {
        // Points are the amount minus the accumulated points, rounded to the nearest whole number
        // by Math.round. For example, an amount of 12.6 with 2.0 accumulated gives 10.6, which is
        // shown as 11 followed by the warm2 unit text.
        double amount = turnoverDetailBean.getAmount() - turnoverDetailBean.getAccumulatePoints();
        if (turnoverDetailBean.getMethod() == 1){
            count_integral_tv.setText(Math.round(amount) + getString(R.string.warm2));
        } else {
            count_integral_tv.setText("0" + getString(R.string.warm2));
        }
    }
}
