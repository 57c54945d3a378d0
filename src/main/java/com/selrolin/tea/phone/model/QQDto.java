/*
 * A plain holder with getters only. Gson fills the fields by matching JSON keys to field names,
 * which is why figureurl_2 keeps its underscore.
 */
package com.selrolin.tea.phone.model;

/**
 * The QQ user info answer, read by Gson.
 */
public class QQDto {
    private String nickname;
    private String province;
    private String city;
    private String figureurl_2;

    public String getNickname() {
        return nickname;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getFigureurl_2() {
        return figureurl_2;
    }
}
