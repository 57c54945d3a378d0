/*
 * Gson model of the session returned after a third-party login: a session id, the user id and the
 * bound mobile number.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

/**
 * Answer of security/authorizationLogin: the session of a third-party login.
 */
public class AuthorLoginDto extends BaseDto<AuthorLoginDto.AuthorLoginBean> {

    public static class AuthorLoginBean {
        /**
         * Null if the login failed and the data block was absent.
         */
        private String jsessionid;
        private String userId;
        private String mobile;

        public String getJsessionid() {
            return jsessionid;
        }

        public String getUserId() {
            return userId;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * Prints the session id in plain text along with the other two fields.
         */
        @Override
        public String toString() {
            return "AuthorLoginBean{" +
                "jsessionid=" + jsessionid +
                ", userId=" + userId +
                ", mobile=" + mobile +
                '}';
        }
    }
}
