/*
 * Helpers for copying a bundled database asset, parsing integers, and turning byte counts into
 * text. The format methods pick a binary unit from floor(log base 1024 of the size), index
 * "KMGTPE" with it, and divide by 1024 raised to that power. The getDisplay* trio uses the same 1
 * MB to 100 MB window, so a value from getDisplaySizeValue goes with the unit from getDisplayUnit.
 */
package com.vallaria.mhdd.util;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class FileSizeUtils {
    /**
     * Copies the asset with this name into the app's databases directory once; an existing file is
     * never overwritten. A copy that fails is deleted, so a later call copies again.
     */
    public static void copyDbFile(Context ctx, String name) {
        String dbDir = ctx.getFilesDir().getParent() + "/databases";
        File file = new File(dbDir + "/" + name);
        InputStream input = null;
        FileOutputStream fos = null;
        try {
            File db = new File(dbDir);
            LogUtils.i("copyDbFile", "db file path:" + file.getAbsolutePath());
            if (!db.exists()) {
                db.mkdirs();
            }
            if (!file.exists()) {
                LogUtils.i("copyDbFile", "db file create!!");
                // The empty file is created before the asset is opened; if the open or the copy
                // fails, the catch deletes it.
                file.createNewFile();
                input = ctx.getAssets().open(name);
                fos = new FileOutputStream(file);
                int len = -1;
                byte[] bytes = new byte[1024];
                while ((len = input.read(bytes)) != -1) {
                    fos.write(bytes, 0, len);
                }
                fos.flush();
            } else {
                LogUtils.i("copyDbFile", "db file is exists return!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        } finally {
            try {
                if(input != null){
                    input.close();
                }
                if(fos != null){
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns defaultValue for null, empty or non-numeric input; values outside the int range also
     * fall back to defaultValue.
     */
    public static int parseIntOrDefault(String value, int defaultValue) {
        int result = defaultValue;
        if (!TextUtils.isEmpty(value)) {
            try {
                result = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns 100 minus the share remainBytes takes of totalBytes, floored to a whole percent, for
     * example 30 of 200 gives 85. A share below 1 is raised to 1, so the result is at most 99; a
     * total of 0 returns 0.
     */
    public static int getRemainPercent(long remainBytes, long totalBytes) {
        if (totalBytes == 0L) {
            return 0;
        } else {
            long occupyPercent = 100L * remainBytes / totalBytes;
            if (occupyPercent == 0L) {
                occupyPercent = 1L;
            }

            return (int) (100L - occupyPercent);
        }
    }

    /**
     * Example: 1536 gives exp 1 and "2 KB", since %.0f rounds 1.5 up. 1610612736 gives exp 3 and,
     * from the GB step on, one decimal: "1.5 GB".
     */
    public static String formatBytes(long size) {
        if (size < 1024) {
            return String.valueOf(size) + " B";
        } else {
            double value = size;
            int exp = (int) (Math.log(value) / Math.log(1024.0D));
            String pre = "" + "KMGTPE".charAt(exp - 1);
            return String.format(Locale.US, exp < 3 ? "%.0f %sB" : "%.1f %sB", value / Math.pow(1024.0D, exp), pre);
        }
    }

    /**
     * Zero or negative sizes keep exp 0 and print the raw number. Formatting uses the default
     * locale, so the decimal separator can be a comma. Example: 1536 gives "1.5".
     */
    public static String formatBytesValue(long size) {
        int exp = 0;
        if (size > 0L) {
            exp = (int) (Math.log(size) / Math.log(1024.0D));
        }

        double divisor = Math.pow(1024.0D, exp);
        return String.format("%.1f", size / divisor);
    }

    /**
     * 格式化大小，返回字符串，尾部带单位
     */
    public static String formatBytesWithUnit(long size) {
        // Same as formatBytes, but always without decimals: 1.5 GB prints as "2 GB".
        if (size < 1024) {
            return String.valueOf(size) + " B";
        } else {
            double value = size;
            int exp = (int) (Math.log(value) / Math.log(1024.0D));
            String pre = "" + "KMGTPE".charAt(exp - 1);
            return String.format(Locale.US, "%.0f %sB", value / Math.pow(1024.0D, exp), pre);
        }
    }

    /**
     * Sizes 0 to 1023 give "B".
     */
    public static String getSizeUnit(long size) {
        if (size == 0L) {
            return "B";
        } else if (size < 1024L) {
            return "B";
        } else {
            int exp = (int) (Math.log(size) / Math.log(1024.0D));
            String pre = "" + "KMGTPE".charAt(exp - 1);
            return pre + "B";
        }
    }

    /**
     * Example: 5,000,000 bytes is inside the window and gives "4882"; 200 MB gives "200.0" from
     * formatBytesValue.
     */
    public static String getDisplaySizeValue(long size) {
        //1MB到100MB之间以KB为单位显示，取整数，无小数点;
        if (size > 104857600L || size < 1048576L) {
            return formatBytesValue(size);
        } else {
            return "" + (int) (size / 1024L);
        }
    }

    public static String getDisplaySize(long size) {
        //1MB到100MB之间以KB为单位显示，取整数，无小数点;
        if (size > 104857600L || size < 1048576L) {
            return formatBytes(size);
        } else {
            return (int) (size / 1024L) + "KB";
        }
    }

    /**
     * Returns "KB" exactly where getDisplaySizeValue switches to whole kilobytes, so the value and
     * unit agree.
     */
    public static String getDisplayUnit(long size) {
        //1MB到100MB之间以KB为单位显示;
        if (size > 104857600L || size < 1048576L) {
            return getSizeUnit(size);
        } else {
            return "KB";
        }
    }
}
