/*
 * Carries the WeChat pay answer's data: merchant id, nonce, timestamp, prepay id and signature.
 * Each is exposed only through a getter, since the class has no setters or constructor arguments.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

/**
 * Answer of wechat/pay: the signed request for the WeChat SDK.
 */
public class WxPayDto extends BaseDto<WxPayDto.WxPayBean> {

    public static class WxPayBean {
        private String mchId;
        private String nonceStr;
        private String timestamp;
        private String prepayId;
        private String sign;

        public String getMchId() {
            return mchId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getSign() {
            return sign;
        }
    }
}
