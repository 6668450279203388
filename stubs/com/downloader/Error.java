// Stand-in for PRDownloader's Error (com.downloader.Error): not served by any registry.
package com.downloader;

public class Error {
    public final boolean isServerError;
    public final boolean isConnectionError;
    public final String message;

    Error(boolean isServerError, boolean isConnectionError, String message) {
        this.isServerError = isServerError;
        this.isConnectionError = isConnectionError;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Error{server=" + isServerError + ", connection=" + isConnectionError + ", " + message + "}";
    }
}
