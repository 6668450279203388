package com.vallaria.mhdd.databaseclean;

import org.xutils.db.annotation.Table;

/**
 * Row of the garbage_ad table: the path rules for one app's ad files, in the columns of garbage_cache
 * (xUtils reads the columns of the superclass too).
 */
@Table(name = "garbage_ad", onCreated = "")
public class GarbageAD extends GarbageCache {
}
