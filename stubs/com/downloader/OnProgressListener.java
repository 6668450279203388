// Stand-in for PRDownloader's OnProgressListener (com.downloader.OnProgressListener): not served by any registry.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
