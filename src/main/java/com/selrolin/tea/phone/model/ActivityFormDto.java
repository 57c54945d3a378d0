/*
 * Gson model listing which sign-up form fields an activity wants, each as a name and a sort code.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

import java.util.List;

/**
 * Answer of activity/getAttributes: the form fields to show, each picked by its sort (1 to 8).
 */
public class ActivityFormDto extends BaseDto<ActivityFormDto.ActivityFormBean> {

    public static class ActivityFormBean {
        /**
         * Null when the key is absent.
         */
        private List<AttributesBean> attributes;

        public List<AttributesBean> getAttributes() {
            return attributes;
        }

        public static class AttributesBean {
            /**
             * The label text for the field.
             */
            private String viewName;
            /**
             * 0 when the key is absent, which lies outside the documented range.
             */
            private int sort;

            public String getViewName() {
                return viewName;
            }

            public int getSort() {
                return sort;
            }
        }
    }
}
