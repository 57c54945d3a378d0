/*
 * Gson model of an order's logistics trace: a list of time-stamped remarks in the server's order.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

import java.util.List;

/**
 * Answer of order/logistics: the trace of an order.
 */
public class LogisticsListDto extends BaseDto<LogisticsListDto.LogisticsBean> {

    public static class LogisticsBean {
        /**
         * Null when the key is absent, so callers should check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Kept as server text, not parsed.
             */
            private String datetime;
            /**
             * The status line for that moment.
             */
            private String remark;

            public String getDatetime() {
                return datetime;
            }

            public String getRemark() {
                return remark;
            }

            /**
             * Prints both fields, for logging.
             */
            @Override
            public String toString() {
                return "ListBean{" +
                    "datetime=" + datetime +
                    ", remark=" + remark +
                    '}';
            }
        }
    }
}
