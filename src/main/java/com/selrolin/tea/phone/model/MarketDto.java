/*
 * Holds the parsed payload of a market listing that has one flat category list and products, as
 * plain mutable beans. MarketDto sets BaseDto's type argument to MarketBean and adds no members of
 * its own. MarketBean carries the paging values plus a CatagorieListBean list and a
 * ProductListBean list. These nested classes are unrelated to the same-named ones in
 * MarketClassDto, even where their fields match. Every accessor reads or writes one field, with no
 * validation, copying or conversion.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

import java.util.List;

public class MarketDto extends BaseDto<MarketDto.MarketBean> {

    /**
     * Payload object: paging values and two lists, each list null until set. count, allPages and
     * the list sizes are stored independently, and nothing keeps them consistent.
     */
    public static class MarketBean {

        private int allPages;
        private int count;
        /**
         * With the accessors isIsHasNext and setIsHasNext, JavaBeans naming gives a property
         * called isHasNext, the same as this field's name. It reads false when never set.
         */
        private boolean isHasNext;
        private List<CatagorieListBean> catagorieList;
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

        public boolean isIsHasNext() {
            return isHasNext;
        }

        public void setIsHasNext(boolean isHasNext) {
            this.isHasNext = isHasNext;
        }

        /**
         * Returns the stored list itself, so a caller that changes it changes this bean.
         */
        public List<CatagorieListBean> getCatagorieList() {
            return catagorieList;
        }

        public void setCatagorieList(List<CatagorieListBean> catagorieList) {
            this.catagorieList = catagorieList;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        @Override
        public String toString() {
            // Joins all fields into one debug string. Lists print through their own toString, so a
            // standard List dumps each CatagorieListBean and ProductListBean in turn. Example:
            // allPages 1, count 0, isHasNext false and both lists null gives
            // MarketBean{allPages=1, count=0, isHasNext=false, catagorieList=null,
            // productList=null}.
            return "MarketBean{" +
                    "allPages=" + allPages +
                    ", count=" + count +
                    ", isHasNext=" + isHasNext +
                    ", catagorieList=" + catagorieList +
                    ", productList=" + productList +
                    '}';
        }

        /**
         * Category entry for catagorieList. Unlike the category beans in MarketClassDto,
         * createTime, sort and status are all Strings here, and there are no nested category
         * lists, so values moved between the two families need conversion.
         */
        public static class CatagorieListBean {

            private String catagory;
            private String catagoryImage;
            private String createTime;
            /**
             * fatherId is left as Object, so readers must check its runtime type. A null stays
             * null, and toString prints it bare.
             */
            private Object fatherId;
            private String id;
            /**
             * sort is text, so ordering by it compares strings: "10" comes before "9" unless the
             * caller parses it to a number first.
             */
            private String sort;
            private String status;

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

            public Object getFatherId() {
                return fatherId;
            }

            public void setFatherId(Object fatherId) {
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
                // Every field except fatherId is single-quoted. For example, fatherId null and
                // sort "3" gives ..., fatherId=null, id=..., sort='3', ...
                return "CatagorieListBean{" +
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
         * Product entry for MarketBean's productList. It has the same fields and types as
         * MarketClassDto's ProductListBean but lacks dete, and the two are unrelated classes, so
         * one cannot stand in for the other.
         */
        public static class ProductListBean {

            private Object allFirstTypes;
            private Object allSecondTypes;
            private String childCatagory;
            private String quantityShow;
            /**
             * expressFee, result and the type fields are Objects of unspecified runtime type, so
             * callers must inspect them before use.
             */
            private Object expressFee;
            private Object result;
            private String number;
            /**
             * price and preferentialPrice are text, so compare or add them only after parsing; as
             * strings, "100" sorts before "20".
             */
            private String price;
            private String limitStartTime;
            private String id;
            /**
             * images is a String kept apart from imageList, and the two are set and read
             * independently.
             */
            private String images;
            private String quantity;
            private String isNew;
            private String hits;
            private String secondChildCatagory;
            private String createTime;
            private String fatherCatagory;
            private Object firstTypes;
            private Object secondTypes;
            private String name;
            private String detail;
            private Object imageList;
            private String preferentialPrice;
            private String status;
            private String saleQuantity;
            private String coverImg;
            private String limitEndTime;
            private String saleType;
            private String discount;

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

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getChildCatagory() {
                return childCatagory;
            }

            public void setChildCatagory(String childCatagory) {
                this.childCatagory = childCatagory;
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

            @Override
            public String toString() {
                // Dumps every field of this class, with Strings single-quoted and Objects bare.
                // For example, id "p1", price "8" and imageList null gives ..., price='8', ...,
                // id='p1', ..., imageList=null, ...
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
