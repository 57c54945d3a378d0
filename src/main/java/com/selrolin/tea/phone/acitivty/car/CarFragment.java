/*
 * Shows the shopping cart as a pull-to-refresh list with a select-all box, two totals and one
 * bottom button. The title's right button switches that bottom button between checking out and
 * deleting. onActivityCreated binds the views and then runs title, init, view and listener setup
 * in that order. The adapter is created in initView and must exist before loadView gives it an
 * item listener. The list is read from cartStore in onResume and after a delete. refreshCarView
 * copies it into the adapter and zeroes the selection state and both totals, and selectAll and the
 * select-all click recompute them.
 */
package com.selrolin.tea.phone.acitivty.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.acitivty.login.LoginActivity;
import com.selrolin.tea.phone.acitivty.shop.detail.ShopDetailActivity;
import com.selrolin.tea.phone.adapter.CarAdapter;
import com.selrolin.tea.phone.store.CartStore;
import com.selrolin.tea.phone.model.CarBean;
import com.selrolin.tea.phone.util.database.TeaDbHelper;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.selrolin.tea.phone.util.NumberFormatter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.gyf.barlibrary.ImmersionBar;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.IsFastClick;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.ResUtil;
import com.lgc.lgcutillibrary.util.config.MyApplication;
import com.lgc.lgcutillibrary.util.data.MySharedPreferencesUtil;
import com.lgc.lgcutillibrary.util.myactivity.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;
import me.dkzwm.widget.srl.indicator.IIndicator;

/**
 * Shopping cart screen. carBeans holds the items loaded from cartStore, and the adapter is
 * rebuilt from it on every refresh. isEditable true means checkout mode; false means delete mode.
 */
public class CarFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.f_title_right)
    TextView f_title_right;
    @BindView(R.id.car_empty_ll)
    LinearLayout car_empty_ll;
    /**
     * Shows selectedCount, the summed quantity of the selected items, not a price.
     */
    @BindView(R.id.settle_accounts)
    TextView settle_accounts;
    /**
     * Shows the summed price of the selected items, formatted by NumberFormatter; every refill and
     * mode switch sets it back to "0".
     */
    @BindView(R.id.total_count)
    TextView total_count;
    /**
     * Label of the bottom button: car_tip_13 once delete mode is entered, car_tip_12 once checkout
     * mode is entered again.
     */
    @BindView(R.id.count_go)
    TextView count_go;
    @BindView(R.id.pay)
    TextView pay;
    /**
     * Select-all image: bg_checkbox when off, bg_checkbox_checked after a select-all click.
     */
    @BindView(R.id.checkbox)
    ImageView checkbox;
    @BindView(R.id.checkbox_ll)
    LinearLayout checkbox_ll;
    @BindView(R.id.recyclerView_car)
    RecyclerView recyclerView_car;
    @BindView(R.id.smoothRefreshLayout_car)
    SmoothRefreshLayout smoothRefreshLayout_car;
    /**
     * Hidden along with the list whenever the cart is empty.
     */
    @BindView(R.id.rl_car)
    RelativeLayout rl_car;

    /**
     * Kept from onCreateView so that onActivityCreated can bind the views against it.
     */
    private View rootView;
    private CarAdapter carAdapter;
    private ClassicHeader classicHeader;
    private ClassicFooter classicFooter;
    /**
     * Flipped only by the title-right click listener, and read by the bottom button to choose
     * between checkout and delete.
     */
    private boolean isEditable = true;
    /**
     * Assigned only through setCartStore; onResume and deleteSelected read from it.
     */
    private CartStore cartStore;
    private TeaDbHelper appHelper;

    /**
     * Read by the checkbox_ll click to choose between clearing and selecting all. The title
     * toggle, refreshCarView and the clearing branch set it to false. initView passes its value at
     * that moment to the adapter.
     */
    public static boolean isClick = false;
    protected ImmersionBar mImmersionBar;
    /**
     * Null until onResume or deleteSelected loads it from cartStore; refreshCarView, selectAll and
     * both click handlers iterate it.
     */
    private List<CarBean> carBeans;
    /**
     * Summed quantity of all items, computed by selectAll; refreshCarView and the clearing branch
     * reset it to 0.
     */
    int selectedCount = 0;

    /**
     * Static, so it outlives the fragment. onResume reloads the cart while this is true or no list
     * is loaded yet, and clears it first, so later resumes keep the current list until something
     * sets it again.
     */
    public static boolean needReload = true;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appHelper = TeaDbHelper.getInstance(MyApplication.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_car, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run first: every setup step below reads the bound view fields.
        ButterKnife.bind(this, rootView);
        initTitleBar();
        init();
        initView();
        loadView();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(false).addTag("addEducation").init();
        f_title_tv.setText(context.getString(R.string.main_card));
        f_title_right.setText(context.getString(R.string.car_editor));
        toolbar.setNavigationContentDescription(null);

        // Each tap clears the selection on every item, then swaps the mode, the labels and the
        // adapter's delete setting.
        f_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (CarBean bean : carBeans) {
                    bean.setSelect(false);
                }
                // isEditable true means the tap enters delete mode; false means it goes back to
                // checkout mode.
                if (isEditable) {
                    count_go.setText(ResUtil.getString(R.string.car_tip_13));
                    // Called before isEditable flips, so the adapter receives true on entering
                    // delete mode and false on leaving it.
                    carAdapter.setSyncDelete(isEditable);
                    f_title_right.setText(context.getString(R.string.car_complete));
                    // refreshCarView also refills the adapter and zeroes isClick, selectedCount
                    // and the totals, but only when the list is not empty.
                    refreshCarView();
                    isEditable = false;
                    isClick = false;
                    total_count.setText("0");
                    settle_accounts.setText("0");
                } else {
                    f_title_right.setText(context.getString(R.string.car_editor));
                    refreshCarView();
                    count_go.setText(ResUtil.getString(R.string.car_tip_12));
                    carAdapter.setSyncDelete(isEditable);
                    isClick = false;
                    isEditable = true;
                    total_count.setText("0");
                    settle_accounts.setText("0");
                }
            }
        });
    }

    /**
     * Both views reach this method through CarFragment_ViewBinding's click listeners.
     */
    @OnClick({R.id.go_to_account, R.id.checkbox_ll})
    public void click(View v){
        switch (v.getId()) {
            case R.id.go_to_account:
                L.e("car", "删除数据");
                // Checkout mode hands the selected items to the order screen; delete mode removes
                // them through cartStore.
                if (isEditable) {
                    checkout();
                } else {
                    deleteSelected();
                }
                break;
            case R.id.checkbox_ll:
                L.e("isClick", isClick + "");
                // isClick true turns select-all off: every item is unselected, the adapter is
                // refilled and both totals go to "0".
                if (isClick) {
                    checkbox.setBackgroundResource(R.mipmap.bg_checkbox);
                    if (carAdapter != null) {
                        carAdapter.clear();
                    }
                    for (CarBean bean : carBeans) {
                        bean.setSelect(false);
                    }
                    isClick = false;
                    carAdapter.addAll(carBeans);
                    total_count.setText("0");
                    selectedCount = 0;
                    settle_accounts.setText("0");
                } else {
                    isClick = true;
                    // selectAll fills selectedCount first, so settle_accounts must be set after it
                    // returns.
                    selectAll();
                    settle_accounts.setText("" + selectedCount);
                    checkbox.setBackgroundResource(R.mipmap.bg_checkbox_checked);
                }
                break;
        }
    }

    /**
     * Requires a logged-in user: otherwise it shows a toast, opens LoginActivity on top of this
     * screen and returns. It collects the selected items from the adapter's data rather than
     * carBeans. If none is selected it shows a toast and stops; otherwise it starts
     * OrderSureActivity with the list.
     */
    private void checkout() {
        if (!MySharedPreferencesUtil.isLoginIn(context)) {
            showToast(getString(R.string.user_info_13));
            jumpActivityNotFinish(getActivity(), LoginActivity.class);
            return;
        }
        List<CarBean> list = new ArrayList<>();
        for (CarBean carBean : carAdapter.getData()) {
            if (carBean.isSelect()) {
                list.add(carBean);
            }
        }
        if (list.isEmpty()) {
            showToast("您还没选择商品哦");
            return;
        }
        Intent intent = new Intent(context, OrderSureActivity.class);
        Bundle bundle = new Bundle();
        // The ArrayList cast is valid because ArrayList is Serializable; each CarBean must also be
        // Serializable when the bundle is written.
        bundle.putSerializable("selectBeans", (Serializable) list);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * Each selected item's tag is passed to cartStore, and i keeps only the last value
     * returned. The cart is then reloaded from the store and the view rebuilt, which resets both
     * totals.
     */
    private void deleteSelected() {
        int i = 0;
        for (CarBean carBean : carAdapter.getData()) {
            if (carBean.isSelect()) {
                i = cartStore.getCartItemCount(carBean.getTag());
            }
        }
        L.e("car", "删除数据" + i);
        carBeans = cartStore.loadCartItems();
        // Zeroed here as well because refreshCarView skips its own reset when the reloaded list is
        // empty.
        total_count.setText("0");
        settle_accounts.setText("0");
        refreshCarView();
    }

    /**
     * Marks every item selected, redraws, then sums quantity and price over all items. For
     * example, counts 2 and 1 with preferential prices "10.5" and "3" give selectedCount 3 and a
     * total price of 24.0. A price string that is not a number makes parseDouble throw
     * NumberFormatException.
     */
    private void selectAll() {
        double totalPrice = 0;
        for (CarBean bean : carBeans) {
            bean.setSelect(true);
        }
        if (carAdapter != null) {
            carAdapter.clear();
        }
        // When the list is not empty this also sets selectedCount to 0, so the sum below starts
        // from zero.
        refreshCarView();
        for (CarBean bean : carBeans) {
            selectedCount += bean.getCount();
            double count = bean.getCount();
            totalPrice += count * Double.parseDouble(bean.getPreferentialPrice());
        }
        total_count.setText("" + NumberFormatter.formatDouble(totalPrice));
    }

    @Override
    protected void init() {
        super.init();
        // The screen starts with the select-all image unchecked.
        checkbox.setBackgroundResource(R.mipmap.bg_checkbox);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView_car.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView_car.setHasFixedSize(true);
        carAdapter = new CarAdapter(context);
        // isClick is a boolean passed by value, so the adapter keeps the value it had here and
        // later changes to the field do not reach it.
        carAdapter.bindSummaryViews(total_count, settle_accounts, checkbox, isClick);
        recyclerView_car.setAdapter(carAdapter);

        classicHeader = new ClassicHeader(getContext());
        classicHeader.setTitleTextColor(-1);
        classicHeader.setLastUpdateTextColor(-1);
        classicHeader.setLastUpdateTimeKey("header_last_update_time");

        classicFooter = new ClassicFooter(getContext());
        classicFooter.setBackgroundColor(ContextCompat.getColor(context, R.color.line_5));
        classicFooter.setLastUpdateTimeKey("footer_last_update_time");

        smoothRefreshLayout_car.setHeaderView(classicHeader);
        smoothRefreshLayout_car.setFooterView(classicFooter);
        smoothRefreshLayout_car.setEnableKeepRefreshView(false);
        // Load-more stays enabled, so a footer pull also calls onRefreshBegin, with false.
        smoothRefreshLayout_car.setDisableLoadMore(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The selection, the totals and the select-all image stay as they are: they describe the
        // rows still selected when the cart comes back.
    }

    @Override
    public void onResume() {
        super.onResume();
        L.e("xx", "购物车 onResume........." );
        try {
            // Any exception from loading or redrawing, including one from an unset cartStore, is
            // caught here and only printed.
            if (needReload || carBeans == null) {
                needReload = false;
                carBeans = cartStore.loadCartItems();
                refreshCarView();
            }
        } catch (Exception exception) {
            ThrowableExtension.printStackTrace(exception);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        L.e("xx", "购物车 onPause........." );
    }

    /** 刷新购物车 view */
    private void refreshCarView() {
        car_empty_ll.setVisibility(View.GONE);
        // carBeans must be non-null here; size() is called before any check.
        L.e("xx", "carBeans " + carBeans.size() );
        // The empty branch neither clears the adapter nor completes a running refresh; only the
        // non-empty branch does both.
        if (carBeans.isEmpty()) {//显示为空数据
            car_empty_ll.setVisibility(View.VISIBLE);
            recyclerView_car.setVisibility(View.GONE);
            rl_car.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the title button's space in the layout.
            f_title_right.setVisibility(View.INVISIBLE);
        } else {
            rl_car.setVisibility(View.VISIBLE);
            f_title_right.setVisibility(View.VISIBLE);
            if (carAdapter != null) {
                carAdapter.clear();
            }
            recyclerView_car.setVisibility(View.VISIBLE);
            carAdapter.addAll(carBeans);
            // A refill drops every select-all and total shown before, so the summary always starts
            // from zero after it.
            isClick = false;
            total_count.setText("0");
            selectedCount = 0;
            settle_accounts.setText("0");
            smoothRefreshLayout_car.refreshComplete();
        }
    }

    @Override
    protected void loadView() {
        super.loadView();
        smoothRefreshLayout_car.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(final boolean b) {
                // Refilled from the in-memory carBeans without asking cartStore. With a
                // network and b false, only the refresh is completed.
                if (CheckNetwork.checkNetwork(context)) {//有网络
                    if (b) {//下拉
                        if (carAdapter != null) {
                            carAdapter.clear();
                        }
                        carAdapter.addAll(carBeans);
                        smoothRefreshLayout_car.refreshComplete();
                    } else {
                        smoothRefreshLayout_car.refreshComplete();
                    }

                } else {//没网络
                    showToast(smoothRefreshLayout_car, R.string.main_net_error);
                    smoothRefreshLayout_car.refreshComplete();
                }
            }
        });

        smoothRefreshLayout_car.addOnUIPositionChangedListener(new SmoothRefreshLayout.OnUIPositionChangedListener() {
            @Override
            public void onChanged(byte from, IIndicator indicator) {
                if (smoothRefreshLayout_car.isRefreshing()) {

                }
            }
        });

        carAdapter.setItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                L.e("xx", "点击位置 " + position );
                // The detail screen opens only when IsFastClick.isFastClick() returns true.
                if (IsFastClick.isFastClick()) {
                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    // position indexes the adapter's data, which refreshCarView and selectAll fill
                    // from carBeans.
                    intent.putExtra("shopId", carAdapter.getData().get(position).getId());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Must be called before the first onResume, which reads cartStore to load the cart.
     */
    public void setCartStore(CartStore cartStore) {
        this.cartStore = cartStore;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        L.e("xx", "购物车........." + isVisibleToUser);
    }
}
