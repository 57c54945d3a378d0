/*
 * Gson model of one page of withdrawal records, consumed by WithDrawRecordAdapter, with a flag for
 * whether more pages exist.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

import java.util.List;

/**
 * Answer of cash/list: one page of withdrawal records.
 */
public class CashListDto extends BaseDto<CashListDto.CashListBean> {

    public static class CashListBean {
        /**
         * Null when the key is missing. addItems then adds nothing.
         */
        private List<FinanceCashListBean> financeCashList;
        /**
         * Unlike other pages the key here is hasNext, not isHasNext. Absent reads as false.
         */
        private boolean hasNext;

        public List<FinanceCashListBean> getFinanceCashList() {
            return financeCashList;
        }

        public boolean isHasNext() {
            return hasNext;
        }

        /** One withdrawal request: the fields cash/apply sends, and when it was made. */
        public static class FinanceCashListBean {
            private String bankName;
            private String bankNumber;
            /**
             * A double, so the adapter prints e.g. 50 as "50.0".
             */
            private double cashAmount;
            /**
             * A numeric timestamp, unlike the string times elsewhere. TimeUtil formats it for
             * display.
             */
            private long createTime;

            public String getBankName() {
                return bankName;
            }

            public String getBankNumber() {
                return bankNumber;
            }

            public double getCashAmount() {
                return cashAmount;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
