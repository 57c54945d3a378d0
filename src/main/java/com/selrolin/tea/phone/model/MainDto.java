/*
 * Gson model of the home page: banners, a scrolling list of recent orders, top categories, a
 * featured hot item and recommended products. The same classes must also round-trip through the
 * preferences cache, so a renamed field reads back as null from an older cache. Absent lists stay
 * null.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

import java.util.List;

/**
 * Answer of index/home. MainBean is also cached as JSON in preferences (SpCacheUtil).
 */
public class MainDto extends BaseDto<MainDto.MainBean> {

    public static class MainBean {
        /**
         * Carousel entries. How each is opened depends on its type.
         */
        private List<BannerListBean> bannerList;
        /**
         * Rolling notices, each holding only a city and a nickname.
         */
        private List<OrderrollsBean> orderrolls;
        private List<FathterCatagoryBean> fathterCatagory;
        /**
         * The only field with a setter, so it can be changed before the bean is cached.
         */
        private String newId;
        /**
         * Null when the page has no hot item.
         */
        private HotBean hot;
        /**
         * Product cards for the lower part of the page.
         */
        private List<RecommendListBean> recommendList;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public List<OrderrollsBean> getOrderrolls() {
            return orderrolls;
        }

        public List<FathterCatagoryBean> getFathterCatagory() {
            return fathterCatagory;
        }

        public String getNewId() {
            return newId;
        }

        public void setNewId(String newId) {
            this.newId = newId;
        }

        public HotBean getHot() {
            return hot;
        }

        public List<RecommendListBean> getRecommendList() {
            return recommendList;
        }

        /** type 1: url is a web address; type 2: url is a product id. */
        public static class BannerListBean {
            private String coverImage;
            /**
             * Any other value, including 0 when absent, matches neither case.
             */
            private int type;
            /**
             * Read as a web address or a product id depending on type.
             */
            private String url;

            public String getCoverImage() {
                return coverImage;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * One line of the rolling list: who ordered, and from where.
         */
        public static class OrderrollsBean {
            private String city;
            private String nickname;

            public String getCity() {
                return city;
            }

            public String getNickname() {
                return nickname;
            }
        }

        /**
         * Category name and icon. The name doubles as the key for browsing.
         */
        public static class FathterCatagoryBean {
            private String catagory;
            private String catagoryImage;

            public String getCatagory() {
                return catagory;
            }

            public String getCatagoryImage() {
                return catagoryImage;
            }
        }

        /** url is a product id. */
        public static class HotBean {
            private String coverImage;
            /**
             * Opened as a product, like a type 2 banner.
             */
            private String url;

            public String getCoverImage() {
                return coverImage;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * A product card. Price is text, not a number.
         */
        public static class RecommendListBean {
            private String id;
            private String name;
            private String price;
            private String coverImg;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getCoverImg() {
                return coverImg;
            }
        }
    }
}
