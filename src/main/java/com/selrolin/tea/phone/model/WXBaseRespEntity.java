package com.selrolin.tea.phone.model;

/**
 * The fields of a WeChat BaseResp, copied by fastjson (which needs the setter); code is the auth
 * code.
 */
public class WXBaseRespEntity {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
