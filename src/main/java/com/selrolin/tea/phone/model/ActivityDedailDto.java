/*
 * Gson model of an activity's detail: the banner images, start and end times, body text and a type
 * flag. Fields absent from the JSON stay null, or 0 for type.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

import java.util.List;

/**
 * Answer of activity/details. type 1 hides the sign-up button.
 */
public class ActivityDedailDto extends BaseDto<ActivityDedailDto.ActivityDetailBean> {

    public static class ActivityDetailBean {
        /**
         * Left null by Gson if the key is missing, so callers should check it before iterating.
         */
        private List<String> bannerSrcs;
        /**
         * Kept as the server's text and not parsed here.
         */
        private String startTime;
        private String endTime;
        private String content;
        /**
         * 0 when the key is absent, which leaves the button shown.
         */
        private int type;

        public List<String> getBannerSrcs() {
            return bannerSrcs;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }
    }
}
