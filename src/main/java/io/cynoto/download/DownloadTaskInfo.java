package io.cynoto.download;

/**
 * One row of download_task: an APK download with its size, progress, status and local file.
 */
public class DownloadTaskInfo {

    private String url;
    private String size;
    private String name;
    private String packageName;
    private String iconUrl;
    private int progress;
    private int status;
    private String localPath;
    private int versionCode;
    private String versionName;
    private int appId;

    public DownloadTaskInfo(String url, String size, String name, String packageName, String iconUrl, int progress, int status,
            String localPath, int versionCode, String versionName, int appId) {
        this.url = url;
        this.size = size;
        this.name = name;
        this.packageName = packageName;
        this.iconUrl = iconUrl;
        this.progress = progress;
        this.status = status;
        this.localPath = localPath;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.appId = appId;
    }

    public String getUrl() {
        return url;
    }

    public String getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getAppId() {
        return appId;
    }
}
