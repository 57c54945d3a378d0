/*
 * Carries a third-party sign-up from screen to screen. The constructor fixes the identity and
 * location fields, and the mobile, code and invitation code can be filled in later through
 * setters. Being Serializable lets it travel in intents, and since every field is a String or an
 * int, serialization needs nothing more.
 */
package com.selrolin.tea.phone.model;

import java.io.Serializable;

/**
 * A third-party account (source 2 WeChat, 3 QQ) waiting to be bound to a phone. Serializable:
 * passed in intents.
 */
public class RegisterThirdDto implements Serializable {
    private String username;
    private String nickname;
    /**
     * Read against the codes in the class comment. The constructor accepts any int without
     * checking it.
     */
    private int source;
    private String mobile;
    /**
     * Set in the constructor and replaceable later with setMobileCode, usually together with
     * setMobile.
     */
    private String mobileCode;
    private String province;
    private String city;
    private String district;
    private String headerImg;
    /**
     * Not a constructor argument, so it stays null until setInvitationCode is called.
     */
    private String invitationCode;

    public RegisterThirdDto(String username, String nickname, int source, String mobile, String mobileCode,
                            String province, String city, String district, String headerImg) {
        this.username = username;
        this.nickname = nickname;
        this.source = source;
        this.mobile = mobile;
        this.mobileCode = mobileCode;
        this.province = province;
        this.city = city;
        this.district = district;
        this.headerImg = headerImg;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSource() {
        return source;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileCode() {
        return mobileCode;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
