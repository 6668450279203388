/*
 * Contract for scanners that emit, as a Flowable, the files found for a list of ScanTask rules.
 */
package com.vallaria.mhdd.filedata;

import com.vallaria.mhdd.scan.ScanTask;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

public interface FileScanner {

    Flowable<File> scan(List<ScanTask> rules);

}
