package com.ixtefen.downloadfileclient.core;

/**
 * Stands for a task of the maker's download client library (not served): a title, an address
 * and its state (2 waiting to start).
 */
public class DownloadTask {
    public final String title;
    public final String url;
    public final int state;

    public DownloadTask(String title, String url) {
        this(title, url, 0);
    }

    public DownloadTask(String title, String url, int state) {
        this.title = title;
        this.url = url;
        this.state = state;
    }
}
