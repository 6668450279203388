/*
 * Groups the values read from one platform VolumeInfo object, together with its disk description
 * (DiskInfo) and the SDVolume built from it. VolumeManager.readVolumeInfo fills the fields one by
 * one and leaves any it cannot read at its default. toString renders every field for logging, then
 * the disk fields only when a disk is present.
 */
package com.vallaria.mhdd.storage;

/**
 * VolumeInfo的数据结构
 *
 */
public class VolumeInfoRecord {
    public String volumeId;
    public int type;
    public boolean primary;
    public boolean visible;
    /**
     * Starts at -1 so that a failed reflective read of the mount user stays distinguishable from
     * user 0.
     */
    public int mountUserId = -1;
    /**
     * Numeric platform state; VolumeManager keeps a volume only when this is 2, and ignores the
     * SDVolume's string state at that step.
     */
    public int state;

    public String fsUuid;
    /**
     * Filled from VolumeInfo.getDescription, and used as the user label only when the disk has no
     * description.
     */
    public String fsLabel;
    public String path;
    public DiskInfo diskInfo;
    /**
     * Null when building or reading the StorageVolume failed; such records are skipped by
     * VolumeManager.
     */
    public SDVolume sdVolume;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("id " + volumeId + "\n");
        builder.append("type " + type + "\n");
        builder.append("isPrimary " + primary + "\n");
        builder.append("isVisible " + visible + "\n");
        builder.append("mountUserId " + mountUserId + "\n");
        builder.append("state " + state + "\n");
        builder.append("fsUuid " + fsUuid + "\n");
        builder.append("fsLabel " + fsLabel + "\n");
        builder.append("path " + path + "\n");
        builder.append("------------------------------ " + "\n");
        // Volumes without a disk, such as when getDisk returned null or reading it failed, print a
        // single "diskInfo null" line instead of the disk block.
        if (diskInfo != null) {
            builder.append("diskInfo.size " + diskInfo.size + "\n");
            builder.append("diskInfo.label " + diskInfo.label + "\n");
            builder.append("diskInfo.volumeCount " + diskInfo.volumeCount + "\n");
            builder.append("diskInfo.sysPath " + diskInfo.sysPath + "\n");
            builder.append("diskInfo.description " + diskInfo.description + "\n");
            builder.append("diskInfo.isAdoptable " + diskInfo.isAdoptable + "\n");
            builder.append("diskInfo.isDefaultPrimary " + diskInfo.isDefaultPrimary + "\n");
            builder.append("diskInfo.isSd " + diskInfo.isSd + "\n");
            builder.append("diskInfo.isUsb " + diskInfo.isUsb + "\n");
        } else {
            builder.append("diskInfo " + diskInfo + "\n");
        }

        return builder.toString();
    }

    /**
     * Disk-level values copied from the platform DiskInfo; isSd and isUsb become SDVolume.mIsSd
     * and mIsUsb.
     */
    public static class DiskInfo {
        public long size;
        public String label;
        public int volumeCount;

        public String sysPath;

        public String description;
        public boolean isAdoptable;
        public boolean isDefaultPrimary;
        public boolean isSd;
        public boolean isUsb;
    }
}
