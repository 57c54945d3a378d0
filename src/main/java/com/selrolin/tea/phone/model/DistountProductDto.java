/*
 * Holds one page of discounted products as nested beans. DistountProductBean carries the paging
 * values allPages, count and isHasNext plus a list of ProductListBean rows. Every value is stored
 * and returned as given, with no checking or conversion. Most product values are Strings and
 * several are plain Object, so callers parse or cast them themselves. The two toString methods
 * nest: printing the page prints each row through the list's own toString.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

import java.util.List;

/**
 * The type argument names the payload bean. UserStore passes GradeDto's getData() straight into a
 * GradeBean setter, and this DTO follows the same pattern with DistountProductBean.
 */
public class DistountProductDto extends BaseDto<DistountProductDto.DistountProductBean> {

    /**
     * Until they are set, allPages and count read 0, isHasNext reads false and productList reads
     * null.
     */
    public static class DistountProductBean {
        private int allPages;
        private int count;
        /**
         * The field keeps its is prefix, so its accessor pair is isIsHasNext and setIsHasNext
         * rather than isHasNext.
         */
        private boolean isHasNext;
        /**
         * This may be null. Nothing here substitutes an empty list, so callers that iterate must
         * check first.
         */
        private List<ProductListBean> productList;

        /**
         * Concatenation turns null fields into the text null and hands the list to List.toString,
         * which calls each row's toString. For allPages 3, count 25, isHasNext true and no list,
         * the result is DistountProductBean{allPages=3, count=25, isHasNext=true,
         * productList=null}.
         */
        @Override
        public String toString() {
            return "DistountProductBean{" +
                    "allPages=" + allPages +
                    ", count=" + count +
                    ", isHasNext=" + isHasNext +
                    ", productList=" + productList +
                    '}';
        }

        /**
         * allPages and count are independent ints. Nothing here checks that count fits within
         * allPages pages or that isHasNext agrees with them.
         */
        public int getAllPages() {
            return allPages;
        }

        public void setAllPages(int allPages) {
            this.allPages = allPages;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isIsHasNext() {
            return isHasNext;
        }

        public void setIsHasNext(boolean isHasNext) {
            this.isHasNext = isHasNext;
        }

        /**
         * Returns the stored list itself, so any change a caller makes to it is seen by every
         * later reader of this bean.
         */
        public List<ProductListBean> getProductList() {
            return productList;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later edits through that
         * reference show up in getProductList.
         */
        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        /**
         * One product row. Prices, quantities, counts and times are all Strings with no parsing
         * here, so a price of 12.50 stays the text 12.50. Any arithmetic or comparison needs the
         * caller to parse the value and handle null or malformed text.
         */
        public static class ProductListBean {
            private String saleQuantity;
            private String coverImg;
            private String limitEndTime;
            private String saleType;
            private String childCatagory;
            private String discount;
            private String quantityShow;
            /**
             * The fields typed Object (expressFee, result, the four type fields and imageList)
             * accept any value assigned, so readers must check the runtime type before casting.
             */
            private Object expressFee;
            private Object result;
            private String number;
            private String price;
            private String limitStartTime;
            private String id;
            private Object allFirstTypes;
            private Object secondTypes;
            private Object allSecondTypes;
            private String images;
            private String quantity;
            private String isNew;
            private String hits;
            private String secondChildCatagory;
            /**
             * createTime, limitStartTime and limitEndTime are Strings. Comparing them as text
             * matches time order only if every value uses one fixed-width format.
             */
            private String createTime;
            private String fatherCatagory;
            private Object firstTypes;
            private String name;
            private String detail;
            private Object imageList;
            private String preferentialPrice;
            private String status;

            public String getSaleQuantity() {
                return saleQuantity;
            }

            public void setSaleQuantity(String saleQuantity) {
                this.saleQuantity = saleQuantity;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public String getLimitEndTime() {
                return limitEndTime;
            }

            public void setLimitEndTime(String limitEndTime) {
                this.limitEndTime = limitEndTime;
            }

            public String getSaleType() {
                return saleType;
            }

            public void setSaleType(String saleType) {
                this.saleType = saleType;
            }

            public String getChildCatagory() {
                return childCatagory;
            }

            public void setChildCatagory(String childCatagory) {
                this.childCatagory = childCatagory;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getQuantityShow() {
                return quantityShow;
            }

            public void setQuantityShow(String quantityShow) {
                this.quantityShow = quantityShow;
            }

            public Object getExpressFee() {
                return expressFee;
            }

            public void setExpressFee(Object expressFee) {
                this.expressFee = expressFee;
            }

            public Object getResult() {
                return result;
            }

            public void setResult(Object result) {
                this.result = result;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getLimitStartTime() {
                return limitStartTime;
            }

            public void setLimitStartTime(String limitStartTime) {
                this.limitStartTime = limitStartTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getAllFirstTypes() {
                return allFirstTypes;
            }

            public void setAllFirstTypes(Object allFirstTypes) {
                this.allFirstTypes = allFirstTypes;
            }

            public Object getSecondTypes() {
                return secondTypes;
            }

            public void setSecondTypes(Object secondTypes) {
                this.secondTypes = secondTypes;
            }

            public Object getAllSecondTypes() {
                return allSecondTypes;
            }

            public void setAllSecondTypes(Object allSecondTypes) {
                this.allSecondTypes = allSecondTypes;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getIsNew() {
                return isNew;
            }

            public void setIsNew(String isNew) {
                this.isNew = isNew;
            }

            public String getHits() {
                return hits;
            }

            public void setHits(String hits) {
                this.hits = hits;
            }

            public String getSecondChildCatagory() {
                return secondChildCatagory;
            }

            public void setSecondChildCatagory(String secondChildCatagory) {
                this.secondChildCatagory = secondChildCatagory;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getFatherCatagory() {
                return fatherCatagory;
            }

            public void setFatherCatagory(String fatherCatagory) {
                this.fatherCatagory = fatherCatagory;
            }

            public Object getFirstTypes() {
                return firstTypes;
            }

            public void setFirstTypes(Object firstTypes) {
                this.firstTypes = firstTypes;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public Object getImageList() {
                return imageList;
            }

            public void setImageList(Object imageList) {
                this.imageList = imageList;
            }

            public String getPreferentialPrice() {
                return preferentialPrice;
            }

            public void setPreferentialPrice(String preferentialPrice) {
                this.preferentialPrice = preferentialPrice;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * String fields are wrapped in single quotes and Object fields are not. A name of Tea
             * prints as name='Tea', while a null name prints as name='null', the same as the
             * literal text null; a null expressFee prints as expressFee=null.
             */
            @Override
            public String toString() {
                return "ProductListBean{" +
                        "saleQuantity='" + saleQuantity + '\'' +
                        ", coverImg='" + coverImg + '\'' +
                        ", limitEndTime='" + limitEndTime + '\'' +
                        ", saleType='" + saleType + '\'' +
                        ", childCatagory='" + childCatagory + '\'' +
                        ", discount='" + discount + '\'' +
                        ", quantityShow='" + quantityShow + '\'' +
                        ", expressFee=" + expressFee +
                        ", result=" + result +
                        ", number='" + number + '\'' +
                        ", price='" + price + '\'' +
                        ", limitStartTime='" + limitStartTime + '\'' +
                        ", id='" + id + '\'' +
                        ", allFirstTypes=" + allFirstTypes +
                        ", secondTypes=" + secondTypes +
                        ", allSecondTypes=" + allSecondTypes +
                        ", images='" + images + '\'' +
                        ", quantity='" + quantity + '\'' +
                        ", isNew='" + isNew + '\'' +
                        ", hits='" + hits + '\'' +
                        ", secondChildCatagory='" + secondChildCatagory + '\'' +
                        ", createTime='" + createTime + '\'' +
                        ", fatherCatagory='" + fatherCatagory + '\'' +
                        ", firstTypes=" + firstTypes +
                        ", name='" + name + '\'' +
                        ", detail='" + detail + '\'' +
                        ", imageList=" + imageList +
                        ", preferentialPrice='" + preferentialPrice + '\'' +
                        ", status='" + status + '\'' +
                        '}';
            }
        }
    }
}
