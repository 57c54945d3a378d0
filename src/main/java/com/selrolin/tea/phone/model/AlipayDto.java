package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

/**
 * Answer of alipay/pay: the signed order string handed to the Alipay SDK.
 */
public class AlipayDto extends BaseDto<AlipayDto.AlipayBean> {

    public static class AlipayBean {
        private String orderString;

        public String getOrderString() {
            return orderString;
        }
    }
}
