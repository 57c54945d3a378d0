package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

/**
 * Answer of my/contact. getData() returns a ContactBean whose content is HTML.
 */
public class ContactDto extends BaseDto<ContactDto.ContactBean> {

    public static class ContactBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
