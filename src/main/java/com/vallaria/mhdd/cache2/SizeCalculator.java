/*
 * Adds up the signalSize of every bean in a list; an empty list gives 0, and a null list throws.
 */
package com.vallaria.mhdd.cache2;

import com.vallaria.mhdd.bean.CacheGbBean;

import java.util.ArrayList;

public class SizeCalculator {

    public static long sumSignalSize(ArrayList<CacheGbBean> list) {
        long result = 0L;
        for (CacheGbBean bean : list) {
            result += bean.getSignalSize();
        }

        return result;
    }
}
