/*
 * Holds the details of one bill inside BaseDto. All fields are read-only and set by reflection.
 * toString prints every field, and prints norms through the list's own toString.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

import java.util.List;

/**
 * Answer of turnover/detail. method 1 purchase, 2 commission, 3 refund, 4 withdrawal.
 */
public class TurnoverDetailDto extends BaseDto<TurnoverDetailDto.TurnoverDetailBean> {

    public static class TurnoverDetailBean {
        /**
         * A date already formatted as text, unlike BillsBean.createTime in TurnoverDto, which
         * holds raw milliseconds.
         */
        private String formatDate;
        /**
         * Read against the codes in the class comment; nothing here checks the value.
         */
        private int method;
        private double amount;
        /**
         * A double here, while OrderListBean and UserInfoBean hold accumulatePoints as an int.
         */
        private double accumulatePoints;
        private String outTradeNo;
        private String friendNickname;
        /**
         * A list of specification names. It is null when the key is absent, so guard against null
         * before iterating.
         */
        private List<String> norms;

        public String getFormatDate() {
            return formatDate;
        }

        public int getMethod() {
            return method;
        }

        public double getAmount() {
            return amount;
        }

        public double getAccumulatePoints() {
            return accumulatePoints;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public String getFriendNickname() {
            return friendNickname;
        }

        public List<String> getNorms() {
            return norms;
        }

        @Override
        public String toString() {
            return "TurnoverDetailBean{" +
                "formatDate=" + formatDate +
                ", method=" + method +
                ", amount=" + amount +
                ", accumulatePoints=" + accumulatePoints +
                ", outTradeNo=" + outTradeNo +
                ", friendNickname=" + friendNickname +
                ", norms=" + norms +
                '}';
        }
    }
}
