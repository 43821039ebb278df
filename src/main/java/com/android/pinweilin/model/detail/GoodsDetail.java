/*
 * Models one goods detail response: code and msg wrap a DataBean whose flat fields carry prices,
 * counts, times and rule text, plus lists of image URLs, service labels, LadderBean price steps
 * and TeamBean open groups. Only run_time and scale are ints, and only is_fav and is_can are
 * booleans; every other scalar field is a String and must be parsed before any arithmetic.
 */
package com.android.pinweilin.model.detail;

import java.util.List;

/** One goods item as the goods detail shows it: prices, times, images, rules, open groups, favourite. */
public class GoodsDetail {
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
        private String id;
        private String typeid;
        private String name;
        /**
         * price, team_price, commission and deposit are Strings; convert them before comparing or
         * summing, since text order differs from numeric order ("9" sorts after "10").
         */
        private String price;
        private String team_price;
        private String team_num;
        private String team_people_num;
        /**
         * start_time and end_time are Strings while run_time is an int, so any countdown must
         * parse the first two itself.
         */
        private String start_time;
        private String end_time;
        private int run_time;
        private int scale;
        private String sid;
        /**
         * imgs, service, ladder and team are returned as the stored list references, so changes
         * made through a getter change this bean.
         */
        private List<String> imgs;
        private String content;
        private String recommend_reason;
        private String rule_type;
        private String rule;
        private String rule_content;
        private List<String> service;
        private String commission;
        private String deposit;
        /**
         * ladder_num is a separate String from the ladder list's size; nothing here keeps the two
         * in step.
         */
        private String ladder_num;
        private List<LadderBean> ladder;
        private List<TeamBean> team;
        private String rate_num;
        /**
         * The boolean getters keep the field names, hence isIs_fav and isIs_can.
         */
        private boolean is_fav;
        private boolean is_can;

        public String getId() {
            return id;
        }

        public String getTypeid() {
            return typeid;
        }

        public String getName() {
            return name;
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

        public String getTeam_people_num() {
            return team_people_num;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getRun_time() {
            return run_time;
        }

        public int getScale() {
            return scale;
        }

        public String getSid() {
            return sid;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public String getContent() {
            return content;
        }

        public String getRecommend_reason() {
            return recommend_reason;
        }

        public String getRule_type() {
            return rule_type;
        }

        public String getRule() {
            return rule;
        }

        public String getRule_content() {
            return rule_content;
        }

        public List<String> getService() {
            return service;
        }

        public String getCommission() {
            return commission;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getLadder_num() {
            return ladder_num;
        }

        public List<LadderBean> getLadder() {
            return ladder;
        }

        public List<TeamBean> getTeam() {
            return team;
        }

        public String getRate_num() {
            return rate_num;
        }

        public boolean isIs_fav() {
            return is_fav;
        }

        public boolean isIs_can() {
            return is_can;
        }

        /** One step of a ladder group: the price once num people have joined. */
        public static class LadderBean {
            /**
             * num and price are both Strings; to pick the step for a given head count, parse num
             * before comparing.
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

        /** An open group of this goods that still needs people. */
        public static class TeamBean {
            /**
             * common_id is kept apart from the goods id held on DataBean.
             */
            private String common_id;
            private String nickname;
            private String avatar;
            /**
             * need_num is a String count; parse it before any arithmetic.
             */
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
