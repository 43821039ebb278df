package com.android.pinweilin.model;

/** A tab or grid entry built in code: title, id and (optionally) a drawable resource. */
public class MainTabData {
    /**
     * Plain fields with getters only, so an entry cannot be changed once built.
     */
    private String name;
    private String id;
    private int thumb;

    public MainTabData(String name, String id) {
        this.name = name;
        this.id = id;
    }

    /**
     * thumb is a drawable resource id; Android never assigns 0, so 0 marks an entry with no
     * drawable.
     */
    public MainTabData(String name, String id, int thumb) {
        // The two-argument constructor leaves thumb at its int default of 0.
        this(name, id);
        this.thumb = thumb;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public int getThumb() {
        return thumb;
    }
}
