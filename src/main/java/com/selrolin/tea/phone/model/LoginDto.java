/*
 * Gson model of a password login's result: the session id, user id and mobile number to keep.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

/**
 * Answer of security/login: the session kept in preferences.
 */
public class LoginDto extends BaseDto<LoginDto.Login> {

    public static class Login {
        /**
         * Null when login failed and the data block is absent.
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
         * Includes the session id in plain text.
         */
        @Override
        public String toString() {
            return "Login{" +
                "jsessionid=" + jsessionid +
                ", userId=" + userId +
                ", mobile=" + mobile +
                '}';
        }
    }
}
