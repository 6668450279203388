// Stand-in for PRDownloader's OnDownloadListener (shrunk to com.downloader.c, written c_2): not served by any registry.
package com.downloader;

public interface c_2 {
    /** onDownloadComplete */
    void a();

    /** onError */
    void b(a error);
}
