/*
 * A sub-category cell whose constructor sets all five fields; only getters follow, so a changed
 * cell must be rebuilt.
 */
package com.android.pinweilin.model.group;

/** A sub-category cell built in code; drawable 0 means the icon is the thumb URL. */
public class MainHeadNestSortData {
    private String id;
    private String catname;
    private String thumb;
    /**
     * Nothing here checks drawable against thumb; any choice between them is made where the cell
     * is shown.
     */
    private int drawable;
    private String parentid;

    public MainHeadNestSortData(String id, String catname, String thumb, int drawable, String parentid) {
        this.id = id;
        this.catname = catname;
        this.thumb = thumb;
        this.drawable = drawable;
        this.parentid = parentid;
    }

    public String getCatname() {
        return catname;
    }

    public String getThumb() {
        return thumb;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getParentid() {
        return parentid;
    }
}
