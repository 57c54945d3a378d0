/*
 * Gson model of an order's detail. It holds one OrderBean with the shipping, payment and status
 * fields and a list of ProductListBean lines, each a product with price, spec, status and
 * quantity. Amounts are doubles at order level but strings at product level, and all status values
 * are bare int codes.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

import java.util.List;

/**
 * Answer of order/detail.
 */
public class OrderDetailDto extends BaseDto<OrderDetailDto.OrderDetaiBean> {

    public static class OrderDetaiBean {
        /**
         * Null when the order could not be loaded.
         */
        private OrderBean order;
        /**
         * One entry per product line of the order.
         */
        private List<ProductListBean> productList;

        public OrderBean getOrder() {
            return order;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        /**
         * Header data shared by all lines: recipient, message, trade number, amounts and statuses.
         */
        public static class OrderBean {
            private String id;
            private String linkman;
            private String linkmanMobile;
            private String address;
            private String message;
            /**
             * The trade number paired with payment, separate from id.
             */
            private String outTradeNo;
            /**
             * A string, unlike the numeric createTime in cash records.
             */
            private String createDate;
            /**
             * Freight and payAmount are doubles, so values such as 0.1 are not exact.
             */
            private double freight;
            private double payAmount;
            /**
             * Points earned by the order, as a whole number.
             */
            private int accumulatePoints;
            /**
             * PayStatus and refundStatus are int codes that default to 0 when absent. Their
             * meanings are not defined here.
             */
            private int payStatus;
            private int refundStatus;

            public String getId() {
                return id;
            }

            public String getLinkman() {
                return linkman;
            }

            public String getLinkmanMobile() {
                return linkmanMobile;
            }

            public String getAddress() {
                return address;
            }

            public String getMessage() {
                return message;
            }

            public String getOutTradeNo() {
                return outTradeNo;
            }

            public String getCreateDate() {
                return createDate;
            }

            public double getFreight() {
                return freight;
            }

            public double getPayAmount() {
                return payAmount;
            }

            public int getAccumulatePoints() {
                return accumulatePoints;
            }

            public int getPayStatus() {
                return payStatus;
            }

            public int getRefundStatus() {
                return refundStatus;
            }
        }

        /**
         * One product line. Its own id differs from productId.
         */
        public static class ProductListBean {
            private String id;
            /**
             * Identifies the catalogue product, for opening its page again.
             */
            private String productId;
            private String coverImg;
            private String name;
            /**
             * Price and preferentialPrice are strings and need parsing for any arithmetic.
             */
            private String price;
            private String preferentialPrice;
            /**
             * The chosen specification, as display text.
             */
            private String norms;
            /**
             * Per-line int code, distinct from the order's pay and refund codes.
             */
            private int status;
            /**
             * Units of this line. 0 when absent.
             */
            private int quantity;

            public String getId() {
                return id;
            }

            public String getProductId() {
                return productId;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getPreferentialPrice() {
                return preferentialPrice;
            }

            public String getNorms() {
                return norms;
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
