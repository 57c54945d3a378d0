/*
 * Holds the freight rule for an order as read-only values that are set by reflection, since the
 * class has no setters.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

/**
 * Answer of order/freight. type 2: free from markPrice on; type 3: always free; otherwise price.
 */
public class OrderSureDto extends BaseDto<OrderSureDto.OrderSureBeans> {

    public static class OrderSureBeans {
        /**
         * Example for type 2 with markPrice 99 and price 10: a total of 120 ships free and a total
         * of 50 pays 10. The class only stores these values and computes nothing itself.
         */
        private int type;
        private double price;
        private double markPrice;

        public int getType() {
            return type;
        }

        public double getPrice() {
            return price;
        }

        public double getMarkPrice() {
            return markPrice;
        }

        @Override
        public String toString() {
            return "OrderSureBeans{" +
                "type=" + type +
                ", price=" + price +
                ", markPrice=" + markPrice +
                '}';
        }
    }
}
