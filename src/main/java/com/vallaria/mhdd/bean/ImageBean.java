package com.vallaria.mhdd.bean;

import java.io.File;

/** One image row of the media store. */
public class ImageBean {
    public int id;
    public String data;
    public int parentId;
    public long size;
    public long dateModified;
    public String mbucket_id;
    public String parentName;
    public String name;
    /** Directory of the image: the key the albums are grouped by. */
    public String parentData;

    /**
     * Call after data is set. "/sdcard/DCIM/a.jpg" gives "/sdcard/DCIM", and null data gives null.
     */
    public void setParentData() {
        parentData = data == null ? null : new File(data).getParent();
    }

    @Override
    public String toString() {
        return "ImageBean{id=" + id + ", data=" + data + ", size=" + size + ", parentData=" + parentData + '}';
    }
}
