/*
 * Models one trial/lottery goods and a page of its winners: code and msg, then data holding a
 * goods bean and a list. The two parts are separate fields, so either may be null on its own, and
 * every goods and winner field is a string.
 */
package com.android.pinweilin.model.group;

import java.util.List;

/** A trial/lottery goods and a page of its winners. */
public class SortLotteryResultData {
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
        private GoodsBean goods;
        private List<ListBean> list;

        public GoodsBean getGoods() {
            return goods;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * The goods shown above the winners: cover image, name and the two prices, all as text.
         */
        public static class GoodsBean {
            private String img_cover;
            private String name;
            private String team_price;
            private String price;

            public String getImg_cover() {
                return img_cover;
            }

            public String getName() {
                return name;
            }

            public String getTeam_price() {
                return team_price;
            }

            public String getPrice() {
                return price;
            }
        }

        /**
         * One winner row with mobile, order_sn, username and avatar, each null if the response
         * omits it.
         */
        public static class ListBean {
            private String mobile;
            private String order_sn;
            private String username;
            private String avatar;

            public String getMobile() {
                return mobile;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getUsername() {
                return username;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
