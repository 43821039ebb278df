/*
 * Stand-in for the unserved list library (BaseRecyclerViewAdapterHelper): an item that names its
 * view type, for BaseMultiItemQuickAdapter. Written from this app's callers.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
