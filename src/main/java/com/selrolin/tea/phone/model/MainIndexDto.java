/*
 * Holds counters and flags plus a nested user-info bean. MainIndexBean carries five int counts,
 * two boolean flags and a UserInfoBean with nickname, headerImg and showName. Values are stored as
 * given with no range checks, so a negative count that is set here comes back unchanged.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

public class MainIndexDto extends BaseDto<MainIndexDto.MainIndexBean> {

    /**
     * Counters default to 0 and flags to false until set, so a count of 0 can mean either none or
     * never filled. userInfo starts null and must be checked before its fields are read.
     */
    public static class MainIndexBean {
        private int unpaidOrderNumber;
        private int dispatchedOrderNumber;
        private int notCommentOrderNumber;
        private int afterSaleOrderNumber;
        private int unreadMessageNumber;
        /**
         * Both booleans keep the is prefix, which gives the accessor names isIsQueryMyCode and
         * isIsShowApplyAgent.
         */
        private boolean isQueryMyCode;
        private boolean isShowApplyAgent;
        private UserInfoBean userInfo;

        public int getUnpaidOrderNumber() {
            return unpaidOrderNumber;
        }

        public void setUnpaidOrderNumber(int unpaidOrderNumber) {
            this.unpaidOrderNumber = unpaidOrderNumber;
        }

        public int getDispatchedOrderNumber() {
            return dispatchedOrderNumber;
        }

        public void setDispatchedOrderNumber(int dispatchedOrderNumber) {
            this.dispatchedOrderNumber = dispatchedOrderNumber;
        }

        public int getNotCommentOrderNumber() {
            return notCommentOrderNumber;
        }

        public void setNotCommentOrderNumber(int notCommentOrderNumber) {
            this.notCommentOrderNumber = notCommentOrderNumber;
        }

        public int getAfterSaleOrderNumber() {
            return afterSaleOrderNumber;
        }

        public void setAfterSaleOrderNumber(int afterSaleOrderNumber) {
            this.afterSaleOrderNumber = afterSaleOrderNumber;
        }

        public int getUnreadMessageNumber() {
            return unreadMessageNumber;
        }

        public void setUnreadMessageNumber(int unreadMessageNumber) {
            this.unreadMessageNumber = unreadMessageNumber;
        }

        public boolean isIsQueryMyCode() {
            return isQueryMyCode;
        }

        public void setIsQueryMyCode(boolean isQueryMyCode) {
            this.isQueryMyCode = isQueryMyCode;
        }

        public boolean isIsShowApplyAgent() {
            return isShowApplyAgent;
        }

        public void setIsShowApplyAgent(boolean isShowApplyAgent) {
            this.isShowApplyAgent = isShowApplyAgent;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * nickname is typed Object while showName and headerImg are Strings. Displaying nickname
         * needs a type check or String.valueOf, and String.valueOf turns null into the text null.
         */
        public static class UserInfoBean {
            private Object nickname;
            private String headerImg;
            private String showName;

            public String getShowName() {
                return showName;
            }

            public void setShowName(String showName) {
                this.showName = showName;
            }

            public Object getNickname() {
                return nickname;
            }

            public void setNickname(Object nickname) {
                this.nickname = nickname;
            }

            public String getHeaderImg() {
                return headerImg;
            }

            public void setHeaderImg(String headerImg) {
                this.headerImg = headerImg;
            }
        }
    }
}
