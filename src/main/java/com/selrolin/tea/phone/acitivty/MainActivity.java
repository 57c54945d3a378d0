/*
 * Hosts five tab fragments in a pager and sends their network requests through a
 * ShopActionCreator, then renders the results that come back as CartStore change events in
 * onStoreChange. onCreate binds views, creates the actions and store in init, then initViewPager
 * builds the fragments, selects the starting tab and attaches the adapter after a delay. A tab
 * touch or showShopItem calls selectTab, which marks one tab and reloads that page when its
 * needRefresh flag is set or the network is down. Event codes clear those flags on success and set
 * them on failure. The activity and store stay subscribed to the dispatcher only from onResume to
 * onPause, and the static currentTab outlives instances until finish resets it.
 */
package com.selrolin.tea.phone.acitivty;

import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.ShopActionCreator;
import com.selrolin.tea.phone.acitivty.car.CarFragment;
import com.selrolin.tea.phone.acitivty.category.CategoryFragment;
import com.selrolin.tea.phone.acitivty.main.MainFragment;
import com.selrolin.tea.phone.acitivty.mine.MineFragment;
import com.selrolin.tea.phone.acitivty.shop.ShopFragment;
import com.selrolin.tea.phone.model.MarketDto;
import com.selrolin.tea.phone.store.CartStore;
import com.selrolin.tea.phone.util.constants.AppConstants;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.CustomToast;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.cusview.CustomViewPager;
import com.lgc.lgcutillibrary.util.data.DisplayUtil;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.BaseActivity;
import com.lgc.lgcutillibrary.util.myactivity.MyFragmentPagerAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * 主页面容器
 */

public class MainActivity extends BaseActivity {

    /**
     * Bound in onCreate, but it gets its adapter only 500 ms later, in the delayed runnable in
     * initViewPager.
     */
    @BindView(R.id.my_pager)
    CustomViewPager my_pager;

    @BindView(R.id.lin_home)
    LinearLayout lin_home;//首页选项卡

    @BindView(R.id.lin_shop)
    LinearLayout lin_shop;//商城选项卡

    @BindView(R.id.lin_category)
    LinearLayout lin_category;//分类选项卡

    @BindView(R.id.lin_car)
    LinearLayout lin_car;//购物车选项卡

    @BindView(R.id.lin_me)
    LinearLayout lin_me;//我选项卡

    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Loop bound in initViewPager; it must equal the number of tab index constants, or a tab gets
     * no fragment.
     */
    private int tabCount = 5;

    /**
     * These are final fields with constant initializers, so they can serve as switch case labels.
     * They must match the order initViewPager adds fragments.
     */
    private final int homeTabIndex = 0;
    private final int categoryTabIndex = 1;
    private final int shopTabIndex = 2;
    private final int carTabIndex = 3;
    private final int mineTabIndex = 4;

    /**
     * Sends every request this screen makes, and is handed to the mine fragment as its presenter;
     * it is created in init, before any fragment exists.
     */
    private ShopActionCreator homeActions;
    /**
     * Store whose holders onStoreChange reads after each event; the car fragment gets the same
     * instance.
     */
    private CartStore dataStore;

    private MainFragment homeFragment;
    private CategoryFragment categoryFragment;
    private ShopFragment shopFragment;
    private CarFragment carFragment;
    private MineFragment mineFragment;

    //是否是在程序初始化第一次加载首页
    private boolean firstLaunch = true;
    //是否是点击了返回键
    private boolean isBack = false;
    //返回键点击事件
    private long downTime;

    //是否需要刷新
    private boolean needRefreshHome = false;
    /**
     * Each flag is set when a load fails or is attempted offline, and is cleared by the matching
     * success code (home 3, category 7, shop 5, mine 1); selectTab reloads a page only while its
     * flag is set or the network is down.
     */
    private boolean needRefreshCategory = false;
    private boolean needRefreshShop = false;
    private boolean needRefreshMine = false;

    //是否由通知打开
    boolean fromNotification;

    //初始时显示的选项卡
    public static int currentTab = 0;
    /**
     * Index in this list equals the tab index constants, because initViewPager adds the fragments
     * in loop order.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before initViewPager, whose selectTab touches the tab
        // layouts, and init must run before it so homeActions and dataStore exist when fragments
        // receive them and currentTab has been reset for notification launches.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActivityStack.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initDependencies();
        initTitlebar();
        init();
        initViewPager();
    }

    /**
     * 重新加载购物车
     */
    public void reloadCar() {
        // Hands the store to the car fragment again, then reloads home data; offline it only shows
        // a toast and, unlike refreshHome, leaves no retry flag.
        carFragment.setCartStore(dataStore);
        if (CheckNetwork.checkNetwork(context)) {
            homeActions.getMain();
        } else {
            showToast(lin_home, R.string.main_net_error);
        }
    }


    /**
     * 刷新主页
     */
    public void refreshHome() {
        L.e("xx", "刷新首页....................");
        if (CheckNetwork.checkNetwork(context)) {
            // The outcome returns as event code 3 (which chains the activity list) or 4.
            homeActions.getMain();
        } else {
            // Offline, the flag makes the next selection of the home tab retry; a pull on the
            // home list (not the first selection at start, before the list exists) ends.
            needRefreshHome = true;
            if (homeFragment.getView() != null) homeFragment.setError();
            showToast(lin_home, R.string.main_net_error);
        }
    }

    /**
     * 刷新商城商品
     */
    public void refreshShopGoods(String classId, int pageNo) {
        L.e("xx", "刷新商城....................");
        if (CheckNetwork.checkNetwork(context)) {
            // Offline, the flag makes the next selection of the shop tab call
            // shopFragment.requestData(true).
            homeActions.getMarket(classId, pageNo, AppConstants.pageSize);
        } else {
            needRefreshShop = true;
            showToast(lin_home, R.string.main_net_error);
        }
    }

    /**
     * 刷新商城分类
     */
    public void refreshShopCategories(String time, String categoryId, String pinkage, int pageNumber) {
        L.e("xx", "刷新商城 分类....................");
        if (CheckNetwork.checkNetwork(context)) {
            homeActions.getMarketClass(time, categoryId, pinkage, pageNumber, AppConstants.pageSize);
        } else {
            // Offline, the flag makes the next selection of the category tab call
            // categoryFragment.loadShopList().
            needRefreshCategory = true;
            showToast(lin_home, R.string.main_net_error);
        }
    }

    @Override
    protected void init() {
        super.init();

        // Both share the dispatcher from the base class, so the store receives the actions'
        // results.
        homeActions = new ShopActionCreator(sDispatcher);
        dataStore = CartStore.getInstance(sDispatcher);

        //获取分辨率
        int height = DisplayUtil.getScreenHeight(context);
        int width = DisplayUtil.getScreenWidth(context);
        float density = DisplayUtil.getDisplayDensity(context);
        float desityDpi = DisplayUtil.getDisplayDensityDPI(context);
        fromNotification = getIntent().getBooleanExtra("isNotification", false);
        // A launch from a notification always opens on home, overriding any tab left in the static
        // field by an earlier instance.
        if (fromNotification) currentTab = homeTabIndex;

        // Screen size is published in global constants for other screens; density and DPI are only
        // logged.
        AppConstants.screenHeight = height;
        AppConstants.screenWidth = width;
        L.i("main", "屏幕 宽： " + width + " 高： " + height + " density: " + density + " densityDPI: " + desityDpi);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // Dark status bar text, tagged "main" on the immersion bar.
        mImmersionBar.statusBarDarkFont(true).addTag("main").init();
    }

    private void initViewPager() {
        fragments = new ArrayList<>();

        // The switch maps each loop index to one fragment, so the index constants decide pager
        // order; every fragment except the one at currentTab gets a false visibility hint, e.g.
        // with currentTab 3 only the car fragment keeps its default hint.
        for (int i = 0; i < tabCount; i++) {
            switch (i) {
                case homeTabIndex:
                    homeFragment = new MainFragment();
                    if (currentTab != homeTabIndex)
                        homeFragment.setUserVisibleHint(false);//不显示
                    fragments.add(homeFragment);
                    break;

                case categoryTabIndex:
                    categoryFragment = new CategoryFragment();
                    if (currentTab != categoryTabIndex)
                        categoryFragment.setUserVisibleHint(false);// 不显示
                    fragments.add(categoryFragment);
                    break;

                case shopTabIndex:
                    shopFragment = new ShopFragment();
                    if (currentTab != shopTabIndex)
                        shopFragment.setUserVisibleHint(false);// 不显示
                    fragments.add(shopFragment);
                    break;

                case carTabIndex:
                    carFragment = new CarFragment();
                    if (currentTab != carTabIndex)
                        carFragment.setUserVisibleHint(false);// 不显示
                    // The car page needs the store before it is shown; reloadCar sets it again
                    // later.
                    carFragment.setCartStore(dataStore);
                    fragments.add(carFragment);
                    break;

                case mineTabIndex:
                    mineFragment = new MineFragment();
                    if (currentTab != mineTabIndex)
                        mineFragment.setUserVisibleHint(false);// 不显示
                    // The mine page gets the shared action creator to issue its own requests.
                    mineFragment.setPresenter(homeActions);
                    fragments.add(mineFragment);
                    break;
            }
        }
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        pagerAdapter.setFragments(fragments);

        //init tab
        selectTab(currentTab);

        // The Handler is created on the main thread in onCreate, so this runs there 500 ms later;
        // the jump is without animation, and an offscreen limit of 5 keeps all four other pages
        // alive with the current one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                my_pager.setAdapter(pagerAdapter);
                my_pager.setCurrentItem(currentTab, false);
                my_pager.setOffscreenPageLimit(5);
            }
        }, 500);
    }

    @OnTouch({R.id.lin_home,
            R.id.lin_shop,
            R.id.lin_category,
            R.id.lin_car,
            R.id.lin_me})
    public boolean onTouch(View v) {
        // Runs for every touch event on a tab, not only a finished tap, so selectTab may run
        // several times per touch.
        switch (v.getId()) {
            case R.id.lin_home://首页
                currentTab = homeTabIndex;
                break;
            case R.id.lin_category://分类
                currentTab = categoryTabIndex;
                break;
            case R.id.lin_shop://商城
                currentTab = shopTabIndex;
                break;
            case R.id.lin_car://购物车
                currentTab = carTabIndex;
                break;
            case R.id.lin_me://我的
                currentTab = mineTabIndex;
                break;
        }

        L.i("xx", "Position " + currentTab);
        // Tab state and any reload happen before the page switch.
        selectTab(currentTab);
        my_pager.setCurrentItem(currentTab, false);
        // Returning false leaves the touch event unconsumed, so the view still gets its own
        // handling.
        return false;
    }

    /**
     * 选中选项卡，并按需刷新对应页面
     */
    private void selectTab(int index) {
        // 重置
        lin_home.setSelected(false);
        // Clear all five tabs first so exactly one ends up selected.
        lin_shop.setSelected(false);
        lin_category.setSelected(false);
        lin_car.setSelected(false);
        lin_me.setSelected(false);

        switch (index) {
            case homeTabIndex://首页
                lin_home.setSelected(true);
                // Offline forces the flag; refreshHome then finds no network, keeps it set and
                // shows the error.
                if (!CheckNetwork.checkNetwork(context)) {
                    needRefreshHome = true;
                }
                //需要刷新首页
                if (needRefreshHome)
                    refreshHome();
                break;
            case categoryTabIndex: // 分类
                lin_category.setSelected(true);
                if (!CheckNetwork.checkNetwork(context)) {
                    needRefreshCategory = true;
                }
                //需要刷新分类
                if (needRefreshCategory) {
                    // The reload is delegated to the fragment, which later arrives as code 7 or 8
                    // when it goes through refreshShopCategories.
                    categoryFragment.loadShopList();
                }
                break;
            case shopTabIndex://商城
                lin_shop.setSelected(true);
                if (!CheckNetwork.checkNetwork(context)) {
                    needRefreshShop = true;
                }
                //需要刷新商城
                if (needRefreshShop) {
                    shopFragment.requestData(true);
                }
                break;
            case carTabIndex://购物车
                lin_car.setSelected(true);
                // The cart tab never reloads here.
                break;
            case mineTabIndex://我的
                lin_me.setSelected(true);
                if (!CheckNetwork.checkNetwork(context)) {
                    needRefreshMine = true;
                }

                //需要刷新我的界面
                if (needRefreshMine) {
                    // Offline already set the flag above, so the requests go out only when online;
                    // code 1 clears the flag and code 9 fills the page.
                    if (CheckNetwork.checkNetwork(context)) {
                        homeActions.getUserInfo();//获取用户信息
                        homeActions.getMainIndex();//个人中心首页请求
                    }
                }
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // A later launch starts on home, since currentTab is static and would otherwise keep the
        // last tab.
        currentTab = homeTabIndex;
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.e("mainStore", "mainactivity_onResume---" + isNeedCheck);
        try {
            //自动检测权限
            if (isNeedCheck) {
                checkPermissions(needPermissions);
            }
            AppConstants.isDebug = false;
            // Paired with the unregistrations in onPause, so store events reach onStoreChange only
            // while this screen is resumed.
            sDispatcher.register(this);
            sDispatcher.register(dataStore);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        L.e("mainStore", "mainactivity_____onPause----");
        sDispatcher.unregister(this);
        sDispatcher.unregister(dataStore);
    }

    @Subscribe
    public void onStoreChange(CartStore.CartEvents.CartChangeEvent changeEvent) {
        L.e("xx", "接收到数据更新.....onStoreChange 1  code : " + changeEvent.code + "  msg :" + changeEvent.msg);
        // Codes come in pairs per request: 1/2 user info, 3/4 home, 5/6 market, 7/8 category list,
        // 9 mine index, 17/18 home render; 16 only dismisses and shows the message.
        switch (changeEvent.code) {
            case 1:
                needRefreshMine = false;//获取用户信息成功，刷新完成
                loadSuccess(getString(R.string.main_process_success));
                // Reads the result from the store's holder, not from the event.
                mineFragment.showUserInfo(dataStore.getUserInfoHolder().getUserInfoBean());
                break;

            case 2:
                loadDiss();
                needRefreshMine = true;//获取失败，设为待刷新，下次点我重试刷新
                showToast(my_pager, changeEvent.msg);
                break;
            /** 首页 */
            //首页请求成功 ->加载首页视频
            case 3:
                L.i("xx", "接收到数据更新.....首页详情");
                // Home counts as refreshed here, even though it has not yet rendered.
                needRefreshHome = false;//刷新首页
                // Home success does not render anything. It chains the activity list request, and
                // rendering waits for code 17 (or 18, without the activities).
                loadHomeVideos(MainFragment.pageNumber, AppConstants.pageSize);// 更新首页视频
                break;
            //首页请求失败
            case 4:
                // Left set so the next home selection retries.
                needRefreshHome = true;
                loadDiss();//首页请求失败，显示失败页
                homeFragment.setError();
                showToast(my_pager, changeEvent.msg);
                break;
            /** 商城 */
            case 5:
                L.i("xx", "接收到数据更新.....商城");
                // The market bean is read from the store and passed whole to the shop page.
                MarketDto.MarketBean bean = dataStore.getMarketHolder().getMarketBean();
                needRefreshShop = false;
                shopFragment.showMarketData(bean);
                break;
            case 6:
                needRefreshShop = true;
                loadDiss();
                shopFragment.setError();
                showToast(my_pager, changeEvent.msg);
                break;
            /** 首页商城分类*/
            case 7:
                L.i("xx", "接收到数据更新.....首页商城分类列表");
                // The text is only logged.
                String classListText = dataStore.getMarketClassHolder().getMarketClassBean().toString();
                L.d("首页商城分类列表", classListText);
                needRefreshCategory = false;
                categoryFragment.showMarketClass(dataStore.getMarketClassHolder().getMarketClassBean());
                break;

            case 8:
                needRefreshCategory = true;
                loadDiss();
                categoryFragment.setError();
                showToast(my_pager, changeEvent.msg);
                break;

            //获取个人中心首页信息成功
            case 9:
                // No loader dismissal or flag change here; the user-info result (code 1) handles
                // those.
                mineFragment.showMainIndex(dataStore.getMainIndexHolder().getMainIndexBean());
                break;
            case 16:
                // Unlike other failures, this code changes no refresh flag and no page state.
                loadDiss();
                showToast(my_pager, changeEvent.msg);
                break;
            case 17:
                loadDiss();//首页详情数据请求返回，不管成功失败都显示
                // Passing the store lets the home page render the activity list along with the
                // main data.
                homeFragment.showMainData(dataStore.getMainHolder().getMainBean(), dataStore);
                break;
            case 18:
                loadDiss();//首页详情数据请求返回，不管成功失败都显示
                // Null means the home page renders the main data without the activity list.
                homeFragment.showMainData(dataStore.getMainHolder().getMainBean(), null);
                showToast(my_pager, changeEvent.msg);
                break;
        }
    }

    /**
     * 加载首页视频
     */
    public void loadHomeVideos(int pageNum, int pageSize) {
        // Called with MainFragment.pageNumber when code 3 arrives; offline it only shows a toast
        // and sets no flag.
        if (CheckNetwork.checkNetwork(context)) {
            homeActions.getActivityList(pageNum, pageSize);
        } else {
            showToast(lin_home, R.string.main_net_error);
        }
    }

    /**
     * 跳转商城分类
     */
    public void showShopItem(int position) {
        // Same sequence as a tab touch; if the shop flag is set, selectTab reloads shop data
        // before the category is chosen.
        currentTab = shopTabIndex;
        selectTab(currentTab);
        my_pager.setCurrentItem(currentTab, false);
        L.e("lsh", position + "---Position--" + currentTab);
        shopFragment.selectCategory(position);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // 捕获返回事件
            case KeyEvent.KEYCODE_BACK:

                // Double-back-to-exit: the first press only shows a hint, records its down time
                // and consumes the key.
                if (!isBack) {
                    CustomToast.showToasts(context, R.string.main_exit);
                    downTime = event.getDownTime();
                    isBack = true;
                    return true;
                } else {
                    // The window is 2000 ms from the last recorded press, e.g. presses at 10000
                    // and 11500 give 1500 and exit; at 13000 the gap is 3000, so the hint shows
                    // again and the window restarts; isBack is never reset.
                    if (event.getDownTime() - downTime <= 2 * 1000) {
                        // Closes every activity in the stack, then kills the process.
                        ActivityStack.getInstance().exit();
                        Process.killProcess(Process.myPid());
                    } else {
                        CustomToast.showToasts(context, R.string.main_exit);
                        downTime = event.getDownTime();
                        return true;
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
