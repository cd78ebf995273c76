package io.cynoto.download;

/**
 * One row of download_thread: the byte range a download thread fetches and how much of it is done.
 * Its name column holds the local file the range is written to.
 */
public class DownloadThreadInfo {

    private String name;
    private long startPos;
    private long endPos;
    private long completeSize;
    private String url;
    private int status;

    public DownloadThreadInfo(String name, long startPos, long endPos, long completeSize, String url) {
        this.name = name;
        this.startPos = startPos;
        this.endPos = endPos;
        this.completeSize = completeSize;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getLocalPath() {
        return name;
    }

    public long getStartPos() {
        return startPos;
    }

    public long getEndPos() {
        return endPos;
    }

    public long getCompleteSize() {
        return completeSize;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "DownloadThreadInfo [" + name + ", " + startPos + "-" + endPos + ", " + completeSize + ", " + url + "]";
    }
}
