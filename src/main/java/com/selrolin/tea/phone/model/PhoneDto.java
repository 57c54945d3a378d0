/*
 * Nests the contact details two levels deep: first the data, then servicePhone, then phone and
 * wechatNo.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

/**
 * Answer of product/servicePhone.
 */
public class PhoneDto extends BaseDto<PhoneDto.PhoneDtoBean> {

    public static class PhoneDtoBean {
        private ServicePhoneBean servicePhone;

        /**
         * Returns null when the answer lacks servicePhone, so check for null before calling
         * getPhone or getWechatNo.
         */
        public ServicePhoneBean getServicePhone() {
            return servicePhone;
        }

        public static class ServicePhoneBean {
            private String phone;
            private String wechatNo;

            public String getPhone() {
                return phone;
            }

            public String getWechatNo() {
                return wechatNo;
            }
        }
    }
}
