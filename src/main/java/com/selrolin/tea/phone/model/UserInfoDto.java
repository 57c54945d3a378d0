/*
 * Describes the signed-in user inside BaseDto. Unlike the other answer beans, UserInfoBean has a
 * setter for every field, so code can change a copy after parsing, for example the balance or the
 * nickname. Its toString prints all twenty fields in declaration order. Every value is either an
 * int that defaults to 0 or a String that defaults to null when the answer lacks the key.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

/**
 * Answer of my/info. UserInfoBean is also kept as JSON in preferences (BeanJsonUtil).
 */
public class UserInfoDto extends BaseDto<UserInfoDto.UserInfoBean> {

    public static class UserInfoBean {
        /**
         * The member level, held as an int that is 0 when the key is missing; this class gives the
         * number no further meaning.
         */
        private int grade;
        /**
         * Held as an int, while TurnoverDetailBean holds accumulatePoints as a double, so
         * converting between the two may drop a fraction.
         */
        private int accumulatePoints;
        private int achievement;
        private String userNumber;
        /**
         * A display name kept apart from nickname and username. The class never derives any one of
         * these from the others.
         */
        private String showName;
        /**
         * Kept as text exactly as received; the class neither builds nor reads its content.
         */
        private String qrCode;
        private String userId;
        private String username;
        private String mobile;
        private String mobileCode;
        private String province;
        private String city;
        private String district;
        private String superiorId;
        private String headerImg;
        /**
         * Stored with the rest of the profile, so anything that saves this bean as JSON saves the
         * token along with it.
         */
        private String accessToken;
        /**
         * Held as an int, unlike the double amounts in the order and bill beans, so setBalance
         * takes whole numbers only.
         */
        private int balance;
        private String nickname;
        /**
         * Stored as an int code; this class gives the values no meaning.
         */
        private int sex;
        /**
         * Null until the answer or setInvitationCode provides it; the setter overwrites any
         * earlier value.
         */
        private String invitationCode;

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public int getAccumulatePoints() {
            return accumulatePoints;
        }

        public void setAccumulatePoints(int accumulatePoints) {
            this.accumulatePoints = accumulatePoints;
        }

        public int getAchievement() {
            return achievement;
        }

        public void setAchievement(int achievement) {
            this.achievement = achievement;
        }

        public String getUserNumber() {
            return userNumber;
        }

        public void setUserNumber(String userNumber) {
            this.userNumber = userNumber;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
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

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getSuperiorId() {
            return superiorId;
        }

        public void setSuperiorId(String superiorId) {
            this.superiorId = superiorId;
        }

        public String getHeaderImg() {
            return headerImg;
        }

        public void setHeaderImg(String headerImg) {
            this.headerImg = headerImg;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public int getBalance() {
            return balance;
        }

        /**
         * Changes only this object. A JSON copy saved earlier keeps the old balance until the bean
         * is written again.
         */
        public void setBalance(int balance) {
            this.balance = balance;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getInvitationCode() {
            return invitationCode;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationCode = invitationCode;
        }

        /**
         * Lists every field, so the output changes whenever a field is added here.
         */
        @Override
        public String toString() {
            return "UserInfoBean{" +
                "grade=" + grade +
                ", accumulatePoints=" + accumulatePoints +
                ", achievement=" + achievement +
                ", userNumber=" + userNumber +
                ", showName=" + showName +
                ", qrCode=" + qrCode +
                ", userId=" + userId +
                ", username=" + username +
                ", mobile=" + mobile +
                ", mobileCode=" + mobileCode +
                ", province=" + province +
                ", city=" + city +
                ", district=" + district +
                ", superiorId=" + superiorId +
                ", headerImg=" + headerImg +
                ", accessToken=" + accessToken +
                ", balance=" + balance +
                ", nickname=" + nickname +
                ", sex=" + sex +
                ", invitationCode=" + invitationCode +
                '}';
        }
    }
}
