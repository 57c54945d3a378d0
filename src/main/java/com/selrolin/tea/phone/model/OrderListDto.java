/*
 * Describes one page of orders as a tree of read-only beans: BaseDto wraps OrderListBeans, which
 * holds the order list and a flag for further pages, and each order holds its products. No field
 * has a setter, so values are set only by reflection while the answer is parsed. A key missing
 * from the answer leaves its field at null, 0 or false.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

import java.util.List;

/**
 * Answer of order/list: one page of orders. payStatus 0 unpaid, 1 paid, 2 sent, 3 received.
 */
public class OrderListDto extends BaseDto<OrderListDto.OrderListBeans> {

    public static class OrderListBeans {
        private List<OrderListBean> orderList;
        /**
         * Defaults to false when the key is absent, so a missing flag reads as the last page.
         * isIsHasNext returns it unchanged.
         */
        private boolean isHasNext;

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public boolean isIsHasNext() {
            return isHasNext;
        }

        /**
         * One order. Its money fields are doubles, while ProductListBean carries its prices as
         * strings, so any sum across the two needs a conversion first.
         */
        public static class OrderListBean {
            private String id;
            private String outTradeNo;
            private List<ProductListBean> productList;
            private int freightType;
            private int accumulatePoints;
            /**
             * Read as one of the codes in the class comment. Nothing here checks the value, so an
             * unknown code passes through as received.
             */
            private int payStatus;
            private int quantity;
            private double payAmount;
            private double freight;

            public String getId() {
                return id;
            }

            public String getOutTradeNo() {
                return outTradeNo;
            }

            public List<ProductListBean> getProductList() {
                return productList;
            }

            public int getFreightType() {
                return freightType;
            }

            public int getAccumulatePoints() {
                return accumulatePoints;
            }

            public int getPayStatus() {
                return payStatus;
            }

            public int getQuantity() {
                return quantity;
            }

            public double getPayAmount() {
                return payAmount;
            }

            public double getFreight() {
                return freight;
            }

            public static class ProductListBean {
                private String id;
                private String coverImg;
                private String name;
                private String norms;
                /**
                 * Kept as text exactly as received. Parse it before doing arithmetic, and check
                 * for null first, since the key may be absent.
                 */
                private String price;
                private String preferentialPrice;
                private int status;
                private int quantity;

                public String getId() {
                    return id;
                }

                public String getCoverImg() {
                    return coverImg;
                }

                public String getName() {
                    return name;
                }

                public String getNorms() {
                    return norms;
                }

                public String getPrice() {
                    return price;
                }

                public String getPreferentialPrice() {
                    return preferentialPrice;
                }

                public int getStatus() {
                    return status;
                }

                public int getQuantity() {
                    return quantity;
                }
            }
        }
    }
}
