/*
 * Keeps the local cart and several kinds of response data in one singleton. Its Otto-subscribed
 * onAction turns each dispatched action into a CartChangeEvent whose code names the outcome,
 * stores any payload bean in one of six holders, and emits the event through the static
 * dispatcher. Callers then read the beans through the holder getters. Separately, loadCartItems
 * and getCartItemCount read and delete rows of the "tea" table through the shared TeaDbHelper.
 * getInstance must run before anything else, because it sets both the dispatcher that onAction
 * emits through and the dbHelper that the cart methods use.
 */
package com.selrolin.tea.phone.store;

import android.database.Cursor;

import com.selrolin.tea.phone.model.ActivityListDto;
import com.selrolin.tea.phone.model.CarBean;
import com.selrolin.tea.phone.model.MainDto;
import com.selrolin.tea.phone.model.MainIndexDto;
import com.selrolin.tea.phone.model.MarketClassDto;
import com.selrolin.tea.phone.model.MarketDto;
import com.selrolin.tea.phone.model.UserInfoDto;
import com.selrolin.tea.phone.util.data.BeanJsonUtil;
import com.selrolin.tea.phone.util.database.TeaDbHelper;
import com.lgc.lgcutillibrary.actions.Action;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.store.Store;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.config.MyApplication;
import com.lgc.lgcutillibrary.util.data.MySharedPreferencesUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CartStore extends Store {

    private static CartStore instance;
    /**
     * Static and replaced on every getInstance call, so onAction emits through the dispatcher
     * passed most recently, while the superclass constructor only ever received the one from the
     * first call.
     */
    protected static Dispatcher mDispatcher;
    /**
     * Static and refreshed from the application context on every getInstance call; loadCartItems
     * and getCartItemCount dereference it, so neither can be used before getInstance has run.
     */
    private static TeaDbHelper dbHelper;
    /**
     * Replaced by a fresh list on each loadCartItems call, so a list returned earlier is not
     * changed by a later load.
     */
    List<CarBean> cartItems;

    // 持有者实例
    private CartHolders.UserInfoHolder userInfoHolder = new CartHolders.UserInfoHolder();
    /**
     * Each holder is created once with the store, and handlers only overwrite the bean inside it,
     * so a caller that keeps a holder reference sees later responses; every bean stays null until
     * its first success action carries a payload.
     */
    private CartHolders.MainHolder mainHolder = new CartHolders.MainHolder();
    private CartHolders.MarketHolder marketHolder = new CartHolders.MarketHolder();
    private CartHolders.MarketClassHolder marketClassHolder = new CartHolders.MarketClassHolder();
    private CartHolders.MainIndexHolder mainIndexHolder = new CartHolders.MainIndexHolder();
    private CartHolders.ActivityHolder activityHolder = new CartHolders.ActivityHolder();

    private CartStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public static CartStore getInstance(Dispatcher dispatcher) {
        if (instance == null) {
            instance = new CartStore(dispatcher);
        }
        dbHelper = TeaDbHelper.getInstance(MyApplication.getInstance());
        mDispatcher = dispatcher;
        return instance;
    }

    /**
     * 删除指定的商品
     */
    public int getCartItemCount(int index) {
        // index is passed unchanged to deleteById and its result is returned as is; the row ids a
        // caller has are the _id values that loadCartItems stores through setTag.
        return dbHelper.deleteById(index);
    }


    /**
     * 获取所有购物车条目
     */
    public List<CarBean> loadCartItems() {
        // Reads every row of the "tea" table and builds one CarBean per row in cursor order; an
        // empty table yields an empty list, not null.
        Cursor cursor = dbHelper.queryTable("tea");
        cartItems = new ArrayList<>();
        CarBean carBean;
        while (cursor.moveToNext()) {
            carBean = new CarBean();
            // tag holds the cart row's _id, kept separate from the shopId string that becomes the
            // bean's id.
            carBean.setTag(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
            L.e("liao", cursor.getInt(cursor.getColumnIndexOrThrow("_id")) + "");
            carBean.setId(cursor.getString(cursor.getColumnIndexOrThrow("shopId")));
            carBean.setPreferentialPrice(cursor.getString(cursor.getColumnIndexOrThrow("preferentialPrice")));
            carBean.setPrice(cursor.getString(cursor.getColumnIndexOrThrow("price")));
            carBean.setCoverImg(cursor.getString(cursor.getColumnIndexOrThrow("coverImg")));
            // count is stored as a string and parsed here, so a value that is not a decimal
            // integer throws NumberFormatException and ends the load; each getColumnIndexOrThrow
            // call likewise throws IllegalArgumentException if its column is missing.
            carBean.setCount(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("count"))));
            carBean.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            carBean.setSecondType(cursor.getString(cursor.getColumnIndexOrThrow("secondType")));
            carBean.setSpecificationId(cursor.getString(cursor.getColumnIndexOrThrow("specificationId")));
            carBean.setDiscount(cursor.getString(cursor.getColumnIndexOrThrow("discount")));
            carBean.setExpressDiscount(cursor.getString(cursor.getColumnIndexOrThrow("expressDiscount")));
            carBean.setScaleType(cursor.getInt(cursor.getColumnIndexOrThrow("scaleType")));
            carBean.setSelect(false);//每次加载一遍的时候，都将这个值,恢复原状
            cartItems.add(carBean);
        }
        cursor.close();
        return cartItems;
    }

    /*****************************************事件*******************************************/

    /**
     * 事件
     */
    public static class CartEvents {
        public static class CartChangeEvent extends StoreChangeEvent {
        }
    }

    @Override
    public StoreChangeEvent changeEvent() {
        // Every handled action gets a new event object from here, so emissions never share an
        // event; only code, resultCode and msg tell the outcomes apart, since all of them use this
        // one class.
        return new CartEvents.CartChangeEvent();
    }

    /**
     * Runs for each action posted on the bus. Success branches set an odd code (1, 3, 5, 7, 9, 17)
     * and store the payload found under key_default_action_obj_. Failure branches set an even code
     * (2, 4, 6, 8, 16, 18) and copy the action's error type into resultCode. For example,
     * ACTION_USER_FAIL yields code 2. Types that are not listed leave changeEvent null, and that
     * null is still passed to emitChange.
     */
    @Override
    @Subscribe
    public void onAction(Action action) {
        L.i("MainStore", " action.getType() " + action.getType() + " error " + action.getErrorType() + "   " + action.getData().toString());
        StoreChangeEvent changeEvent = null;

        switch (action.getType()) {
            case "ACTION_USER_SUCCESS"://(登录注册系列)
                changeEvent = changeEvent();
                changeEvent.code = 1;
                // The cast runs before the null check, so a payload of another type throws
                // ClassCastException here; a missing payload is tolerated, and code 1 is then
                // still emitted without touching storage.
                UserInfoDto userInfoDto = (UserInfoDto) action.getData().get("key_default_action_obj_");
                if (userInfoDto != null) {
                    // The bean is serialised to JSON and written to shared preferences before the
                    // in-memory holder is set, so the saved copy outlives the process while the
                    // holder lasts only as long as this store.
                    String userInfoBean = BeanJsonUtil.toUserJson(userInfoDto.getData());
                    MySharedPreferencesUtil.setUserInfoBean(MyApplication.getInstance(), userInfoBean);

                    userInfoHolder.setUserInfoBean(userInfoDto.getData());
                }
                break;

            case "ACTION_USER_FAIL"://(登录注册系列)
                changeEvent = changeEvent();
                changeEvent.code = 2;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;

            // The contact request sends KEY_GETMAIN_SUCCESS too, and its late answer can come
            // here: only a MainDto is taken.
            case "KEY_GETMAIN_SUCCESS"://(获取主数据系列)
                // instanceof is also false for null, so a missing payload ends here too, with
                // changeEvent still null; the other success cases instead emit their code with no
                // bean.
                if (!(action.getData().get("key_default_action_obj_") instanceof MainDto)) break;
                changeEvent = changeEvent();
                changeEvent.code = 3;
                MainDto mainDto = (MainDto) action.getData().get("key_default_action_obj_");
                if (mainDto != null) {
                    L.e("xx", "打印 mainDto " + mainDto.getData().toString());
                    mainHolder.setMainBean(mainDto.getData());
                }
                break;

            case "KEY_GETMAIN_ERROR"://(获取主数据系列)
                changeEvent = changeEvent();
                changeEvent.code = 4;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;

            case "KEY_GET_SHOP_SUCCESS"://(获取商铺请求系列)
                changeEvent = changeEvent();
                changeEvent.code = 5;
                // Follows the login case: the cast throws for a foreign payload type, a null
                // payload still emits code 5, and a non-null one replaces the market bean.
                MarketDto marketDto = (MarketDto) action.getData().get("key_default_action_obj_");
                if (marketDto != null) {
                    L.e("xx", "打印 marketDto " + marketDto.getData().toString());
                    marketHolder.setMarketBean(marketDto.getData());
                }
                break;

            case "KEY_GET_SHOP_ERROR"://(获取商铺请求系列)
                changeEvent = changeEvent();
                changeEvent.code = 6;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;

            case "KEY_GET_SHOP_CLASS_SUCCESS"://(获取商铺分类系列)
                changeEvent = changeEvent();
                changeEvent.code = 7;
                MarketClassDto classDto = (MarketClassDto) action.getData().get("key_default_action_obj_");
                if (classDto != null) {
                    L.e("xx", "打印 classDto " + classDto.getData().toString());
                    marketClassHolder.setMarketClassBean(classDto.getData());
                }
                break;

            case "KEY_GET_SHOP_CLASS_ERROR"://(获取商铺分类系列)
                changeEvent = changeEvent();
                changeEvent.code = 8;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;

            case "KEY_GET_MAININDEX_SUCCESS"://(获取首页数据)
                changeEvent = changeEvent();
                changeEvent.code = 9;
                MainIndexDto mainIndexDto = (MainIndexDto) action.getData().get("key_default_action_obj_");
                if (mainIndexDto != null) {
                    L.e("xx", "打印 classDto " + mainIndexDto.getData().toString());
                    mainIndexHolder.setMainIndexBean(mainIndexDto.getData());
                }
                break;

            // The codes jump from 9 to 16 here, so a subscriber has to match the exact values
            // rather than assume a consecutive range.
            case "KEY_GET_SHOP_MAININDEX_ERROR"://(获取首页数据)
                changeEvent = changeEvent();
                changeEvent.code = 16;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;
            case "KEY_GET_ACTIVITY_SUCCESS":
                changeEvent = changeEvent();
                changeEvent.code = 17;
                // The cast throws for any payload other than ActivityListDto, and a null payload
                // emits code 17 while leaving the previous activity bean in place.
                ActivityListDto activityDto = (ActivityListDto) action.getData().get("key_default_action_obj_");
                if (activityDto != null) {
                    L.e("xx", "打印 classDto " + activityDto.getData().toString());
                    activityHolder.setActivityBean(activityDto.getData());
                }
                break;

            case "KEY_GET_ACTIVITY_ERROR":
                changeEvent = changeEvent();
                changeEvent.code = 18;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;
            default:
                break;
        }
        mDispatcher.emitChange(changeEvent);
    }

    public CartHolders.UserInfoHolder getUserInfoHolder() {
        return userInfoHolder;
    }

    public CartHolders.MainHolder getMainHolder() {
        return mainHolder;
    }

    public CartHolders.MarketHolder getMarketHolder() {
        return marketHolder;
    }

    public CartHolders.MarketClassHolder getMarketClassHolder() {
        return marketClassHolder;
    }

    public CartHolders.MainIndexHolder getMainIndexHolder() {
        return mainIndexHolder;
    }

    public CartHolders.ActivityHolder getActivityHolder() {
        return activityHolder;
    }

    /**
     * Plain mutable boxes, one per response type. The setters replace the reference without any
     * checks, so setting null makes the matching getter return null.
     */
    public static class CartHolders {
        public static class UserInfoHolder {
            private UserInfoDto.UserInfoBean userInfoBean;

            public UserInfoDto.UserInfoBean getUserInfoBean() {
                return userInfoBean;
            }

            public void setUserInfoBean(UserInfoDto.UserInfoBean userInfoBean) {
                this.userInfoBean = userInfoBean;
            }
        }

        public static class MainHolder {
            private MainDto.MainBean mainBean;

            public MainDto.MainBean getMainBean() {
                return mainBean;
            }

            public void setMainBean(MainDto.MainBean mainBean) {
                this.mainBean = mainBean;
            }
        }

        public static class MarketHolder {
            private MarketDto.MarketBean marketBean;

            public MarketDto.MarketBean getMarketBean() {
                return marketBean;
            }

            public void setMarketBean(MarketDto.MarketBean marketBean) {
                this.marketBean = marketBean;
            }
        }

        public static class MarketClassHolder {
            private MarketClassDto.MarketClassBean marketClassBean;

            public MarketClassDto.MarketClassBean getMarketClassBean() {
                return marketClassBean;
            }

            public void setMarketClassBean(MarketClassDto.MarketClassBean marketClassBean) {
                this.marketClassBean = marketClassBean;
            }
        }

        public static class MainIndexHolder {
            private MainIndexDto.MainIndexBean mainIndexBean;

            public MainIndexDto.MainIndexBean getMainIndexBean() {
                return mainIndexBean;
            }

            public void setMainIndexBean(MainIndexDto.MainIndexBean mainIndexBean) {
                this.mainIndexBean = mainIndexBean;
            }
        }

        public static class ActivityHolder {
            private ActivityListDto.ActivityListBean activityBean;

            public ActivityListDto.ActivityListBean getActivityBean() {
                return activityBean;
            }

            public void setActivityBean(ActivityListDto.ActivityListBean activityBean) {
                this.activityBean = activityBean;
            }
        }
    }
}
