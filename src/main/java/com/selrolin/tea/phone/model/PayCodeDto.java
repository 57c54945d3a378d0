package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

/**
 * Answer of balance/payCode: the code shown for payment.
 */
public class PayCodeDto extends BaseDto<PayCodeDto.PayCodeBean> {

    public static class PayCodeBean {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
