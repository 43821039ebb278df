/*
 * Models a page of flash-sale goods: code and msg, then data of type SortXianshiData wrapping the
 * goods list. Each goods keeps its id, name, thumb, prices and both times as strings, but run_time
 * and scale as ints.
 */
package com.android.pinweilin.model.group;

import java.util.List;

/** A page of flash-sale goods; scale is the percent sold. */
public class SortKillData {
    private int code;
    private String msg;
    private SortXianshiData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public SortXianshiData getData() {
        return data;
    }

    public static class SortXianshiData {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String thumb;
            /**
             * Prices are strings here; team_price and price both need parsing before they can be
             * compared.
             */
            private String team_price;
            private String name;
            private String price;
            private String end_time;
            private String start_time;
            /**
             * run_time and scale default to 0 when absent, so a missing scale is indistinguishable
             * from nothing sold, and nothing here keeps scale within 0 to 100.
             */
            private int run_time;
            private int scale;

            public String getId() {
                return id;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTeam_price() {
                return team_price;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getStart_time() {
                return start_time;
            }

            public int getRun_time() {
                return run_time;
            }

            public int getScale() {
                return scale;
            }
        }
    }
}
