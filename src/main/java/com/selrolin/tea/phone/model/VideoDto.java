/*
 * Holds one page of videos plus a single live entry inside BaseDto, all set by reflection when
 * parsing. The list items and the live entry have the same three fields but are separate types,
 * and only the list items are Serializable.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of video/list: one page of videos and the live entry.
 */
public class VideoDto extends BaseDto<VideoDto.VideoBean> {

    public static class VideoBean {
        private List<VideoListBean> videoList;
        /**
         * Defaults to false when the key is missing, which ends paging.
         */
        private boolean isHasNext;
        /**
         * Null when the answer has no live entry, so check for null before reading its fields.
         */
        private VideoLiveBean videoLive;

        public List<VideoListBean> getVideoList() {
            return videoList;
        }

        public boolean isIsHasNext() {
            return isHasNext;
        }

        public VideoLiveBean getVideoLive() {
            return videoLive;
        }

        /** Serializable: passed in intents. */
        public static class VideoListBean implements Serializable {
            /**
             * Every field is a String, so this bean serializes for intents without any further
             * work.
             */
            private String videoUrl;
            private String image;
            private String title;

            public String getVideoUrl() {
                return videoUrl;
            }

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class VideoLiveBean {
            private String videoUrl;
            private String image;
            private String title;

            public String getVideoUrl() {
                return videoUrl;
            }

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
