/*
 * A list wrapper whose nested Bannerdata entries each carry a thumb and a link String, both read
 * back unchanged through getters.
 */
package com.android.pinweilin.model.detail;

import java.util.List;

/** Home banners: image and link of each. */
public class Banner {
    private List<Bannerdata> data;

    public List<Bannerdata> getData() {
        return data;
    }

    public static class Bannerdata {
        private String thumb;
        private String link;

        public String getThumb() {
            return thumb;
        }

        public String getLink() {
            return link;
        }
    }
}
