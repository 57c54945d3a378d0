/*
 * Holds the registration answer inside BaseDto: a session id, the user id and the mobile. Each is
 * a String, which stays null when the answer lacks its key, and the class has no setters.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

/**
 * Answer of security/registerByMobile.
 */
public class RegistDto extends BaseDto<RegistDto.RegistBean> {

    public static class RegistBean {
        private String JSESSIONID;
        private String userId;
        private String mobile;

        public String getJSESSIONID() {
            return JSESSIONID;
        }

        public String getUserId() {
            return userId;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
