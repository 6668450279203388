package com.vallaria.mhdd.filedata;

/**
 * Marker interface with no methods; scanLargeFiles only needs an instance of it.
 */
public interface CacheScanListener {
}
