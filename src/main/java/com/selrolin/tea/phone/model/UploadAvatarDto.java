/*
 * Holds the upload answer inside BaseDto: the stored name and its src URL, each null when absent.
 * PhotoDto has the same two fields plus a local path, so the two can be copied field for field.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

/**
 * Answer of upload/avatar and upload/image: the stored name and its URL.
 */
public class UploadAvatarDto extends BaseDto<UploadAvatarDto.UploadAvatarBean> {

    public static class UploadAvatarBean {
        private String name;
        private String src;

        public String getName() {
            return name;
        }

        public String getSrc() {
            return src;
        }

        @Override
        public String toString() {
            return "UploadAvatarBean{" +
                "name=" + name +
                ", src=" + src +
                '}';
        }
    }
}
