/*
 * Holds shared type codes, state values and two lookup tables for classifying cleanable items.
 * AndroidDataCleaner tags its entries with parentTypeTwo, and CacheItemFactory tags its entries
 * with SubTypeProcess.
 */
package com.vallaria.mhdd.cache2;

import java.util.HashMap;
import java.util.HashSet;

public class CacheConfig {


    /**
     * Sub type that CacheItemFactory sets on every process and service item.
     */
    public final static int SubTypeProcess = 1001;
    public static final int typesPrimary[] = {101, 102, 103, 104, 105,106};

    public static final int typesExtra[] = {201, 202, 203, 205,206};


    /**
     * These are mutable static ints rather than constants, so a reassignment anywhere changes the
     * value for every reader.
     */
    public static int typeCache = 100;
    public static int typeApk = 101;
    public static int typeLog = 102;
    public static int typeResidue = 103;
    public static int typeMemory = 104;


    public static int parentTypeOne = 1;
    public static int parentTypeTwo = 2;
    public static int parentTypeThree = 3;
    public static int parentTypeFour = 4;
    public static int parentTypeFive = 5;
    public static int parentTypeSix = 6;
    public static int parentTypeSeven = 7;

    public static  int stateReady = 1;
    public static  int stateIdle = 0;
    public static  int stateNone = -1;

    /**
     * Maps a sub type code to a parent type code, filled once when the class loads.
     */
    public static final HashMap<Integer, Integer> subTypeToParent = new HashMap<>();

    static {
        subTypeToParent.put(113, 39);
        subTypeToParent.put(100, 5);
        subTypeToParent.put(106, 4);
        subTypeToParent.put(117, 4);
        subTypeToParent.put(105, 4);
        subTypeToParent.put(115, 3);
        subTypeToParent.put(109, 3);
        subTypeToParent.put(116, 5);
    }


    /**
     * Package names collected in a set when the class loads; HashSet lookups are exact and
     * case-sensitive.
     */
    public static final HashSet<String> whitelistPackages = new HashSet<>();

    static {
        whitelistPackages.add("com.android.manager.timecompon");
        whitelistPackages.add("com.android.systemoptimizer");
        whitelistPackages.add("com.android.systempermmanager");
        whitelistPackages.add("com.tanyu.salesstatistics");
        whitelistPackages.add("com.brother.android.powermanager");
    }

}
