/*
 * Holds one row of the file lists: name, path, size, modify time, row type, selection flag and
 * display fields. Equality and hash depend only on the path, so hash sets and list lookups match
 * rows with the same path even when they are different objects.
 */
package com.vallaria.mhdd.bean;

import android.text.TextUtils;

/**
 * One row of the file lists (itemType 0/1 file, 2 title row); stored as JSON by FileInfoStore.
 * Two rows with the same path are the same file, so a reloaded list keeps its selection.
 */
public class FileInfo {
    private String mName;
    private String mPath;
    private String mRoot;
    private long mSizeNum;
    /** In seconds. */
    private long modifyTime;
    private int itemType;
    private boolean delete;
    private int titleColor;
    /**
     * Starts true and has no setter here, so every instance reports true unless it is filled in
     * some other way.
     */
    private boolean real = true;
    private String iconName;
    private int iconRes;
    private String imagePath;

    public String getmName() { return mName; }

    public void setmName(String mName) { this.mName = mName; }

    public String getmPath() { return mPath; }

    public void setmPath(String mPath) { this.mPath = mPath; }

    public void setmRoot(String mRoot) { this.mRoot = mRoot; }

    public long getmSizeNum() { return mSizeNum; }

    public void setmSizeNum(long mSizeNum) { this.mSizeNum = mSizeNum; }

    public long getModifyTime() { return modifyTime; }

    public void setModifyTime(long modifyTime) { this.modifyTime = modifyTime; }

    public int getItemType() { return itemType; }

    public void setItemType(int itemType) { this.itemType = itemType; }

    public boolean isDelete() { return delete; }

    public void setDelete(boolean delete) { this.delete = delete; }

    public int getTitleColor() { return titleColor; }

    public void setTitleColor(int titleColor) { this.titleColor = titleColor; }

    public boolean isReal() { return real; }

    /**
     * iconName, iconRes and imagePath have getters but no setters in this class.
     */
    public String getIconName() { return iconName; }

    public int getIconRes() { return iconRes; }

    public String getImagePath() { return imagePath; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A row with a null or empty path equals only itself, even another row whose path is also
        // empty.
        if (!(o instanceof FileInfo) || TextUtils.isEmpty(mPath)) return false;
        return mPath.equals(((FileInfo) o).mPath);
    }

    @Override
    public int hashCode() {
        // Follows the same rule as equals: equal non-empty paths give equal hashes, and rows with
        // an empty path fall back to the identity hash, which matches equals returning true only
        // for the same object.
        return TextUtils.isEmpty(mPath) ? System.identityHashCode(this) : mPath.hashCode();
    }
}
