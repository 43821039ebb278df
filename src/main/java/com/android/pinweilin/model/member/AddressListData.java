/*
 * Models the member's address list: code and msg, then data as a plain list of addresses with id,
 * name, mobile, area, address, is_default and city_id, all strings.
 */
package com.android.pinweilin.model.member;

import java.util.List;

/** The member's addresses; is_default "1" marks the default one. */
public class AddressListData {
    private int code;
    private String msg;
    private List<AddressData> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<AddressData> getData() {
        return data;
    }

    public static class AddressData {
        private String id;
        private String name;
        private String mobile;
        private String area;
        private String address;
        /**
         * A String, not a boolean: compare with "1".equals(getIs_default()) so a null value counts
         * as not default instead of throwing.
         */
        private String is_default;
        private String city_id;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getIs_default() {
            return is_default;
        }

        public String getCity_id() {
            return city_id;
        }
    }
}
