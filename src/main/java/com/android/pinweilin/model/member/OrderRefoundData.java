package com.android.pinweilin.model.member;

import java.util.List;

/** A page of the member's refund/after-sale orders. */
public class OrderRefoundData {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String order_sn;
            private String refund_id;
            private int status;
            private int status_shipping;
            private int type;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getRefund_id() {
                return refund_id;
            }

            public int getStatus() {
                return status;
            }

            public int getStatus_shipping() {
                return status_shipping;
            }

            public int getType() {
                return type;
            }
        }
    }
}
