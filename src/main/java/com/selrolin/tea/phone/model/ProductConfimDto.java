/*
 * Typed payload holder: ProductConfimDto binds BaseDto's type argument to ProductConfimBean, a
 * mutable record of three text fields with plain getters, setters and a logging toString.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

public class ProductConfimDto extends BaseDto<ProductConfimDto.ProductConfimBean> {


    public static class ProductConfimBean {

        /**
         * All three fields are Strings that start as null and are returned unchanged; nothing here
         * checks or formats them.
         */
        private String nextRightsAndInterests;
        private String showName;
        private String thisRightsAndInterests;

        public String getNextRightsAndInterests() {
            return nextRightsAndInterests;
        }

        public void setNextRightsAndInterests(String nextRightsAndInterests) {
            this.nextRightsAndInterests = nextRightsAndInterests;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getThisRightsAndInterests() {
            return thisRightsAndInterests;
        }

        public void setThisRightsAndInterests(String thisRightsAndInterests) {
            this.thisRightsAndInterests = thisRightsAndInterests;
        }

        @Override
        public String toString() {
            // Each value is wrapped in single quotes, so an unset field shows as 'null' rather
            // than being left out.
            return "ProductConfimBean{" +
                    "nextRightsAndInterests='" + nextRightsAndInterests + '\'' +
                    ", showName='" + showName + '\'' +
                    ", thisRightsAndInterests='" + thisRightsAndInterests + '\'' +
                    '}';
        }

    }
}
