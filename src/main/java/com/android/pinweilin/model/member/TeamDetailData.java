/*
 * Holds one group detail response as Gson fills it from JSON, each private field matching the key
 * of the same name. TeamDetailDataCallback makes HttpUtils parse the body into this class and call
 * onResponse on the main thread. Three nested bean types describe the members, the price ladder
 * and the other groups, and Gson builds one bean per array element. Keys absent from the JSON
 * leave String fields and lists null and the two int fields 0.
 */
package com.android.pinweilin.model.member;

import java.util.List;

/**
 * One group ("团") with its goods, members, ladder prices (阶梯团 only) and the other open groups of
 * the same goods. status "1" open, "10" formed, "2" failed; is_join "1" when the member is in it,
 * with team_id / order_sn of the member's order in it.
 */
public class TeamDetailData {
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
        private String common_id;
        private String goods_id;
        private String name;
        private String thumb;
        /**
         * Prices and counts are kept as text, so parse them before comparing or adding; joined_num
         * and need_num are separate fields, and nothing here derives one from the other.
         */
        private String price;
        private String team_price;
        private String team_num;
        private String joined_num;
        private String need_num;
        /**
         * status and is_join are Strings, so compare them with equals against values such as "1",
         * not with ==.
         */
        private String status;
        /**
         * end_time and run_time are ints, so a missing key gives 0, the same as a real zero.
         */
        private int end_time;
        private int run_time;
        private String is_join;
        /**
         * Both stay null when the JSON omits them, so check them before using them in a follow-up
         * request.
         */
        private String team_id;
        private String order_sn;
        /**
         * Each list is null when its key is absent and empty for an empty JSON array, so check
         * both cases before indexing.
         */
        private List<String> imgs;
        private List<MemberBean> members;
        private List<LadderBean> ladder;
        private List<OtherBean> others;

        public String getCommon_id() {
            return common_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }

        public String getPrice() {
            return price;
        }

        public String getTeam_price() {
            return team_price;
        }

        public String getTeam_num() {
            return team_num;
        }

        public String getJoined_num() {
            return joined_num;
        }

        public String getNeed_num() {
            return need_num;
        }

        public String getStatus() {
            return status;
        }

        public int getEnd_time() {
            return end_time;
        }

        public int getRun_time() {
            return run_time;
        }

        public String getIs_join() {
            return is_join;
        }

        public String getTeam_id() {
            return team_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public List<MemberBean> getMembers() {
            return members;
        }

        public List<LadderBean> getLadder() {
            return ladder;
        }

        public List<OtherBean> getOthers() {
            return others;
        }

        public static class MemberBean {
            private String nickname;
            private String avatar;
            private String c_time;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getC_time() {
                return c_time;
            }
        }

        public static class LadderBean {
            /**
             * One ladder step is a count with its price, both as text.
             */
            private String num;
            private String price;

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }
        }

        public static class OtherBean {
            /**
             * These names repeat the outer class's names, but Gson fills each OtherBean from its
             * own array element.
             */
            private String common_id;
            private String nickname;
            private String avatar;
            private String need_num;

            public String getCommon_id() {
                return common_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNeed_num() {
                return need_num;
            }
        }
    }
}
