/*
 * A goods page response: code and msg wrap MainListdata, which carries the list_type layout switch
 * and a list of Mainlistdata rows. Each row implements the adapter library's MultiItemEntity
 * interface, so a multi-type adapter picks its layout from getItemType, and the full constructor
 * lets rows be rebuilt with a chosen itemType.
 */
package com.android.pinweilin.model.group;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** A page of goods; list_type 0 shows rows, 1 a two-column grid. */
public class MainList {
    private int code;
    private String msg;
    private MainListdata data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public MainListdata getData() {
        return data;
    }

    public static class MainListdata {
        /**
         * list_type is one value for the whole page; each row carries its own itemType, which
         * nothing here sets from list_type.
         */
        private int list_type;
        private List<Mainlistdata> list;

        public int getList_type() {
            return list_type;
        }

        /**
         * Returns the stored list itself, so rows added through it become part of this page.
         */
        public List<Mainlistdata> getList() {
            return list;
        }

        public static class Mainlistdata implements MultiItemEntity {
            /**
             * itemType has no setter: the constructor fixes it, and getItemType returns it so the
             * adapter can choose a view type for each row.
             */
            private int itemType;
            private String id;
            private String typeid;
            private String name;
            private String price;
            private String team_price;
            private String discount_price;
            private String thumb;
            private String team_num;
            private String team_people_num;
            private String luck_num;
            private String end_time;
            private String start_time;
            /**
             * run_time is an int while start_time and end_time stay Strings.
             */
            private int run_time;

            /**
             * Arguments go in field order with itemType first, and end_time comes before
             * start_time; with fourteen parameters, twelve of them Strings, swapping two String
             * arguments still compiles, so check the order at each call.
             */
            public Mainlistdata(int itemType, String id, String typeid, String name, String price, String team_price, String discount_price, String thumb, String team_num, String team_people_num, String luck_num, String end_time, String start_time, int run_time) {
                this.itemType = itemType;
                this.id = id;
                this.typeid = typeid;
                this.name = name;
                this.price = price;
                this.team_price = team_price;
                this.discount_price = discount_price;
                this.thumb = thumb;
                this.team_num = team_num;
                this.team_people_num = team_people_num;
                this.luck_num = luck_num;
                this.end_time = end_time;
                this.start_time = start_time;
                this.run_time = run_time;
            }

            @Override
            public int getItemType() {
                return itemType;
            }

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

            public String getDiscount_price() {
                return discount_price;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTeam_num() {
                return team_num;
            }

            public String getTeam_people_num() {
                return team_people_num;
            }

            public String getLuck_num() {
                return luck_num;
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
        }
    }
}
