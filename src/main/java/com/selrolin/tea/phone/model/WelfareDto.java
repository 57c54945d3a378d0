package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

/**
 * Answer of security/registerWelfare: the text shown on the register screen.
 */
public class WelfareDto extends BaseDto<WelfareDto.WelfareBean> {

    public static class WelfareBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
