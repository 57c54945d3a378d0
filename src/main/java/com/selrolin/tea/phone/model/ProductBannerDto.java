/*
 * Typed payload holder: ProductBannerDto binds BaseDto's type argument to the nested
 * ProductBannerBean, a plain mutable record of category fields with getters, setters and a
 * toString for logging. No method computes anything; each getter returns exactly what the matching
 * setter last stored, and unset fields keep Java defaults (null for references, 0 for createTime,
 * sort and status).
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

import java.util.List;

/**
 * Declares no members of its own; it only supplies ProductBannerBean as BaseDto's type argument.
 */
public class ProductBannerDto extends BaseDto<ProductBannerDto.ProductBannerBean> {


    public static class ProductBannerBean {

        private String id;
        private String catagory;
        private String fatherId;
        private long createTime;
        private String catagoryImage;
        private int sort;
        private int status;
        /**
         * Declared with a wildcard, so the element type is unknown here; elements can be read only
         * as Object, and nothing but null can be added through this type.
         */
        private List<?> childCatagoryList;
        private List<?> secondChildCatagoryList;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCatagory() {
            return catagory;
        }

        public void setCatagory(String catagory) {
            this.catagory = catagory;
        }

        public String getFatherId() {
            return fatherId;
        }

        public void setFatherId(String fatherId) {
            this.fatherId = fatherId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getCatagoryImage() {
            return catagoryImage;
        }

        public void setCatagoryImage(String catagoryImage) {
            this.catagoryImage = catagoryImage;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<?> getChildCatagoryList() {
            return childCatagoryList;
        }

        public void setChildCatagoryList(List<?> childCatagoryList) {
            this.childCatagoryList = childCatagoryList;
        }

        public List<?> getSecondChildCatagoryList() {
            return secondChildCatagoryList;
        }

        public void setSecondChildCatagoryList(List<?> secondChildCatagoryList) {
            // The setter keeps the given reference rather than a copy, so later changes to the
            // caller's list show through the getter.
            this.secondChildCatagoryList = secondChildCatagoryList;
        }

        @Override
        public String toString() {
            // Strings are printed inside single quotes while the numbers and lists are not; a null
            // String prints as 'null' in quotes.
            return "ProductBannerBean{" +
                    "id='" + id + '\'' +
                    ", catagory='" + catagory + '\'' +
                    ", fatherId='" + fatherId + '\'' +
                    ", createTime=" + createTime +
                    ", catagoryImage='" + catagoryImage + '\'' +
                    ", sort=" + sort +
                    ", status=" + status +
                    ", childCatagoryList=" + childCatagoryList +
                    ", secondChildCatagoryList=" + secondChildCatagoryList +
                    '}';
        }
    }


}
