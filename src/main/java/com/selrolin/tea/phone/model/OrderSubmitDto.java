/*
 * Wraps the submit answer in BaseDto. getOrderId returns null when the answer had no orderId, and
 * toString then prints orderId=null.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

/**
 * Answer of order/submit: the id of the new order.
 */
public class OrderSubmitDto extends BaseDto<OrderSubmitDto.OrderSubmitBean> {

    public static class OrderSubmitBean {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        @Override
        public String toString() {
            return "OrderSubmitBean{" +
                "orderId=" + orderId +
                '}';
        }
    }
}
