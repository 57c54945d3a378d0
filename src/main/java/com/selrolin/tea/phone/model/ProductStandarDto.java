/*
 * Lists a product's options in two levels inside BaseDto: first-level names, and second-level
 * entries that each carry their own id, name and stock. Fields are read-only and are set by
 * reflection during parsing.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

import java.util.List;

/**
 * Answer of product/standard: the specifications of a product with their stock.
 */
public class ProductStandarDto extends BaseDto<ProductStandarDto.ProductStandarBean> {

    public static class ProductStandarBean {
        /**
         * FirstTypesBean holds only a name and no id, and nothing here ties it to any
         * SecondTypesBean.
         */
        private List<FirstTypesBean> firstTypes;
        private List<SecondTypesBean> secondTypes;

        public List<FirstTypesBean> getFirstTypes() {
            return firstTypes;
        }

        public List<SecondTypesBean> getSecondTypes() {
            return secondTypes;
        }

        public static class FirstTypesBean {
            private String firstType;

            public String getFirstType() {
                return firstType;
            }
        }

        public static class SecondTypesBean {
            private String id;
            private String secondType;
            /**
             * The stock count, which is 0 when the key is missing and so reads the same as an
             * empty stock.
             */
            private int quantityShow;

            public String getId() {
                return id;
            }

            public String getSecondType() {
                return secondType;
            }

            public int getQuantityShow() {
                return quantityShow;
            }

            @Override
            public String toString() {
                return "SecondTypesBean{" +
                    "id=" + id +
                    ", secondType=" + secondType +
                    ", quantityShow=" + quantityShow +
                    '}';
            }
        }
    }
}
