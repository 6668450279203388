/*
 * One album that holds a name, a bucket id and the list of its images.
 */
package com.vallaria.mhdd.bean;

import java.util.ArrayList;
import java.util.List;

/** One photo album: the images of one directory. */
public class ImageDirectory {
    private final String name;
    private final ArrayList<ImageBean> list;
    private final String mbucket_id;

    public ImageDirectory(String name, ArrayList<ImageBean> list, String mbucketId) {
        this.name = name;
        // The list passed in is kept, not copied, so addImageBean and getList work on the caller's
        // own list.
        this.list = list;
        this.mbucket_id = mbucketId;
    }

    public void addImageBean(ImageBean bean) { list.add(bean); }

    public String getName() { return name; }

    public List<ImageBean> getList() { return list; }

    public String getMbucket_id() { return mbucket_id; }

    @Override
    public String toString() {
        return "ImageDirectory{name=" + name + ", count=" + list.size() + '}';
    }
}
