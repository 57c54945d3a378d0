/*
 * Holds the outcome of a balance payment as a single int inside BaseDto. note becomes 0 when the
 * key is missing, so a real 0 cannot be told apart from an absent value.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

/**
 * Answer of balance/pay: note tells how the payment went.
 */
public class PayBalanceDto extends BaseDto<PayBalanceDto.PayBalanceBean> {

    public static class PayBalanceBean {
        private int note;

        public int getNote() {
            return note;
        }

        @Override
        public String toString() {
            return "PayBalanceBean{" +
                "note=" + note +
                '}';
        }
    }
}
