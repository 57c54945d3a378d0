/*
 * Holds one page of bills inside BaseDto, plus a flag telling whether more pages follow. All
 * fields are set by reflection and read through getters.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

import java.util.List;

/**
 * Answer of turnover/list: one page of bills.
 */
public class TurnoverDto extends BaseDto<TurnoverDto.TurnoverBean> {

    public static class TurnoverBean {
        private List<BillsBean> bills;
        /**
         * Defaults to false when the key is missing, so paging stops.
         */
        private boolean isHasNext;

        public List<BillsBean> getBills() {
            return bills;
        }

        public boolean isIsHasNext() {
            return isHasNext;
        }

        /** createTime in milliseconds. */
        public static class BillsBean {
            private String id;
            private int method;
            private String productName;
            /**
             * A long, because millisecond times exceed the int range: for example,
             * 1,700,000,000,000 is far above 2,147,483,647. Pass it to new Date(long) to show it.
             */
            private long createTime;
            private double amount;

            public String getId() {
                return id;
            }

            public int getMethod() {
                return method;
            }

            public String getProductName() {
                return productName;
            }

            public long getCreateTime() {
                return createTime;
            }

            public double getAmount() {
                return amount;
            }
        }
    }
}
