/*
 * Typed payload holder for a paged product listing: ProductMarketDto binds BaseDto's type argument
 * to ProductMarketBean, which carries page totals, a list of CatagoriesBean entries and a list of
 * ProductListBean entries. Both nested types are plain mutable records whose getters return what
 * the setters stored, and their toString output is folded into the outer bean's through the lists'
 * own toString. No method here validates, parses or converts a value. Every number-like field of
 * the two nested types is kept as a String, so any arithmetic or comparison is left to the caller.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

import java.util.List;

/**
 * Adds no members; its only role is to name the bean type for BaseDto.
 */
public class ProductMarketDto extends BaseDto<ProductMarketDto.ProductMarketBean> {


    public static class ProductMarketBean {

        /**
         * allPages and count are ints that read 0 when never set, which cannot be told apart from
         * a real zero.
         */
        private int allPages;
        private int count;
        /**
         * Both lists hold their element types directly; either can be null when never set, so
         * callers iterating them need a null check.
         */
        private List<CatagoriesBean> catagories;
        private List<ProductListBean> productList;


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

        public List<CatagoriesBean> getCatagories() {
            return catagories;
        }

        /**
         * Stores the reference itself, so the bean and the caller share one list.
         */
        public void setCatagories(List<CatagoriesBean> catagories) {
            this.catagories = catagories;
        }


        /**
         * Returns the stored list itself, so adding or removing entries through it changes the
         * bean's contents.
         */
        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        @Override
        public String toString() {
            // Printing a list calls each element's toString, so the output nests every
            // CatagoriesBean and ProductListBean in full; for a long productList this string grows
            // by all 28 fields of every product.
            return "ProductMarketBean{" +
                    "allPages=" + allPages +
                    ", count=" + count +
                    ", catagories=" + catagories +
                    ", productList=" + productList +
                    '}';
        }

        /**
         * One category entry. Unlike ProductBannerBean, every field here is a String, including
         * createTime, sort and status, so ordering by sort or by time needs parsing first.
         */
        public static class CatagoriesBean {

            private String catagory;
            private String catagoryImage;
            private String createTime;
            private String fatherId;
            private String id;
            /**
             * Compared directly, sort orders lexically, so "10" comes before "9"; convert it to a
             * number before sorting.
             */
            private String sort;
            private String status;

            /**
             * Like the outer bean's accessors, these getters and setters pass values straight
             * through with no trimming or null handling.
             */
            public String getCatagory() {
                return catagory;
            }

            public void setCatagory(String catagory) {
                this.catagory = catagory;
            }

            public String getCatagoryImage() {
                return catagoryImage;
            }

            public void setCatagoryImage(String catagoryImage) {
                this.catagoryImage = catagoryImage;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getFatherId() {
                return fatherId;
            }

            public void setFatherId(String fatherId) {
                this.fatherId = fatherId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            @Override
            public String toString() {
                // fatherId is the only value printed without surrounding quotes; the rest are
                // quoted.
                return "CatagoriesBean{" +
                        "catagory='" + catagory + '\'' +
                        ", catagoryImage='" + catagoryImage + '\'' +
                        ", createTime='" + createTime + '\'' +
                        ", fatherId=" + fatherId +
                        ", id='" + id + '\'' +
                        ", sort='" + sort + '\'' +
                        ", status='" + status + '\'' +
                        '}';
            }
        }


        /**
         * One product entry with 28 String fields covering pricing, stock, categories, images and
         * timing; no field is typed as a number, date or list.
         */
        public static class ProductListBean {

            private String saleQuantity;
            private String coverImg;
            /**
             * This class imposes no ordering between limitStartTime and limitEndTime; both are
             * stored exactly as given.
             */
            private String limitEndTime;
            private String saleType;
            /**
             * childCatagory, secondChildCatagory and fatherCatagory hold category references as
             * text; this code does not link them to the CatagoriesBean objects in the same bean.
             */
            private String childCatagory;
            /**
             * discount, price and preferentialPrice are text, so a value such as "12.50" must be
             * parsed, for example with BigDecimal, before any math; nothing here relates the
             * three.
             */
            private String discount;
            private String quantityShow;
            private String expressFee;
            /**
             * number and id are separate opaque Strings; neither is derived from the other.
             */
            private String number;
            private String price;
            private String limitStartTime;
            private String id;
            /**
             * allFirstTypes, firstTypes, allSecondTypes and secondTypes are each single Strings;
             * whatever grouping they encode is not parsed here.
             */
            private String allFirstTypes;
            private String secondTypes;
            private String allSecondTypes;
            /**
             * images and imageList are single Strings here, so any multi-entry content stays in
             * one string until a caller splits it.
             */
            private String images;
            /**
             * quantity, quantityShow and saleQuantity are three independent text fields; no setter
             * updates one from another.
             */
            private String quantity;
            /**
             * isNew is a String rather than a boolean, so a check must compare text against
             * whatever value was stored.
             */
            private String isNew;
            /**
             * hits is stored as text, so incrementing it means parsing, adding and storing a new
             * String.
             */
            private String hits;
            private String secondChildCatagory;
            private String createTime;
            private String fatherCatagory;
            private String firstTypes;
            private String name;
            private String detail;
            private String imageList;
            private String preferentialPrice;
            /**
             * status is a String; compare it with equals, not ==, since two equal values may be
             * different objects.
             */
            private String status;

            /**
             * Every getter in this class returns the field as stored, or null when it was never
             * set.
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

            public String getExpressFee() {
                return expressFee;
            }

            public void setExpressFee(String expressFee) {
                this.expressFee = expressFee;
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

            public String getAllFirstTypes() {
                return allFirstTypes;
            }

            public void setAllFirstTypes(String allFirstTypes) {
                this.allFirstTypes = allFirstTypes;
            }

            public String getSecondTypes() {
                return secondTypes;
            }

            public void setSecondTypes(String secondTypes) {
                this.secondTypes = secondTypes;
            }

            public String getAllSecondTypes() {
                return allSecondTypes;
            }

            public void setAllSecondTypes(String allSecondTypes) {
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

            public String getFirstTypes() {
                return firstTypes;
            }

            public void setFirstTypes(String firstTypes) {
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

            public String getImageList() {
                return imageList;
            }

            public void setImageList(String imageList) {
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
                // Each of the 28 values is quoted, so a null field prints as 'null' inside quotes;
                // the fields appear in declaration order.
                return "ProductListBean{" +
                        "saleQuantity='" + saleQuantity + '\'' +
                        ", coverImg='" + coverImg + '\'' +
                        ", limitEndTime='" + limitEndTime + '\'' +
                        ", saleType='" + saleType + '\'' +
                        ", childCatagory='" + childCatagory + '\'' +
                        ", discount='" + discount + '\'' +
                        ", quantityShow='" + quantityShow + '\'' +
                        ", expressFee='" + expressFee + '\'' +
                        ", number='" + number + '\'' +
                        ", price='" + price + '\'' +
                        ", limitStartTime='" + limitStartTime + '\'' +
                        ", id='" + id + '\'' +
                        ", allFirstTypes='" + allFirstTypes + '\'' +
                        ", secondTypes='" + secondTypes + '\'' +
                        ", allSecondTypes='" + allSecondTypes + '\'' +
                        ", images='" + images + '\'' +
                        ", quantity='" + quantity + '\'' +
                        ", isNew='" + isNew + '\'' +
                        ", hits='" + hits + '\'' +
                        ", secondChildCatagory='" + secondChildCatagory + '\'' +
                        ", createTime='" + createTime + '\'' +
                        ", fatherCatagory='" + fatherCatagory + '\'' +
                        ", firstTypes='" + firstTypes + '\'' +
                        ", name='" + name + '\'' +
                        ", detail='" + detail + '\'' +
                        ", imageList='" + imageList + '\'' +
                        ", preferentialPrice='" + preferentialPrice + '\'' +
                        ", status='" + status + '\'' +
                        '}';
            }
        }

    }
}
