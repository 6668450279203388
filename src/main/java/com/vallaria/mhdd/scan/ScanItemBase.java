/*
 * Package-private fields that CleanEvent's requery property accessors read and write directly.
 */
package com.vallaria.mhdd.scan;

abstract class ScanItemBase {
    String text;
    int type;
    String name;
    int id;
    float weight;
    String data;
    int fileCount = 0;
    long totalLength = 0;
    String link;
    String prompt;
    String appName;
    String extra;
}
