/*
 * Gson model of the user's invitation data: a share link, a QR code value and the invitation code
 * itself.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

/**
 * Answer of my/invitationCode.
 */
public class CodeDto extends BaseDto<CodeDto.CodeBean> {

    public static class CodeBean {
        /**
         * The link to share. Null if absent.
         */
        private String shareLink;
        /**
         * Kept as the server sends it.
         */
        private String qrCode;
        /**
         * The plain code text.
         */
        private String invitationCode;

        public String getShareLink() {
            return shareLink;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getInvitationCode() {
            return invitationCode;
        }
    }
}
