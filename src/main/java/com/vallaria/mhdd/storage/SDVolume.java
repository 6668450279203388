/*
 * Holds the properties of one storage volume as plain fields, which VolumeManager fills by
 * reflection from the platform's StorageVolume objects. toString prints them one name and value
 * per line for logging.
 */
package com.vallaria.mhdd.storage;

import java.io.Serializable;

public class SDVolume implements Serializable {

    private String mPath;
    private String mInternalPath;

    /**
     * Only VolumeManager.listVolumesFromStorageManager sets these two flags, from the owning
     * disk's info, so volumes built by the legacy listing keep false.
     */
    public boolean mIsSd = false;
    public boolean mIsUsb = false;

    public String mUuid;
    public String mUserLabel;
    public String mState;

    public int mStorageId;
    public boolean mRemovable;
    public boolean mPrimary;
    public boolean mEmulated;
    public long mMaxFileSize;
    public boolean mAllowMassStorage;
    public int mMtpReserveSpace;

    public String getPath() {
        // Never returns null: an unset path comes back as an empty string, so callers can pass it
        // straight to new File and test exists(), which is false for "".
        return mPath == null ? "" : mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    @Override
    public String toString() {
        // Every builder variable here is the same StringBuilder object. mPath goes through
        // getPath, so a null path prints empty while other null fields print "null", and the final
        // mState line has no trailing newline.
        StringBuilder builder = (new StringBuilder()).append("mStorageId ").append(mStorageId).append("\n");
        StringBuilder pathBuilder = builder.append("mPath ").append(getPath()).append("\n");
        String label = "mInternalPath ";
        pathBuilder = pathBuilder.append(label).append(mInternalPath).append("\n");
        StringBuilder flagsBuilder = pathBuilder.append("mPrimary ").append(mPrimary).append("\n");
        label = "mRemovable ";
        flagsBuilder = flagsBuilder.append(label).append(mRemovable).append("\n");
        flagsBuilder = flagsBuilder.append("mEmulated ").append(mEmulated).append("\n");
        pathBuilder = flagsBuilder.append("mMtpReserveSpace ").append(mMtpReserveSpace).append("\n");
        builder = pathBuilder.append("mAllowMassStorage ").append(mAllowMassStorage).append("\n");
        builder = builder.append("mMaxFileSize ").append(mMaxFileSize).append("\n");
        return builder.append("mUuid ").append(mUuid).append("\n")
                .append("mUserLabel ")
                .append(mUserLabel)
                .append("\n")
                .append("mState ")
                .append(mState)
                .toString();
    }
}
