package com.ixtefen.downloadfileclient.store;

/**
 * Stands for the maker's download client's file entry (not served): a file being downloaded,
 * where it goes and the network it may use (1: any).
 */
public class DownloadFileEntry {
    public final String url;
    public final String savePath;
    public final int networkType;

    public DownloadFileEntry(String url, String savePath, int networkType) {
        this.url = url;
        this.savePath = savePath;
        this.networkType = networkType;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DownloadFileEntry && url.equals(((DownloadFileEntry) other).url)
                && savePath.equals(((DownloadFileEntry) other).savePath) && networkType == ((DownloadFileEntry) other).networkType;
    }

    @Override
    public int hashCode() {
        return url.hashCode() * 31 + savePath.hashCode() + networkType;
    }
}
