/*
 * Models a page of commission or withdrawal records: code and msg, then data holding the
 * commission left to withdraw and a list of records with title, money, c_time and status, all
 * strings.
 */
package com.android.pinweilin.model.member;

import java.util.List;

/** A page of the member's commission records or withdrawal records, with the commission left to withdraw. */
public class MoneyListData {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The balance, separate from the list; summing money over one page need not equal it.
         */
        private String commission;
        private List<ListBean> list;

        public String getCommission() {
            return commission;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            /**
             * Text, so parse it before adding; status is also a raw string.
             */
            private String money;
            private String c_time;
            private String status;

            public String getTitle() {
                return title;
            }

            public String getMoney() {
                return money;
            }

            public String getC_time() {
                return c_time;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
