/*
 * Describes one product page inside BaseDto: names, prices, pictures, the freight rule and two
 * levels of specifications. Prices and discount arrive as strings, while freight amounts are
 * doubles. Only shareLink has a setter, so every other field is set by reflection during parsing
 * and stays as received. toString prints the nested lists through each element's own toString.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

import java.util.List;

/**
 * Answer of product/detail. saleType 6: preferential price plus discount; 7: discount only.
 */
public class ProductDetailDto extends BaseDto<ProductDetailDto.ProductDetailBean> {

    public static class ProductDetailBean {
        private String id;
        private String name;
        private String coverImg;
        private String detail;
        /**
         * The one writable field: callers can replace the link after parsing, and toString then
         * shows the replaced value.
         */
        private String shareLink;
        private String price;
        private String preferentialPrice;
        /**
         * Stored as text. Whether it applies depends on saleType, which this class never checks.
         */
        private String discount;
        private int saleType;
        /**
         * A stock count for display, held as an int, which is 0 when the key is absent.
         */
        private int quantityShow;
        private List<ImageListBean> imageList;
        private FreightBean freight;
        /**
         * Each first-level option has an id and a name. AllSecondTypesBean holds only a name and
         * no id, unlike SecondTypesBean in ProductStandarDto.
         */
        private List<AllFirstTypesBean> allFirstTypes;
        private List<AllSecondTypesBean> allSecondTypes;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getDetail() {
            return detail;
        }

        public String getShareLink() {
            return shareLink;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        public String getPrice() {
            return price;
        }

        public String getPreferentialPrice() {
            return preferentialPrice;
        }

        public String getDiscount() {
            return discount;
        }

        public int getSaleType() {
            return saleType;
        }

        public int getQuantityShow() {
            return quantityShow;
        }

        public List<ImageListBean> getImageList() {
            return imageList;
        }

        public FreightBean getFreight() {
            return freight;
        }

        public List<AllFirstTypesBean> getAllFirstTypes() {
            return allFirstTypes;
        }

        public List<AllSecondTypesBean> getAllSecondTypes() {
            return allSecondTypes;
        }

        @Override
        public String toString() {
            return "ProductDetailBean{" +
                "id=" + id +
                ", name=" + name +
                ", coverImg=" + coverImg +
                ", detail=" + detail +
                ", shareLink=" + shareLink +
                ", price=" + price +
                ", preferentialPrice=" + preferentialPrice +
                ", discount=" + discount +
                ", saleType=" + saleType +
                ", quantityShow=" + quantityShow +
                ", imageList=" + imageList +
                ", freight=" + freight +
                ", allFirstTypes=" + allFirstTypes +
                ", allSecondTypes=" + allSecondTypes +
                '}';
        }

        /**
         * Wraps one image URL per entry. It has no toString, so inside the parent's toString it
         * prints as its class name and hash.
         */
        public static class ImageListBean {
            private String image;

            public String getImage() {
                return image;
            }
        }

        /** type 1: fixed price; type 2: free from markPrice on; type 3: free. */
        public static class FreightBean {
            private int type;
            /**
             * A double, so sums can show binary rounding: for example, 0.1 + 0.2 gives
             * 0.30000000000000004. Round the result before showing it.
             */
            private double price;
            private double markPrice;

            public int getType() {
                return type;
            }

            public double getPrice() {
                return price;
            }

            /**
             * The threshold for type 2. For example, with markPrice 88 an order of 88 or more
             * ships free, while an order of 87.9 pays price.
             */
            public double getMarkPrice() {
                return markPrice;
            }
        }

        public static class AllFirstTypesBean {
            private String id;
            private String firstType;

            public String getId() {
                return id;
            }

            public String getFirstType() {
                return firstType;
            }
        }

        public static class AllSecondTypesBean {
            private String secondType;

            public String getSecondType() {
                return secondType;
            }
        }
    }
}
