package com.android.pinweilin.model.group;

/** A header image URL. */
public class SortHeadThumbData {
    /**
     * There is no code or msg here, so a missing key just leaves data null.
     */
    private String data;

    public String getData() {
        return data;
    }
}
