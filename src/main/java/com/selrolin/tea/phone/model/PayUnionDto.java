package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

/**
 * UnionPay answer: tn is the trade number for the UnionPay SDK.
 */
public class PayUnionDto extends BaseDto<PayUnionDto.UnionPayBean> {

    public static class UnionPayBean {
        private RspMessageBean rspMessage;

        public RspMessageBean getRspMessage() {
            return rspMessage;
        }

        public static class RspMessageBean {
            private String tn;

            public String getTn() {
                return tn;
            }
        }
    }
}
