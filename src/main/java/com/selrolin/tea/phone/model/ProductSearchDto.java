/*
 * Typed payload holder for paged search results: ProductSearchDto binds BaseDto's type argument to
 * ProductSearhBean, which carries page totals, a has-next flag and a list of its own nested
 * ProductListBean. That nested class shares its simple name with the one in ProductMarketDto but
 * is a separate type, so objects cannot be passed between the two without copying fields. Ten of
 * its fields are typed Object, so callers must check the runtime type before casting. Nothing here
 * computes or validates; getters return what the setters stored.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

import java.util.List;

/**
 * Adds no members; it only supplies ProductSearhBean as BaseDto's type argument.
 */
public class ProductSearchDto extends BaseDto<ProductSearchDto.ProductSearhBean> {


    public static class ProductSearhBean {

        /**
         * allPages and count default to 0, and isHasNext to false, when unset.
         */
        private int allPages;
        private int count;
        private List<ProductListBean> productList;
        /**
         * Because the boolean field is named isHasNext, its accessor pair is isIsHasNext and
         * setIsHasNext; renaming either breaks callers that use those names.
         */
        private boolean isHasNext;

        public int getAllPages() {
            return allPages;
        }

        public void setAllPages(int allPages) {
            this.allPages = allPages;
        }

        /**
         * count and allPages are separate ints; nothing here derives one from the other or from
         * productList's size.
         */
        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Returns the stored list itself, not a copy; it is null until setProductList is called.
         */
        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        public boolean isIsHasNext() {
            return isHasNext;
        }

        /**
         * Stores the flag as given; the bean does not compute it from allPages or from the list.
         */
        public void setIsHasNext(boolean isHasNext) {
            this.isHasNext = isHasNext;
        }

        @Override
        public String toString() {
            return "ProductSearhBean{" +
                    "allPages=" + allPages +
                    ", count=" + count +
                    ", productList=" + productList +
                    '}';
        }

        /**
         * Unlike the market listing's product type, this one adds a result field and types ten
         * fields as Object, which can hold a String, number, list, map or null.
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
             * expressFee is an Object here, so reading it as text needs an instanceof check or
             * String.valueOf; a direct cast to String throws ClassCastException when it holds
             * anything else.
             */
            private Object expressFee;
            /**
             * result has no counterpart in the market listing's product type; it is only stored
             * and printed.
             */
            private Object result;
            private String number;
            /**
             * price, discount and preferentialPrice stay Strings, so "9.90" must be parsed before
             * comparing or summing.
             */
            private String price;
            private String limitStartTime;
            private String id;
            /**
             * allFirstTypes, firstTypes, allSecondTypes and secondTypes are Objects, so their
             * shape depends on what was assigned.
             */
            private Object allFirstTypes;
            private Object secondTypes;
            private Object allSecondTypes;
            /**
             * images and imageList are likewise Objects; a caller expecting a list must test the
             * runtime type first.
             */
            private Object images;
            private String quantity;
            private String isNew;
            /**
             * hits and quantity are numeric-looking text, and lexically "100" sorts before "99",
             * so parse them before sorting.
             */
            private String hits;
            private Object secondChildCatagory;
            /**
             * createTime, limitStartTime and limitEndTime are Strings, and nothing here parses
             * them.
             */
            private String createTime;
            private String fatherCatagory;
            private Object firstTypes;
            private String name;
            /**
             * detail is an Object rather than a String; printing it uses its own toString.
             */
            private Object detail;
            private Object imageList;
            private String preferentialPrice;
            /**
             * status and isNew are Strings; compare them with equals.
             */
            private String status;

            /**
             * Each getter and setter in this class passes the value straight through.
             */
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

            /**
             * Getters for Object fields return the stored reference unchanged; no conversion
             * happens on read or write.
             */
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

            public Object getImages() {
                return images;
            }

            public void setImages(Object images) {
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

            /**
             * secondChildCatagory is an Object here but a String in the market listing's product
             * type, so code shared between the two must handle both.
             */
            public Object getSecondChildCatagory() {
                return secondChildCatagory;
            }

            public void setSecondChildCatagory(Object secondChildCatagory) {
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

            public Object getDetail() {
                return detail;
            }

            public void setDetail(Object detail) {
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

            @Override
            public String toString() {
                // String fields are printed in quotes and Object fields without them, so a String
                // held in an Object field appears unquoted: expressFee=5 prints the same whether
                // it was stored as "5" or 5.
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
                        ", images=" + images +
                        ", quantity='" + quantity + '\'' +
                        ", isNew='" + isNew + '\'' +
                        ", hits='" + hits + '\'' +
                        ", secondChildCatagory=" + secondChildCatagory +
                        ", createTime='" + createTime + '\'' +
                        ", fatherCatagory='" + fatherCatagory + '\'' +
                        ", firstTypes=" + firstTypes +
                        ", name='" + name + '\'' +
                        ", detail=" + detail +
                        ", imageList=" + imageList +
                        ", preferentialPrice='" + preferentialPrice + '\'' +
                        ", status='" + status + '\'' +
                        '}';
            }
        }
    }
}
