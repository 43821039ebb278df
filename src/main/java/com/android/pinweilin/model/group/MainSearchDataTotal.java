/*
 * Holds an id and a category name fixed by the constructor; with no setters, the getters return
 * exactly those arguments, null included.
 */
package com.android.pinweilin.model.group;

/** A category tab built in code. */
public class MainSearchDataTotal {
    private String id;
    private String catname;

    public MainSearchDataTotal(String id, String catname) {
        this.id = id;
        this.catname = catname;
    }

    public String getId() {
        return id;
    }

    public String getCatname() {
        return catname;
    }
}
