/*
 * Converts user and address beans to flat JSON object strings and back with org.json, so a bean
 * can be kept as one string. The to*Json methods pass every string getter through nullToEmpty,
 * which keeps each key present, because putting a null value into a JSONObject removes the key.
 * The parse* methods read with getString and getInt, which throw on a missing key, so they can
 * read back any string the matching to*Json wrote. The three static fields are scratch space
 * shared by every method, and each call replaces jsonObject and jsonString.
 */
package com.selrolin.tea.phone.util.data;

import com.selrolin.tea.phone.model.AddressDto;
import com.selrolin.tea.phone.model.UserInfoDto;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lgc.lgcutillibrary.util.L;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeanJsonUtil {
    /**
     * Overwritten by every to*Json and parse* call, so it only ever holds the object from the
     * latest call.
     */
    private static JSONObject jsonObject;
    private static String jsonString;
    private static JSONArray jsonArray;

    /**
     * 将一个对象UserInfoBean转成JSON
     */
    public static String toUserJson(UserInfoDto.UserInfoBean bean) {
        // Fresh objects on each call, so keys from an earlier conversion never leak into this
        // output.
        jsonArray = null;
        jsonObject = null;
        jsonArray = new JSONArray();
        jsonObject = new JSONObject();
        try {
            // Grade, accumulatePoints, achievement, balance and sex go in as numbers; every string
            // field is mapped null to "" so that parseUserInfo's getString finds its key.
            jsonObject.put("grade", bean.getGrade());
            jsonObject.put("accumulatePoints", bean.getAccumulatePoints());
            jsonObject.put("achievement", bean.getAchievement());

            jsonObject.put("userNumber", nullToEmpty(bean.getUserNumber()));
            jsonObject.put("showName", nullToEmpty(bean.getShowName()));

            jsonObject.put("qrCode", nullToEmpty(bean.getQrCode()));

            jsonObject.put("userId", nullToEmpty(bean.getUserId()));
            jsonObject.put("username", nullToEmpty(bean.getUsername()));
            jsonObject.put("mobile", nullToEmpty(bean.getMobile()));
            jsonObject.put("mobileCode", nullToEmpty(bean.getMobileCode()));

            jsonObject.put("province", nullToEmpty(bean.getProvince()));
            jsonObject.put("city", nullToEmpty(bean.getCity()));
            jsonObject.put("district", nullToEmpty(bean.getDistrict()));
            jsonObject.put("superiorId", nullToEmpty(bean.getSuperiorId()));
            jsonObject.put("headerImg", nullToEmpty(bean.getHeaderImg()));
            jsonObject.put("accessToken", nullToEmpty(bean.getAccessToken()));
            jsonObject.put("balance", bean.getBalance());
            jsonObject.put("nickname", nullToEmpty(bean.getNickname()));

            jsonObject.put("sex", bean.getSex());
            //邀请码
            jsonObject.put("invitationCode", nullToEmpty(bean.getInvitationCode()));
        } catch (JSONException e) {
            // A failed put is only printed, and the object is still serialised below with the keys
            // put so far.
            ThrowableExtension.printStackTrace(e);
        }
        jsonString = null;
        jsonString = jsonObject.toString();
        // Only the length is logged, so field values such as accessToken and mobile stay out of
        // the log.
        L.e("xx", "转换成json字符串, 长度: " + jsonString.length());
        return jsonString;
    }

    /**
     * 对一个字符串转成对象
     */
    public static UserInfoDto.UserInfoBean parseUserInfo(String json) {
        // Returned whether json is null, valid or broken, so callers always get a bean and never
        // null.
        UserInfoDto.UserInfoBean bean = new UserInfoDto.UserInfoBean();
        ArrayList<String> list = new ArrayList();
        if (json != null) {
            try {
                // Fields are read in order, and the first missing or mistyped key throws. Earlier
                // fields keep their values and later ones stay at the bean's defaults. Example:
                // JSON without "mobile" fills grade through username, then stops.
                jsonObject = new JSONObject(json);

                // getInt takes a number or a numeric string, so "3" and 3 both give 3.
                bean.setGrade(jsonObject.getInt("grade"));

                bean.setAccumulatePoints(jsonObject.getInt("accumulatePoints"));

                bean.setAchievement(jsonObject.getInt("achievement"));
                bean.setUserNumber(jsonObject.getString("userNumber"));

                bean.setShowName(jsonObject.getString("showName"));

                bean.setQrCode(jsonObject.getString("qrCode"));

                bean.setUserId(jsonObject.getString("userId"));
                bean.setUsername(jsonObject.getString("username"));
                bean.setMobile(jsonObject.getString("mobile"));
                bean.setMobileCode(jsonObject.getString("mobileCode"));
                bean.setProvince(jsonObject.getString("province"));
                bean.setCity(jsonObject.getString("city"));
                bean.setDistrict(jsonObject.getString("district"));
                bean.setSuperiorId(jsonObject.getString("superiorId"));
                bean.setHeaderImg(jsonObject.getString("headerImg"));
                bean.setAccessToken(jsonObject.getString("accessToken"));
                bean.setBalance(jsonObject.getInt("balance"));
                bean.setNickname(jsonObject.getString("nickname"));

                bean.setSex(jsonObject.getInt("sex"));
                //邀请码
                bean.setInvitationCode(jsonObject.getString("invitationCode"));
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        L.e("xx", "获取封装的userBean " + bean.toString());
        return bean;
    }


    /**
     * 将一个对象AddressBean转成JSON
     */
    public static String toAddressJson(AddressDto.AddressBean.AddressListBean bean) {
        jsonArray = null;
        jsonObject = null;
        jsonArray = new JSONArray();
        jsonObject = new JSONObject();
        try {
            // Each address field is stored under a key that differs from its getter: province as
            // "count", city as "secondType", district as "name", linkman as "price", linkmanMobile
            // as "coverImg", address as "preferentialPrice". parseAddress reads the same keys, so
            // change both methods together.
            jsonObject.put("id", nullToEmpty(bean.getId()));
            jsonObject.put("count", nullToEmpty(bean.getProvince()));
            jsonObject.put("secondType", nullToEmpty(bean.getCity()));
            jsonObject.put("name", nullToEmpty(bean.getDistrict()));
            jsonObject.put("price", nullToEmpty(bean.getLinkman()));
            jsonObject.put("coverImg", nullToEmpty(bean.getLinkmanMobile()));
            jsonObject.put("preferentialPrice", nullToEmpty(bean.getAddress()));
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        jsonString = null;
        jsonString = jsonObject.toString();
        // Unlike toUserJson, this logs the full string, not just its length.
        L.e("xx", "转换成json字符串: " + jsonString);
        return jsonString;
    }

    /**
     * 对一个字符串转成对象
     */
    public static AddressDto.AddressBean.AddressListBean parseAddress(String json) {
        AddressDto.AddressBean.AddressListBean bean = new AddressDto.AddressBean.AddressListBean();
        ArrayList<String> list = new ArrayList();
        if (json != null) {
            try {
                // Same partial-fill rule as parseUserInfo: the first missing key stops parsing and
                // leaves the remaining fields unset.
                jsonObject = new JSONObject(json);

                bean.setId(jsonObject.getString("id"));
                bean.setProvince(jsonObject.getString("count"));
                bean.setCity(jsonObject.getString("secondType"));
                bean.setDistrict(jsonObject.getString("name"));
                bean.setLinkman(jsonObject.getString("price"));
                bean.setLinkmanMobile(jsonObject.getString("coverImg"));
                bean.setAddress(jsonObject.getString("preferentialPrice"));

            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return bean;
    }

    /**
     * 将NULL转为“”String
     */
    public static String nullToEmpty(String v) {
        // Example: null gives "" and "abc" gives "abc"; an empty string passes through unchanged.
        if (v == null) {
            return "";
        } else {
            return v;
        }
    }


}
