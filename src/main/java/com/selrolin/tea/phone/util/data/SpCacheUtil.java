/*
 * Caches app data in the SharedPreferences returned by getProjectSP. Two raw strings go under
 * "SearchBean" and "addressBean", and three beans are stored as Gson JSON under "main_info",
 * "Category" and "shop_info". Every save writes with commit, which blocks until the data is
 * written. Every get falls back to "" or to a newly constructed bean when its key is absent.
 * clearCache calls cleanSp and then rewrites all five keys.
 */
package com.selrolin.tea.phone.util.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrolin.tea.phone.model.MainDto;
import com.selrolin.tea.phone.model.MarketClassDto;
import com.selrolin.tea.phone.model.MarketDto;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lgc.lgcutillibrary.util.data.MySharedPreferencesUtil;

public class SpCacheUtil extends MySharedPreferencesUtil {

    public static String getSearchBean(Context mContext){
        return getProjectSP(mContext).getString("SearchBean", "");
    }
    public static boolean saveSearchBean(Context mContext,String result){
        // commit returns true only if the write reached storage, and that result is handed back to
        // the caller.
        return getProjectSP(mContext).edit().putString("SearchBean", result).commit();
    }

    public static boolean saveAddressBean(Context mContext,String result){
        return getProjectSP(mContext).edit().putString("addressBean", result).commit();
    }
    public static String getAddressBean(Context mContext){
        return getProjectSP(mContext).getString("addressBean", "");
    }

    /***
     * 清空sp
     */
    public static void clearCache(Context mContext){
        cleanSp(mContext);
        // After cleanSp, each key is rewritten on purpose: the strings with "" and the beans with
        // the JSON of freshly constructed beans. Later get* calls therefore parse those defaults
        // rather than taking the missing-key path.
        saveSearchBean(mContext,"");
        saveMainInfo(mContext,new MainDto.MainBean());
        saveCategory(mContext,new MarketClassDto.MarketClassBean());
        saveShopInfo(mContext,new MarketDto.MarketBean());
        saveAddressBean(mContext,"");
    }


    public static String toJson(Object o) {
        // A new default Gson is built per call, and by default it leaves null fields out of the
        // JSON.
        return new GsonBuilder().create().toJson(o);
    }

    /**
     * 存储首页数据
     */
    public static void saveMainInfo(Context context, MainDto.MainBean mainBean) {
        android.content.SharedPreferences.Editor sp = getProjectSP(context).edit();
        if (mainBean == null) {
            // Putting null removes the key, so getMainInfo afterwards returns a new default
            // MainBean.
            sp.putString("main_info", null);
        } else {
            String json = toJson(mainBean);
            sp.putString("main_info", json);
        }
        sp.commit();
    }

    /**
     * 获取首页数据
     */

    public static MainDto.MainBean getMainInfo(Context context) {
        SharedPreferences sp = getProjectSP(context);
        MainDto.MainBean bean = new MainDto.MainBean();
        String storedJson = sp.getString("main_info", null);
        if (storedJson != null) {
            // Stored JSON replaces the default bean, and Gson fills the fields named in the JSON.
            bean = new Gson().fromJson(storedJson,
                    new TypeToken<MainDto.MainBean>() {
                    }.getType());
        }
        return bean;
    }

    /**
     * 存储分类数据
     */
    public static void saveCategory(Context context, MarketClassDto.MarketClassBean category) {
        android.content.SharedPreferences.Editor sp = getProjectSP(context).edit();
        if (category == null) {
            // As in saveMainInfo, null removes the "Category" key, so getCategory falls back to a
            // new bean.
            sp.putString("Category", null);
        } else {
            String json = toJson(category);
            sp.putString("Category", json);
        }
        sp.commit();
    }

    /**
     * 获取分类数据
     */

    public static MarketClassDto.MarketClassBean getCategory(Context context) {
        SharedPreferences sp = getProjectSP(context);
        MarketClassDto.MarketClassBean bean = new MarketClassDto.MarketClassBean();
        String storedJson = sp.getString("Category", null);
        if (storedJson != null) {
            // Stored JSON replaces the default bean built above.
            bean = new Gson().fromJson(storedJson,
                    new TypeToken<MarketClassDto.MarketClassBean>() {
                    }.getType());
        }
        return bean;
    }

    /**
     * 存储店铺数据
     */
    public static void saveShopInfo(Context context, MarketDto.MarketBean shopInfo) {
        android.content.SharedPreferences.Editor sp = getProjectSP(context).edit();
        if (shopInfo == null) {
            // Null removes "shop_info", so getShopInfo later returns a new MarketBean.
            sp.putString("shop_info", null);
        } else {
            String json = toJson(shopInfo);
            sp.putString("shop_info", json);
        }
        sp.commit();
    }

    /**
     * 获取店铺数据
     */

    public static MarketDto.MarketBean getShopInfo(Context context) {
        SharedPreferences sp = getProjectSP(context);
        MarketDto.MarketBean bean = new MarketDto.MarketBean();
        String storedJson = sp.getString("shop_info", null);
        if (storedJson != null) {
            // Stored JSON replaces the default bean built above.
            bean = new Gson().fromJson(storedJson,
                    new TypeToken<MarketDto.MarketBean>() {
                    }.getType());
        }
        return bean;
    }

}
