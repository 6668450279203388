/*
 * Lists the device's usable storage volumes as SDVolume records by calling hidden StorageManager
 * methods through reflection. From API 23 it walks getVolumes, reads each VolumeInfo with its disk
 * and built StorageVolume, and keeps existing paths whose numeric state is 2, emulated volumes
 * first. On older releases, or when that walk fails, it reads getVolumeList and keeps existing
 * paths whose state string is "mounted". The result is cached in one volatile list shared by
 * loadVolumes, getMountedVolumes and getVolumePaths, and the singleton fills it at construction.
 * Each reflective property read sits in its own try, so a missing method leaves just that value at
 * its default.
 */
package com.vallaria.mhdd.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.StatFs;
import android.os.UserHandle;
import android.os.storage.StorageManager;

import com.vallaria.mhdd.util.Logger;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class VolumeManager {

    /**
     * Read and replaced only inside the synchronized getInstance.
     */
    private static VolumeManager instance;

    /**
     * Replaced wholesale by loadVolumes and getMountedVolumes; null only after a load where both
     * listings failed.
     */
    private volatile ArrayList<SDVolume> volumes = null;

    private VolumeManager(Context context) {
        // Loading is eager, so building the instance already performs the reflective listing.
        loadVolumes(context);
    }

    /**
     * Reads public DiskInfo fields and getters one at a time; a failure logs a stack trace and
     * leaves 0, null or false. Only a failed Class.forName escapes, and readVolumeInfo catches it,
     * leaving diskInfo null.
     */
    private VolumeInfoRecord.DiskInfo readDiskInfo(Object obj) throws Exception {
        VolumeInfoRecord.DiskInfo diskInfo = new VolumeInfoRecord.DiskInfo();
        Class<?> cls = Class.forName("android.os.storage.DiskInfo");
        try {
            Field sizeField = cls.getField("size");
            sizeField.setAccessible(true);
            diskInfo.size = sizeField.getLong(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Field labelField = cls.getField("label");
            labelField.setAccessible(true);
            diskInfo.label = (String) labelField.get(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Field volumeCountField = cls.getField("volumeCount");
            volumeCountField.setAccessible(true);
            diskInfo.volumeCount = volumeCountField.getInt(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Field sysPathField = cls.getField("sysPath");
            sysPathField.setAccessible(true);
            diskInfo.sysPath = (String) sysPathField.get(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            diskInfo.description = (String) cls.getMethod("getDescription").invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            diskInfo.isAdoptable = (boolean) cls.getMethod("isAdoptable").invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            diskInfo.isDefaultPrimary = (boolean) cls.getMethod("isDefaultPrimary").invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            diskInfo.isSd = (boolean) cls.getMethod("isSd").invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            diskInfo.isUsb = (boolean) cls.getMethod("isUsb").invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.info(VolumeManager.class.getName(), "myDiskInfo = " + diskInfo);

        return diskInfo;
    }

    /**
     * Passing refresh = true always builds a fresh instance and lists the volumes again;
     * otherwise the first instance is reused.
     */
    public static synchronized VolumeManager getInstance(Context context, boolean refresh) {
        if (instance == null || refresh) {
            instance = null;
            instance = new VolumeManager(context);
        }
        return instance;

    }

    /**
     * Same per-property pattern as readDiskInfo; a failed getPath leaves mPath null, which getPath
     * later reports as "".
     */
    private SDVolume readStorageVolume(Object obj) throws Exception {
        SDVolume storageVolume = new SDVolume();
        Class<?> cls = Class.forName("android.os.storage.StorageVolume");

        try {
            storageVolume.mStorageId = (int) cls.getMethod("getStorageId").invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            storageVolume.setPath((String) cls.getMethod("getPath").invoke(obj));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            storageVolume.mPrimary = (boolean) cls.getMethod("isPrimary").invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            storageVolume.mRemovable = (boolean) cls.getMethod("isRemovable").invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            storageVolume.mEmulated = (boolean) cls.getMethod("isEmulated").invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            storageVolume.mMtpReserveSpace = (int) cls.getMethod("getMtpReserveSpace").invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            storageVolume.mAllowMassStorage = (boolean) cls.getMethod("allowMassStorage").invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            storageVolume.mMaxFileSize = (long) cls.getMethod("getMaxFileSize").invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            storageVolume.mUuid = (String) cls.getMethod("getUuid").invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            storageVolume.mUserLabel = (String) cls.getMethod("getUserLabel").invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            storageVolume.mState = (String) cls.getMethod("getState").invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.info(VolumeManager.class.getName(), "storageVolume = " + storageVolume);

        return storageVolume;

    }

    @SuppressLint("NewApi")
    private int getCallingUserId() throws Exception {
        Class<?> cls = UserHandle.class;
        return (int) cls.getMethod("getCallingUserId").invoke(null);
    }

    /**
     * Throws only when the VolumeInfo class cannot be found; every other failure leaves the
     * matching field at its default, including sdVolume staying null.
     */
    private VolumeInfoRecord readVolumeInfo(Context context, Object obj) throws Exception {
        VolumeInfoRecord volumeInfo = new VolumeInfoRecord();
        Class<?> cls = Class.forName("android.os.storage.VolumeInfo");

        try {
            volumeInfo.volumeId = (String) cls.getMethod("getId").invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            volumeInfo.type = (int) cls.getMethod("getType").invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            volumeInfo.primary = (boolean) cls.getMethod("isPrimary").invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            volumeInfo.visible = (boolean) cls.getMethod("isVisible").invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            volumeInfo.mountUserId = (int) cls.getMethod("getMountUserId").invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            volumeInfo.state = (int) cls.getMethod("getState").invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            volumeInfo.fsUuid = (String) cls.getMethod("getFsUuid").invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            volumeInfo.fsLabel = (String) cls.getMethod("getDescription").invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Here getPath returns a File; a null File raises NullPointerException, which is
            // caught and leaves path null.
            File file = (File) cls.getMethod("getPath").invoke(obj);
            volumeInfo.path = file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object disk = cls.getMethod("getDisk").invoke(obj);
            volumeInfo.diskInfo = disk != null ? readDiskInfo(disk) : null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The StorageVolume is built for the calling user; if the user lookup or the build
            // fails, sdVolume stays null and the lister skips this volume.
            Object volume = cls.getMethod("buildStorageVolume", Context.class, int.class, boolean.class)
                    .invoke(obj, context, getCallingUserId(), false);
            volumeInfo.sdVolume = readStorageVolume(volume);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.info(VolumeManager.class.getName(), "volumeInfo = " + volumeInfo);

        return volumeInfo;
    }

    public ArrayList<SDVolume> loadVolumes(Context context) {
        // Below M the legacy list is tried first, and if it returns null it is tried a second
        // time. A null context yields an empty list, not null, so it triggers no fallback.
        volumes = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? listVolumesFromStorageManager(context) : listVolumesLegacy(context);
        // A host whose storage service does not list VolumeInfo falls back to the StorageVolume list.
        if (volumes == null) {
            volumes = listVolumesLegacy(context);
        }
        return volumes;
    }

    public ArrayList<SDVolume> getMountedVolumes(boolean refresh) {
        // Without refresh the cached list is returned as is, even if it was never filtered.
        // The field is read once, so another thread's loadVolumes cannot swap it mid-loop.
        ArrayList<SDVolume> listed = volumes;
        if (!refresh && listed != null) {
            return listed;
        }

        // Refresh re-filters the cached list by file existence and a "mounted" state string, then
        // stores the result as the new cache. With a null cache this yields an empty list, so the
        // method never returns null.
        ArrayList<SDVolume> mountedVolumes = new ArrayList<SDVolume>();
        for (int i = 0; listed != null && i < listed.size(); i++) {
            SDVolume vol = listed.get(i);
            if (new File(vol.getPath()).exists() && vol.mState != null
                    && "mounted".equalsIgnoreCase(vol.mState)) {
                mountedVolumes.add(vol);
            }
        }

        volumes = mountedVolumes;

        return volumes;
    }

    /**
     * Returns null only when the whole reflective walk fails, which is what makes loadVolumes fall
     * back to the legacy listing.
     */
    public ArrayList<SDVolume> listVolumesFromStorageManager(Context context) {
        ArrayList<SDVolume> mountedVolumes = new ArrayList<>();
        if (context == null) {
            return mountedVolumes;
        }

        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            List<?> volumes = (List)StorageManager.class.getMethod("getVolumes")
                    .invoke(storageManager);

            for (Object obj : volumes) {
                VolumeInfoRecord volumeInfo;
                try {
                    // Only a missing VolumeInfo class ends up here; skipping lets the remaining
                    // volumes still be listed.
                    volumeInfo = readVolumeInfo(context, obj);
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }

                SDVolume vol = volumeInfo.sdVolume;
                if (vol == null) {
                    continue;
                }
                VolumeInfoRecord.DiskInfo diskInfo = volumeInfo.diskInfo;
                // The disk description wins over the filesystem label. For example, a volume with
                // no disk takes fsLabel, and a disk whose description reads null also falls back
                // to fsLabel.
                String label = diskInfo != null ? diskInfo.description : null;
                if (label == null) {
                    label = volumeInfo.fsLabel;
                }

                vol.mUserLabel = label;
                vol.mIsSd = diskInfo != null && diskInfo.isSd;
                vol.mIsUsb = diskInfo != null && diskInfo.isUsb;

                // A volume without a path reads as "", and new File("").exists() is false, so it
                // is dropped here.
                if (vol.getPath() == null || !new File(vol.getPath()).exists()) {
                    continue;
                }

                // only volumes in the mounted state
                if (volumeInfo.state != 2) {
                    continue;
                }

                // Emulated volumes go to the front, so with emulated A then B the list starts B,
                // A, followed by the other volumes in platform order.
                if (vol.mEmulated) {
                    mountedVolumes.add(0, vol);
                } else {
                    mountedVolumes.add(vol);
                }

            }
        } catch (Exception e) {
            Logger.error(VolumeManager.class.getName(), "getStorageVolumes error");
            e.printStackTrace();
            return null;
        }
        return mountedVolumes;

    }

    public ArrayList<SDVolume> listVolumesLegacy(Context context) {

        ArrayList<SDVolume> storageVolumeList = new ArrayList<SDVolume>();

        if (context == null) {
            return storageVolumeList;
        }

        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);

        try {
            // getVolumeList returns an array of StorageVolume objects, read here with the same
            // helper as the newer path.
            Object[] list = (Object[]) StorageManager.class.getMethod("getVolumeList")
                    .invoke(storageManager);
            for (Object obj : list) {
                // A missing StorageVolume class throws out of the loop, so the whole legacy
                // listing returns null rather than a partial list.
                SDVolume storageVolume = readStorageVolume(obj);
                Logger.info(getClass().getName(), storageVolume.toString());

                if (storageVolume.getPath() == null
                        || !new File(storageVolume.getPath()).exists()) {
                    continue;
                }

                // A null mState fails equalsIgnoreCase and is logged as removed, whatever its
                // actual state.
                if ("mounted".equalsIgnoreCase(storageVolume.mState)) {
                    Logger.info(getClass().getName(), storageVolume.getPath()
                            + " add storageVolumeList");
                    storageVolumeList.add(storageVolume);
                } else {
                    Logger.info(getClass().getName(), storageVolume.getPath()
                            + " not add storageVolumeList because mState is removed");
                }
            }

        } catch (Exception e) {
            Logger.error(VolumeManager.class.getName(), "getStorageVolumeList error");
            e.printStackTrace();
            return null;
        }
        return storageVolumeList;

    }

    public long[] getSpace(StatFs statFs, SDVolume volume) {

        if (statFs != null) {
            // blockSize is a long, so each product is computed in long arithmetic: 4096-byte
            // blocks with 1,000,000 total and 250,000 available give {4096000000, 1024000000}
            // bytes as {total, available}.
            long blockSize = statFs.getBlockSize();
            return new long[] {
                    blockSize * statFs.getBlockCount(),
                    blockSize * statFs.getAvailableBlocks()
            };
        }
        return null;
    }

    public long[] getVolumeSpace(SDVolume volume) {
        // Only emulated volumes are measured. Others, and paths StatFs rejects with
        // IllegalArgumentException, report {0, 0}.
        if (volume.mEmulated) {
            try {
                StatFs statFs = new StatFs(volume.getPath());
                return getSpace(statFs, volume);
            } catch (IllegalArgumentException e) {
            }
        }

        return new long[] { 0, 0 };
    }

    public List<String> getVolumePaths(boolean refresh) {
        List<String> volumePaths = new ArrayList<String>();
        // getMountedVolumes never returns null, so the loop is always safe; with refresh true this
        // also replaces the cached list.
        ArrayList<SDVolume> volumes = getMountedVolumes(refresh);
        for (SDVolume volume : volumes) {
            volumePaths.add(volume.getPath());
        }
        return volumePaths;
    }

}
