// Stand-in for PRDownloader's OnPauseListener (com.downloader.OnPauseListener): not served by any registry.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
