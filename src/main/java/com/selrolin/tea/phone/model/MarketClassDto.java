/*
 * Holds the parsed payload of a market listing that has several category levels and products, as
 * plain mutable beans. MarketClassDto adds no members of its own and only sets BaseDto's type
 * argument to MarketClassBean. MarketClassBean carries paging values and four lists: three of
 * category beans that share one field layout, and one of product beans. Every nested type is a
 * static nested class with private fields and getter and setter pairs. Those accessors read or
 * write one field each, with no validation, copying or conversion.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

import java.util.List;

public class MarketClassDto extends BaseDto<MarketClassDto.MarketClassBean> {

    /**
     * Payload object of the response: paging values plus the category and product lists. count,
     * allPages and the list sizes are stored independently, and nothing here keeps them consistent
     * with each other.
     */
    public static class MarketClassBean {

        /**
         * Primitive fields read as 0 or false when nothing has set them, so a missing value cannot
         * be told apart from a real zero or false.
         */
        private int allPages;
        private int count;
        /**
         * Under JavaBeans naming, the accessors isIsHasNext and setIsHasNext define a property
         * called isHasNext, which matches this field's name. Renaming them to the shorter
         * isHasNext form would turn that property into hasNext.
         */
        private boolean isHasNext;
        /**
         * These lists are null until set. The setters store the passed list itself, so a list
         * handed in, or one taken from a getter, is shared with this bean. Any change to it shows
         * up here and in toString.
         */
        private List<SecondChildCatagoryBean> secondChildCatagoryList;
        private List<FatherCatagoryListBean> fatherCatagoryList;
        private List<ChildCatagoryListBean> childCatagoryList;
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

        public List<SecondChildCatagoryBean> getSecondChildCatagoryList() {
            return secondChildCatagoryList;
        }

        public void setSecondChildCatagoryList(List<SecondChildCatagoryBean> secondChildCatagoryList) {
            this.secondChildCatagoryList = secondChildCatagoryList;
        }

        public List<FatherCatagoryListBean> getFatherCatagoryList() {
            return fatherCatagoryList;
        }

        public void setFatherCatagoryList(List<FatherCatagoryListBean> fatherCatagoryList) {
            this.fatherCatagoryList = fatherCatagoryList;
        }

        public List<ChildCatagoryListBean> getChildCatagoryList() {
            return childCatagoryList;
        }

        public void setChildCatagoryList(List<ChildCatagoryListBean> childCatagoryList) {
            this.childCatagoryList = childCatagoryList;
        }

        /**
         * Returns the ProductListBean type nested below, not MarketDto's class with the same
         * simple name, so the two lists cannot be assigned to each other.
         */
        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        @Override
        public String toString() {
            // Builds a debug string from every field. Lists go through string conversion, so a
            // null list prints as null, and a standard List prints each element with that bean's
            // own toString, giving a nested dump. Example: allPages 3, count 25, isHasNext true
            // and all lists null gives MarketClassBean{allPages=3, count=25, isHasNext=true,
            // secondChildCatagoryList=null, fatherCatagoryList=null, childCatagoryList=null,
            // productList=null}.
            return "MarketClassBean{" +
                    "allPages=" + allPages +
                    ", count=" + count +
                    ", isHasNext=" + isHasNext +
                    ", secondChildCatagoryList=" + secondChildCatagoryList +
                    ", fatherCatagoryList=" + fatherCatagoryList +
                    ", childCatagoryList=" + childCatagoryList +
                    ", productList=" + productList +
                    '}';
        }

        /**
         * Category entry used for secondChildCatagoryList, with the same fields and types as
         * ChildCatagoryListBean. FatherCatagoryListBean differs only in typing fatherId as Object.
         * The three are separate classes, so one cannot go into another's list without copying
         * fields.
         */
        public static class SecondChildCatagoryBean {

            private String id;
            private String catagory;
            /**
             * fatherId is kept as a String. No code here links it to any id field or checks its
             * value.
             */
            private String fatherId;
            /**
             * createTime is a long here but a String in ProductListBean and in MarketDto's
             * category bean, so comparing times across these classes needs a conversion first.
             */
            private long createTime;
            private String catagoryImage;
            /**
             * sort and status are ints that read as 0 if never set. This class never orders
             * anything by sort, so any ordering is up to callers.
             */
            private int sort;
            private int status;
            /**
             * Both nested lists use a wildcard element type, so their elements come back as Object
             * and callers must cast or inspect them. No element type is fixed anywhere in this
             * class.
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
                this.secondChildCatagoryList = secondChildCatagoryList;
            }

            @Override
            public String toString() {
                // Wraps String fields in single quotes and leaves numbers and lists bare, so a
                // null String prints with quotes. For example, id null and sort 2 gives
                // SecondChildCatagoryBean{id='null', ..., sort=2, ...}.
                return "SecondChildCatagoryBean{" +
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

        /**
         * Category entry used for fatherCatagoryList. Its fatherId is an Object rather than a
         * String, so it can hold any assigned value, including null, and toString prints it
         * without quotes.
         */
        public static class FatherCatagoryListBean {

            private String id;
            private String catagory;
            /**
             * Readers get an Object back and must check its runtime type before treating it as
             * text. Copying it into the String fatherId of the other category beans needs an
             * explicit conversion.
             */
            private Object fatherId;
            private long createTime;
            private String catagoryImage;
            private int sort;
            private int status;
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

            public Object getFatherId() {
                return fatherId;
            }

            public void setFatherId(Object fatherId) {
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
                this.secondChildCatagoryList = secondChildCatagoryList;
            }

            @Override
            public String toString() {
                // Uses the same layout as the other category dumps, except that fatherId is
                // printed bare through its own toString, so a null shows as null without quotes.
                return "FatherCatagoryListBean{" +
                        "id='" + id + '\'' +
                        ", catagory='" + catagory + '\'' +
                        ", fatherId=" + fatherId +
                        ", createTime=" + createTime +
                        ", catagoryImage='" + catagoryImage + '\'' +
                        ", sort=" + sort +
                        ", status=" + status +
                        ", childCatagoryList=" + childCatagoryList +
                        ", secondChildCatagoryList=" + secondChildCatagoryList +
                        '}';
            }
        }

        /**
         * Category entry used for childCatagoryList, with the same fields and types as
         * SecondChildCatagoryBean.
         */
        public static class ChildCatagoryListBean {

            private String id;
            private String catagory;
            private String fatherId;
            private long createTime;
            private String catagoryImage;
            private int sort;
            private int status;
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
                this.secondChildCatagoryList = secondChildCatagoryList;
            }

            @Override
            public String toString() {
                // Produces the same format as SecondChildCatagoryBean's toString, so in log output
                // only the class-name prefix tells the two apart.
                return "ChildCatagoryListBean{" +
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

        /**
         * Product entry for MarketClassBean's productList. It mixes String fields, which hold
         * values such as prices and quantities as text, with Object fields whose runtime type is
         * left open, and nothing here parses or converts them. It has the same fields as
         * MarketDto's ProductListBean plus dete, yet the two classes are not interchangeable.
         */
        public static class ProductListBean {

            /**
             * Object fields accept any assigned value, so callers must check the runtime type
             * before use. toString prints them through their own toString without quotes.
             */
            private Object allFirstTypes;
            private Object allSecondTypes;
            private String childCatagory;
            private String quantityShow;
            private Object expressFee;
            private Object result;
            private String number;
            /**
             * price, preferentialPrice, discount and the quantity fields are Strings, so
             * arithmetic needs parsing first. A non-numeric or null value only fails at that
             * parse, never when it is set here.
             */
            private String price;
            /**
             * limitStartTime and limitEndTime are plain Strings. No format is imposed, and nothing
             * checks that the start comes before the end.
             */
            private String limitStartTime;
            private String id;
            private String quantity;
            /**
             * isNew is text, not a boolean, so any test on it is a string comparison that the
             * caller chooses.
             */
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
            private String coverImg;
            private String limitEndTime;
            private String saleType;
            private String discount;
            private String saleQuantity;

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

            /**
             * imageList is an untyped Object and is independent of the String field images
             * declared further down. Setting one leaves the other unchanged.
             */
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
                // Uses dete and images even though they are declared after this method; Java lets
                // methods use instance fields regardless of declaration order, so both still
                // appear. String values are single-quoted and Object values bare. For example,
                // name Green, price 12.5 and expressFee null gives ..., expressFee=null, ...,
                // price='12.5', ..., name='Green', ...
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
                        ", dete=" + dete +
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

            /**
             * dete is untyped and exists only in this product class, not in MarketDto's, so code
             * copying between the two product classes has nowhere to put it.
             */
            private Object dete;
            private String images;

            public Object getDete() {
                return dete;
            }

            public void setDete(Object dete) {
                this.dete = dete;
            }

            /**
             * images is a single String. Nothing here splits it or relates it to imageList.
             */
            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }
        }
    }

}
