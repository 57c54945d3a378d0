/*
 * Shows one product's detail screen: it reads the product id from the launching intent and asks
 * ProductActionCreator2 for the detail, the comments and the service phone. Results come back as
 * ProductChangeEvents from ProductStore through the shared dispatcher, which this activity listens
 * to only between onResume and onPause. Detail results build the banner, top, description and spec
 * header views once and then only rebind them, while comment results feed a ShopCommonAdapter
 * paged by the page field. The spec popup reports the chosen CarBean and count through onAddCart
 * and onBuy, and the cart, buy and call buttons act on that state. A tab indicator and the list
 * scroll position keep each other in step, and isClick stops a tab-started scroll from being
 * overridden.
 */
package com.selrolin.tea.phone.acitivty.shop.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.ProductActionCreator2;
import com.selrolin.tea.phone.acitivty.car.CarFragment;
import com.selrolin.tea.phone.acitivty.car.OrderSureActivity;
import com.selrolin.tea.phone.acitivty.login.LoginActivity;
import com.selrolin.tea.phone.adapter.ShopCommonAdapter;
import com.selrolin.tea.phone.model.CarBean;
import com.selrolin.tea.phone.model.PhoneDto;
import com.selrolin.tea.phone.model.ProductCommentDto;
import com.selrolin.tea.phone.model.ProductDetailDto;
import com.selrolin.tea.phone.model.ProductStandarDto;
import com.selrolin.tea.phone.store.ProductStore;
import com.selrolin.tea.phone.util.ResourceFormatter;
import com.selrolin.tea.phone.util.constants.AppConstants;
import com.selrolin.tea.phone.util.database.TeaDbHelper;
import com.selrolin.tea.phone.util.share.QQshareUtil;
import com.selrolin.tea.phone.util.view.SmoothListView.SmoothListView;
import com.selrolin.tea.phone.util.view.cusview.CommonTopHeaderView;
import com.selrolin.tea.phone.util.view.cusview.SelectParamPopupWindow;
import com.selrolin.tea.phone.util.view.cusview.SharePopupWindow;
import com.selrolin.tea.phone.util.view.cusview.ShopBannerView;
import com.selrolin.tea.phone.util.view.cusview.ShopdetailTopView;
import com.selrolin.tea.phone.util.view.cusview.ShopdetailView;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.IsFastClick;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.config.MyApplication;
import com.lgc.lgcutillibrary.util.cusview.magicIndicator.ColorFlipPagerTitleView;
import com.lgc.lgcutillibrary.util.cusview.magicIndicator.FragmentContainerHelper;
import com.lgc.lgcutillibrary.util.cusview.magicIndicator.MagicIndicator;
import com.lgc.lgcutillibrary.util.cusview.magicIndicator.buildins.UIUtil;
import com.lgc.lgcutillibrary.util.cusview.magicIndicator.buildins.commonnavigator.CommonNavigator;
import com.lgc.lgcutillibrary.util.cusview.magicIndicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.lgc.lgcutillibrary.util.cusview.magicIndicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.lgc.lgcutillibrary.util.cusview.magicIndicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.lgc.lgcutillibrary.util.cusview.magicIndicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.lgc.lgcutillibrary.util.cusview.magicIndicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.lgc.lgcutillibrary.util.data.MySharedPreferencesUtil;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;
import com.tencent.tauth.Tencent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopDetailActivity extends MyActivity implements SmoothListView.SmoothListViewListener, SelectParamPopupWindow.OrderListener {
    private ProductStore productStore;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.listView)
    SmoothListView listView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_shop_call)
    LinearLayout ll_shop_call;
    @BindView(R.id.tv_shop_car)
    TextView tv_shop_car;
    @BindView(R.id.tv_shop_buy)
    TextView tv_shop_buy;

    @BindView(R.id.rl_share)
    RelativeLayout rl_share;

    /**
     * Product id sent with every request; it comes from the "shopId" extra, or from "value" when
     * the intent is flagged as a notification.
     */
    private String shopId = "";
    /**
     * Comment rows from the latest ProductStore comment result; onRefresh clears it before
     * refetching.
     */
    private List<ProductCommentDto.ProductBean.CommentProductListBean> list;
    private ShopBannerView bannerView;     //介绍轮播图
    private ShopdetailTopView topView;         //第一个节点view
    private ShopdetailView detailView;//产品介绍节点view
    private CommonTopHeaderView specView;

    /**
     * Tab titles loaded from the type_shop array in init; being static, it is shared by every
     * instance, and the indicator adapter reads it for both its count and its labels.
     */
    private static String[] typeNames;

    private String firstType = "";
    private String secondType = "";
    private SharePopupWindow sharePopup;
    private View rootView;

    /**
     * Starts at 1 and is reset to 1 by onRefresh; onLoadMore raises it and a failed comment
     * request lowers it again, but never below 1.
     */
    private int page = 1;      //评论列表加载当前页
    /**
     * True from a tab tap until the list scroll goes idle; while it is set, onScroll does not move
     * the indicator, so the tab the user picked stays selected during the smooth scroll.
     */
    private boolean isClick = false;
    /**
     * Quantity last reported by onBuy; addToCart refuses to save while it is 0.
     */
    private int selectedCount = 0;

    private ProductActionCreator2 shopPresenter;
    Dialog dialog;
    View phoneDialogView;
    private TeaDbHelper dbHelper;
    /**
     * Spec and quantity chosen in the spec popup, delivered through onAddCart; while it is null,
     * the cart and buy buttons open the popup instead of acting.
     */
    private CarBean selectedCar;
    /**
     * Created by whichever of updateProductDetail or updateComments runs first, then reused by
     * both.
     */
    private ShopCommonAdapter commonAdapter;
    private String shareLink = "";

    /**
     * Created at the end of initIndicator; tab taps and list scrolling both select tabs through
     * it.
     */
    FragmentContainerHelper fragmentHelper;

    /**
     * The order matters: ButterKnife must bind before init touches listView and toolbar, initView
     * must create sharePopup before loadView sets its listener, and initIndicator must create
     * fragmentHelper before the scroll listener set in loadView can call it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        setContentView(R.layout.activity_shop_detail);
        ButterKnife.bind(this);
        initDependencies();
        initTitlebar();
        init();
        initView();
        initListView();
        initIndicator();
        loadView();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
    }

    @Override
    protected void init() {
        super.init();
        listView.init(false);
        dbHelper = TeaDbHelper.getInstance(MyApplication.getInstance());
        typeNames = context.getResources().getStringArray(R.array.type_shop);

        shopPresenter = new ProductActionCreator2(sDispatcher);
        productStore = ProductStore.getInstance(sDispatcher);


        // The notification flag decides which extra holds the id; when it is set, "value" replaces
        // whatever "shopId" held.
        Intent intent = getIntent();
        boolean isNotification = intent.getBooleanExtra("isNotification", false);
        shopId = intent.getStringExtra("shopId");
        if (isNotification) {
            shopId = intent.getStringExtra("value");
        }

        mImmersionBar
                .statusBarView(R.id.top_view)
                .statusBarDarkFont(false)
                .addTag("shopdetail")
                .init();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anim_2 = 2;
                finish();
            }
        });


        // The three requests answer asynchronously through onStoreChange; the loading dialog shown
        // here is closed by loadDiss on a detail result or a phone result.
        if (CheckNetwork.checkNetwork(context)) {
            loadDialog(getString(R.string.main_loading));
            shopPresenter.getProductDetail(shopId);
            shopPresenter.getProductComments(shopId, page, AppConstants.pageSize);
            shopPresenter.getPhone();
        } else {
            showToast(listView, R.string.main_net_error);
        }

        // Runs after every layout pass and hides the first view whose text matches the given
        // label, so the view stays hidden even if it appears after the first layout.
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ArrayList<View> views = new ArrayList<View>();
                getWindow().getDecorView().findViewsWithText(views, "QQ浏览器", View.FIND_VIEWS_WITH_TEXT);
                int size = views.size();
                if (views != null && views.size() > 0) {
                    views.get(0).setVisibility(View.GONE);// 在视图渲染完成之后隐藏自带的网界面
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // First child of the content frame; it anchors the share popup and is handed to the top
        // view.
        rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        sharePopup = new SharePopupWindow(activity);
    }

    private void initListView() {
        listView.setFootTextColor(ContextCompat.getColor(context, R.color.black60));
        listView.setHeadTextColor(ContextCompat.getColor(context, R.color.black60));
        listView.setRefreshEnable(true);
        listView.setLoadMoreEnable(true);
        // This activity receives the onRefresh and onLoadMore callbacks.
        listView.setSmoothListViewListener(this);//刷新，加载事件监听
    }

    /**
     * 各种点击
     */
    @OnClick({R.id.ll_shop_call, R.id.tv_shop_car, R.id.tv_shop_buy, R.id.rl_share})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_shop_call:
                // Call, buy and share proceed only when IsFastClick.isFastClick() returns true.
                if (IsFastClick.isFastClick()) {
                    showCallDialog();
                }
                break;
            case R.id.tv_shop_car:

                // With no spec chosen yet, the spec popup opens instead, with 1 marking a cart
                // action; topView exists only after the first successful detail load, so before
                // that the tap does nothing.
                if (selectedCar == null) {
                    //产品规格
                    if (topView != null) {
                        topView.paramPopup.show2(tv_shop_car, 1);
                    }
                    return;
                }

                addToCart();

                break;
            case R.id.tv_shop_buy:
                // Buying needs a login; the login screen opens without closing this one.
                if (!MySharedPreferencesUtil.isLoginIn(context)) {
                    jumpActivityNotFinish(context, LoginActivity.class);
                    return;
                }

                if (selectedCar == null) {
                    //产品规格
                    if (topView != null) {
                        // Same popup as the cart path, opened with 2 to mark a buy action.
                        topView.paramPopup.show2(tv_shop_car, 2);
                    }
                    return;
                }

                if (IsFastClick.isFastClick()) {
                    goToOrder();
                }

                break;
            case R.id.rl_share:   //点击分享

                if (IsFastClick.isFastClick()) {
                    sharePopup.show3(rootView);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with this request code go to the Tencent SDK together with the share listener
        // from QQshareUtil; other codes are ignored and super is not called.
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, QQshareUtil.shareListener);
        }
    }

    /**
     * 加入购物车
     */
    private void addToCart() {
        // selectedCount comes from onBuy, so a popup confirmation with a count of 0 cannot add to
        // the cart.
        if (selectedCount == 0) {
            showToast(listView, R.string.main_tip_8);
            return;
        }

        if (IsFastClick.isFastClick()) {

            // Saves selectedCar under "tea"; a result of 1 counts as success and sets
            // CarFragment.needReload, and any other result clears that flag.
            int result = dbHelper.saveCarBean("tea", selectedCar);
            L.d("LGHLGH", selectedCar.toString());
            if (result == 1) {
                CarFragment.needReload = true;
                showToast(listView, R.string.main_tip_6);
            } else {
                CarFragment.needReload = false;
                showToast(listView, R.string.main_tip_7);
            }
        }
    }

    /**
     * 联系客服--提供的客服电话--全局变量
     */
    private void showCallDialog() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog = new Dialog(context, R.style.MY_AlertDialog);
        dialog.setCanceledOnTouchOutside(true);
        phoneDialogView = inflater.inflate(R.layout.dialog_phone_layout, null);
        TextView sureBt = (TextView) phoneDialogView.findViewById(R.id.btn_sure);
        TextView phoneTv = (TextView) phoneDialogView.findViewById(R.id.tv1);
        TextView wechatTv = (TextView) phoneDialogView.findViewById(R.id.tv2);

        // Reads the phone from the store, so it relies on the getPhone request from init having
        // filled the holder.
        PhoneDto.PhoneDtoBean.ServicePhoneBean servicePhone = productStore.getPhoneHolder().getPhoneBean().getServicePhone();
        String phone = servicePhone.getPhone();
        String wechatNo = servicePhone.getWechatNo();

        phoneTv.setText(ResourceFormatter.getFormattedString(R.string.main_tip_20, phone));
        // The WeChat line is filled only when the store has a WeChat number; otherwise the
        // layout's own text stays.
        if (wechatNo != null) {
            wechatTv.setText(ResourceFormatter.getFormattedString(R.string.main_tip_19, wechatNo));

        }

        TextView cancelBt = (TextView) phoneDialogView.findViewById(R.id.btn_cancel);
        sureBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in, without
                // placing the call.
                Intent intent2 = new Intent(Intent.ACTION_DIAL);
                intent2.setData(Uri.parse("tel:" + phone));
                startActivity(intent2);
                dialog.dismiss();
            }
        });
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(phoneDialogView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Centred window with a fixed width of 900 pixels and a y offset of 20.
        lp.y = 20;
        lp.width = 900;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 单次购买
     */
    private void goToOrder() {

        // Login is checked again here, and a user who is not logged in gets a message and the
        // login screen.
        if (!MySharedPreferencesUtil.isLoginIn(context)) {
            showToast(getString(R.string.user_info_13));
            jumpActivityNotFinish(context, LoginActivity.class);
            return;
        }

        if (selectedCar == null) {
            showToast(listView, R.string.main_tip_5);
            return;
        }

        // The single selection is wrapped in a one-item list and passed as a serializable
        // "selectBeans" entry of a bundle stored under the "bundle" extra.
        List<CarBean> selectBeans = new ArrayList<>();
        selectBeans.add(selectedCar);

        Intent orderSureIntent = new Intent(context, OrderSureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectBeans", (Serializable) selectBeans);
        orderSureIntent.putExtra("bundle", bundle);
        context.startActivity(orderSureIntent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {

            // isNeedCheck and needPermissions come from the base activity.
            if (isNeedCheck) {
                checkPermissions(needPermissions);
            }

            // Because both this and productStore are registered here and unregistered in onPause,
            // store events are handled only while the screen is in front; registration errors are
            // caught and only printed.
            sDispatcher.register(this);
            sDispatcher.register(productStore);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            sDispatcher.unregister(this);
            sDispatcher.unregister(productStore);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 片段指示器
     */
    private void initIndicator() {

        // Tab strip with one title per typeNames entry; a selected title turns main_red_color, and
        // the indicator line is 30dp wide and 2dp high.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setFollowTouch(true);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return typeNames == null ? 0 : typeNames.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(typeNames[index]);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.white));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.main_red_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The scroll is marked as tap-driven before the tab is selected, so
                        // onScroll leaves the selection alone until scrolling stops.
                        isClick = true;
                        fragmentHelper.handlePageSelected(index);

                        // Tab 0 scrolls to list position 0, tab 1 to 3 and tab 2 to 5; any other
                        // index only changes the selected tab.
                        switch (index) {
                            case 0:
                                listView.smoothScrollToPosition(0);
                                break;
                            case 1:
                                listView.smoothScrollToPosition(3);
                                break;
                            case 2:
                                listView.smoothScrollToPosition(5);
                                break;
                        }

                        if (commonAdapter != null) {
                            commonAdapter.notifyDataSetChanged();
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.main_red_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        fragmentHelper = new FragmentContainerHelper(magicIndicator);
    }

    @Subscribe
    public void onStoreChange(ProductStore.ProductEvents.ProductChangeEvent event) {
        // event.code decides which part of the screen updates; detail, comments, spec and phone
        // each have a success code and a failure code.
        switch (event.code) {

            /*产品详情*/
            case ProductStore.ProductEvents.ACTION_SUCCESS:
                loadDiss();
                updateProductDetail();
                break;

            case ProductStore.ProductEvents.ACTION_FAIL:
                showToast(listView, event.msg);
                loadDiss();
                listView.stopRefreshAndLoad();
                listView.setRefreshTime(context.getString(R.string.main_tip_1));
                break;

            /*产品评论*/
            case ProductStore.ProductEvents.ACTION_COMMON_SUCCESS:
                updateComments();
                break;
            case ProductStore.ProductEvents.ACTION_COMMON_FAIL:
                // Undoes the page++ from onLoadMore so the next load-more asks for the same page
                // again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                showToast(listView, event.msg);
                listView.stopRefreshAndLoad();
                listView.setRefreshTime(context.getString(R.string.main_tip_1));
                break;

            /*产品规格*/
            case ProductStore.ProductEvents.ACTION_STANDAR_SUCCESS:
                updateStandard();
                break;
            case ProductStore.ProductEvents.ACTION_STANDAR_FAIL:
                showToast(listView, event.msg);
                break;

            // Both phone outcomes close the loading dialog, because the phone request is one of
            // the three started in init.
            case ProductStore.ProductEvents.KEY_PHONE_SUCCESS:
                loadDiss();
                break;

            case ProductStore.ProductEvents.KEY_PHONE_ERROR:
                showToast(listView, event.msg);
                loadDiss();
                break;
        }
    }

    /**
     * 产品规格
     */
    private void updateStandard() {
        // Passes the store's spec data to topView, which the first detail update creates.
        ProductStandarDto.ProductStandarBean standarBean = productStore.getStandardHolder().getStandardBean();
        topView.bindStandard(standarBean);
    }

    /**
     * 产品详情
     */
    private void updateProductDetail() {
        ProductDetailDto.ProductDetailBean detailBean = productStore.getDetailHolder().getDetailBean();

        shareLink = detailBean.getShareLink();     //更新详情 并设置分享链接和相关信息

        sharePopup.setProductDetail(detailBean);

        //增加轮播图  如果轮播图view为空 则new 否则   更新图片数据
        if (null == bannerView) {
            bannerView = new ShopBannerView(this);
            bannerView.fillView(detailBean.getImageList(), listView);   //轮播图片
        } else {
            bannerView.initBanner(detailBean.getImageList());
        }

        //初始化第一行  如果参数规格view为空,,则new,,否则 更新数据
        if (null == topView) {
            // The top view receives rootView, the presenter and shopId, and its popup's order
            // listener is set to this activity so that onAddCart and onBuy fire here.
            topView = new ShopdetailTopView(this, rootView, shopPresenter, shopId);
            topView.fillView(detailBean, listView);
            topView.paramPopup.setOrderListener(this);
        } else {
            topView.bindProduct(detailBean);
        }

        if (null == detailView) {
            detailView = new ShopdetailView(this);
            detailView.fillView(detailBean, listView);
        } else {
            detailView.loadDetail(detailBean);
        }

        // The spec header is created once with empty text and is not rebound on later updates.
        if (null == specView) {
            specView = new CommonTopHeaderView(this);
            specView.fillView("", listView);
        }

        if (commonAdapter != null) {
            commonAdapter.notifyDataSetChanged();
        } else {
            // An adapter created here starts without comment data; updateComments fills it when
            // comments arrive.
            commonAdapter = new ShopCommonAdapter(context, activity);
            listView.setAdapter(commonAdapter);
        }

        // Ends any pull-to-refresh or load in progress and sets the refresh time text.
        listView.stopRefreshAndLoad();
        listView.setRefreshTime(context.getString(R.string.main_tip_1));
    }

    private void updateComments() {
        ProductCommentDto.ProductBean productBean = productStore.getCommentHolder().getCommentBean();
        // Kept in the list field so onRefresh can clear it.
        list = productBean.getCommentProductList();

        if (commonAdapter != null) {
            commonAdapter.updateData(list);
        } else {
            commonAdapter = new ShopCommonAdapter(context, activity, list);
            listView.setAdapter(commonAdapter);
        }

        listView.stopRefreshAndLoad();
        listView.setRefreshTime(context.getString(R.string.main_tip_1));

        // Load more follows the server's next-page flag, so it comes back after a refresh.
        listView.setLoadMoreEnable(productBean.isIsHasNext());
    }

    /**
     * Restarts from page 1 and empties both list and adapter before asking for the detail and the
     * first comment page again; the phone is not refetched. If the fast-click check fails, the
     * refresh indicator is simply stopped.
     */
    @Override
    public void onRefresh() {
        L.e("xx", "调用刷新....");
        if (IsFastClick.isFastClick()) {
            if (CheckNetwork.checkNetwork(context)) {
                page = 1;

                if (list != null && list.size() > 0) {
                    list.clear();
                }

                if (commonAdapter != null && commonAdapter.getDataList() != null) {
                    commonAdapter.clearAll();
                }

                shopPresenter.getProductDetail(shopId);
                shopPresenter.getProductComments(shopId, page, AppConstants.pageSize);
            } else {
                listView.stopRefresh();
                showToast(listView, R.string.main_net_error);
            }
        } else {
            listView.stopRefreshAndLoad();
        }
    }

    @Override
    public void onLoadMore() {
        if (CheckNetwork.checkNetwork(context)) {
            // The page is raised before the request, and a comment failure lowers it in
            // onStoreChange; for example, on page 2 a load-more asks for page 3, and if that fails
            // page returns to 2.
            page++;
            shopPresenter.getProductComments(shopId, page, AppConstants.pageSize);
        } else {
            listView.stopLoadMore();
            showToast(listView, R.string.main_net_error);
        }
    }

    @Override
    protected void loadView() {
        super.loadView();

        listView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
            @Override
            public void onSmoothScrolling(View view) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // An idle scroll clears isClick so that finger scrolling drives the tabs again.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    isClick = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (!isClick) {
                    // A first visible row of 0 or 1 selects tab 0, 2 selects tab 1 and 3 selects
                    // tab 2; rows beyond 3 keep the current tab.
                    switch (firstVisibleItem) {
                        case 0:
                        case 1:
                            fragmentHelper.handlePageSelected(0);
                            break;
                        case 2:
                            fragmentHelper.handlePageSelected(1);
                            break;
                        case 3:
                            fragmentHelper.handlePageSelected(2);
                            break;
                    }
                }
            }
        });

        sharePopup.setCancelListener(new SharePopupWindow.CancelListener() {
            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 参数规格回调
     */
    @Override
    public void onAddCart(String s, CarBean carBean) {
        L.e("bean", " 返回数据 积累  " + s);
        selectedCar = carBean;
    }

    /**
     * Stores the count, disables the buy button with the main_red_color_1 background when it is 0,
     * and with type 0 saves to the cart at once; for example, onBuy(2, 0) enables buying and runs
     * addToCart with a count of 2.
     */
    @Override
    public void onBuy(int count, int type) {
        this.selectedCount = count;

        if (count == 0) {
            tv_shop_buy.setEnabled(false);
            tv_shop_buy.setBackgroundColor(ContextCompat.getColor(context, R.color.main_red_color_1));
        } else {
            tv_shop_buy.setEnabled(true);
            tv_shop_buy.setBackgroundColor(ContextCompat.getColor(context, R.color.main_red_color));
        }

        if (type == 0) {
            addToCart();
        }

        hideInput();
    }


    /**
     * After super.finish the share popup is released and the keyboard hidden; the toolbar back
     * button also ends up here.
     */
    @Override
    public void finish() {
        super.finish();

        if (sharePopup != null) {
            sharePopup.release();
        }
        hideInput();     //隐藏pop输入法
    }
}
