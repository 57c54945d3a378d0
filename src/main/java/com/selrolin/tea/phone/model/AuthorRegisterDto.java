/*
 * Gson model of the session returned when a third-party account is registered or bound: session
 * id, user id and mobile.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

/**
 * Answer of security/authorizationRegister: the session of a newly bound third-party account.
 */
public class AuthorRegisterDto extends BaseDto<AuthorRegisterDto.AuthorRegisterBean> {

    /**
     * Carries the same three fields as the login answer but has no toString.
     */
    public static class AuthorRegisterBean {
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
    }
}
