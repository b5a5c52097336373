package com.meldatro.meldatro.module.bean;

import android.graphics.drawable.Drawable;

public class ShareItemInfo implements Comparable<ShareItemInfo> {

    public String label;
    public Drawable icon;
    public int sort;
    public String action;
    public String packageName;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public int compareTo(ShareItemInfo other) {
        return sort < other.sort ? -1 : (sort == other.sort ? 0 : 1);
    }

}
