/*
 * Stand-in for RxDownload 1.x (zlc.season.rxdownload), written from the app's calls.
 */
package zlc.season.rxdownload.entity;

/**
 * 一次下载进度：已下载字节数与总字节数；服务器不给长度（分块传输）时 isChunked 为 true，总长未知。
 */
public class DownloadStatus {

    public boolean isChunked;
    private final long downloadSize;
    private final long totalSize;

    public DownloadStatus(boolean isChunked, long downloadSize, long totalSize) {
        this.isChunked = isChunked;
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * 下载百分比，如 "42%"；总长未知时为 "0%"。
     */
    public String getPercent() {
        return (totalSize > 0 ? downloadSize * 100 / totalSize : 0) + "%";
    }
}
