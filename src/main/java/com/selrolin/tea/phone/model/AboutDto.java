package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

/**
 * Answer of my/about. getData() returns an AboutBean whose content is HTML.
 */
public class AboutDto extends BaseDto<AboutDto.AboutBean> {

    public static class AboutBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
