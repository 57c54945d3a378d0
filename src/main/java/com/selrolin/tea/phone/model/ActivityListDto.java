/*
 * Gson model of one activity-list page: the activities plus a flag that tells the caller whether
 * another page exists.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

import java.util.List;

/**
 * Answer of activity/list: one page of activities.
 */
public class ActivityListDto extends BaseDto<ActivityListDto.ActivityListBean> {

    public static class ActivityListBean {
        /**
         * Null if the key is missing from the response.
         */
        private List<ActivitysBean> activitys;
        /**
         * Gson matches the field name, so the JSON key is isHasNext. A missing key reads as false,
         * which ends paging.
         */
        private boolean isHasNext;

        public List<ActivitysBean> getActivitys() {
            return activitys;
        }

        public boolean isIsHasNext() {
            return isHasNext;
        }

        /**
         * One activity summary. Its id is what a detail request would use.
         */
        public static class ActivitysBean {
            private String id;
            private String title;
            private String content;
            private String coverImage;
            /**
             * Start and end stay as server strings and are not parsed here.
             */
            private String startTime;
            private String endTime;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
