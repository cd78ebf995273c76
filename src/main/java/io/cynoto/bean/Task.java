/*
 * Holds one task as a serializable bean: the app listing it promotes, its reward and label data,
 * and its progress through phases. Most members only store and return values. A few derive
 * results: getInstallInfos parses the raw installInfo strings once and caches the parsed list,
 * getCompleteTime turns the stored date text into a day count, and getStatus and getType map
 * stored codes to enums on each call. getClickAction builds the action that opens the app info
 * screen for this task's id, and compareTo sorts by the taskPack label.
 */
package io.cynoto.bean;

import android.text.TextUtils;

import io.cynoto.constant.AppType;
import io.cynoto.third.viewbuilder.click.ActionType;
import io.cynoto.app.AppState;
import io.cynoto.ui.activity.appinfo.AppInfoActivity;
import io.cynoto.ui.view.ClickAction;
import io.cynoto.util.DateUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Task implements Serializable, Comparable<Task> {
    public static final int UI_TYPE_NORMAL = 0;
    public static final int UI_TYPE_LUXURY = 1;
    /**
     * Fixed so that serialized Task objects stay readable as long as the field layout is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;
    // app data
    private String appInfo;// 额外信息
    private int apkRating;// 应用评级
    private String apkSizeDesc;// 应用大小描述
    private String apkDownloadTimesCn;// 下载量中文描述
    private String apkVersionName;// apk版本号名
    private String apkMinSdk;// 客户端最低sdk版本号
    private int apkSize;// apk大小
    // task data
    private ArrayList<String> labels;
    private int newDays;
    private int newScores;
    private String ingLabel;// 进行中任务的标签
    private String ingLabelColor;
    private String brief;
    private int id;
    private int actionId;
    private String name; // task name
    private int resourceId;
    private int totalScore;
    private String link;
    private int activeTime;
    private int isFinishedToday;
    private String headImg;
    private String detailImg;
    private String icon;
    private ArrayList<String> screenShots;
    private String detail;
    private String type;
    private String taskDesc;
    private Object params;
    /**
     * Raw install entries, each expected as three comma-separated parts; getInstallInfos parses
     * them.
     */
    private ArrayList<String> installInfo;
    /**
     * Parsed form of installInfo, filled lazily on the first getInstallInfos call that finds it
     * null.
     */
    private ArrayList<InstallInfo> installInfos;
    private int completePercent;
    private String apkLikeCountDesc;
    private int apkLikeCount;
    private String apkPackage;
    private int apkType;
    private int apkId;
    private int apkDownloadTimes;// 下载数
    private int apkCommentCount;
    private int uiType;
    private String updateContent;
    // processing data
    private String taskPack;
    private int status;// new 0 in-progress 1 finished 2
    /**
     * Kept as "yyyy-MM-dd" text; getCompleteTime parses it with that pattern.
     */
    private String completeTime;
    /**
     * Per-phase entries, indexed by the drawPackId passed to canDrawReward.
     */
    private ArrayList<PhaseDesc> phaseDescs;
    private int phase;
    private int phaseCount;
    private String phaseDesc;
    private int phaseScore;

    /**
     * Returns true only when drawPackId is a valid index and that phase's status is 1. A null
     * list, a negative index or an index past the end returns false instead of throwing; with 3
     * phases, index 3 gives false.
     */
    public boolean canDrawReward(int drawPackId) {
        if (phaseDescs == null || phaseDescs.size() <= drawPackId || drawPackId < 0) {
            return false;
        }
        return phaseDescs.get(drawPackId).getStatus() == 1;
    }

    /**
     * Orders by the taskPack label alone. An empty or null label on either side compares as 0.
     * Among non-empty labels, a "已完成" task sorts after any other label, such as "去完成"; all
     * other pairs compare as 0.
     */
    @Override
    public int compareTo(Task o) {
        if (TextUtils.isEmpty(this.getTaskPack()) || TextUtils.isEmpty(o.getTaskPack())) {
            return 0;
        }

        boolean thisDone = this.getTaskPack().equals("已完成");
        boolean otherDone = o.getTaskPack().equals("已完成");
        if (thisDone == otherDone) {
            return 0;
        }
        // Returning 1 for the finished side moves it later in an ascending sort, so [已完成, 去完成]
        // sorts to [去完成, 已完成].
        return thisDone ? 1 : -1;
    }

    public int getActionId() {
        return actionId;
    }

    public int getActiveTime() {
        return activeTime;
    }

    public int getApkCommentCount() {
        return apkCommentCount;
    }

    public int getApkDownloadTimes() {
        return apkDownloadTimes;
    }

    public String getApkDownloadTimesCn() {
        return apkDownloadTimesCn;
    }

    public int getApkId() {
        return apkId;
    }

    public int getApkLikeCount() {
        return apkLikeCount;
    }

    public String getApkLikeCountDesc() {
        return apkLikeCountDesc;
    }

    public String getApkMinSdk() {
        return apkMinSdk;
    }

    public String getApkPackage() {
        return apkPackage;
    }

    public int getApkRating() {
        return apkRating;
    }

    public int getApkSize() {
        return apkSize;
    }

    public String getApkSizeDesc() {
        return apkSizeDesc;
    }

    public int getApkType() {
        return apkType;
    }

    public String getApkVersionName() {
        return apkVersionName;
    }

    public String getAppInfo() {
        return appInfo;
    }

    public String getBrief() {
        return brief;
    }

    /**
     * Builds a new ClickAction on each call. It passes actionId as text, the ACTIVITY action type,
     * AppInfoActivity's class name, an argument carrying this task's id (id 42 gives "id=42") and
     * the shared AppState.itemClickMonitor.
     */
    public ClickAction getClickAction() {
        return new ClickAction(String.valueOf(actionId), ActionType.ACTIVITY.getValue(), AppInfoActivity.class.getName(),
                "id=" + Task.this.id, AppState.itemClickMonitor);
    }

    public int getCompletePercent() {
        return completePercent;
    }

    /**
     * Despite its name, returns the day count that DateUtils.daysBetween gives between
     * completeTime and now, as text, not the stored date. A null completeTime returns null. Text
     * that does not match "yyyy-MM-dd" is logged and "0" is returned. A new parser is made on each
     * call.
     */
    public String getCompleteTime() {
        int days = 0;
        SimpleDateFormat index0 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            if (completeTime == null)
                return null;
            Date completeDate = index0.parse(completeTime);
            Date nowdate = Calendar.getInstance().getTime();
            days = DateUtils.daysBetween(completeDate, nowdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf(days);
    }

    public String getDetail() {
        return detail;
    }

    public String getDetailImg() {
        return detailImg;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getIngLabel() {
        return ingLabel;
    }

    public String getIngLabelColor() {
        return ingLabelColor;
    }

    public List<String> getInstallInfo() {
        return installInfo;
    }

    public List<InstallInfo> getInstallInfos() {
        // Parsing runs only while the cache is null and raw entries exist; later calls return the
        // cached list unchanged. A null raw list returns null. Each entry is split on commas, and
        // only entries with exactly three parts are kept, so "a,b,123" becomes InstallInfo("a",
        // "b", 123). "a,b" is skipped, and so is "a,b,", because split drops trailing empty parts.
        // A third part that is not a number throws NumberFormatException.
        if (installInfos == null && installInfo != null) {
            installInfos = new ArrayList<InstallInfo>();
            for (String info : installInfo) {
                String[] infos = info.split(",");
                if (infos.length == 3) {
                    InstallInfo item = new InstallInfo(infos[0], infos[1], Long.parseLong(infos[2]));
                    installInfos.add(item);
                }
            }
        }
        return installInfos;
    }

    public int getIsFinishedToday() {
        return isFinishedToday;
    }

    public ArrayList<String> getLabels() {
        return labels;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public int getNewDays() {
        return newDays;
    }

    public int getNewScores() {
        return newScores;
    }

    public Object getParams() {
        return params;
    }

    public int getPhase() {
        return phase;
    }

    public int getPhaseCount() {
        return phaseCount;
    }

    public String getPhaseDesc() {
        return phaseDesc;
    }

    public List<PhaseDesc> getPhaseDescs() {
        return phaseDescs;
    }

    public int getPhaseScore() {
        return phaseScore;
    }

    public int getResourceId() {
        return resourceId;
    }

    public List<String> getScreenShots() {
        return screenShots;
    }

    /**
     * Converts the stored code on each call; any code other than 0, 1 or 2 yields null.
     */
    public TaskStatus getStatus() {
        return TaskStatus.getByValue(status);
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public String getTaskPack() {
        return taskPack;
    }

    public int getTotalScore() {
        return totalScore;
    }

    /**
     * Converts the stored text through AppType.getByValue on each call.
     */
    public AppType getType() {
        return AppType.getByValue(type);
    }

    public int getUiType() {
        return uiType;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setActiveTime(int activeTime) {
        this.activeTime = activeTime;
    }

    public void setApkCommentCount(int apkCommentCount) {
        this.apkCommentCount = apkCommentCount;
    }

    public void setApkDownloadTimes(int apkDownloadTimes) {
        this.apkDownloadTimes = apkDownloadTimes;
    }

    public void setApkDownloadTimesCn(String apkDownloadTimesCn) {
        this.apkDownloadTimesCn = apkDownloadTimesCn;
    }

    public void setApkId(int apkId) {
        this.apkId = apkId;
    }

    public void setApkLikeCount(int apkLikeCount) {
        this.apkLikeCount = apkLikeCount;
    }

    public void setApkLikeCountDesc(String apkLikeCountDesc) {
        this.apkLikeCountDesc = apkLikeCountDesc;
    }

    public void setApkMinSdk(String apkMinSdk) {
        this.apkMinSdk = apkMinSdk;
    }

    public void setApkPackage(String apkPackage) {
        this.apkPackage = apkPackage;
    }

    public void setApkRating(int apkRating) {
        this.apkRating = apkRating;
    }

    public void setApkSize(int apkSize) {
        this.apkSize = apkSize;
    }

    public void setApkSizeDesc(String apkSizeDesc) {
        this.apkSizeDesc = apkSizeDesc;
    }

    public void setApkType(int apkType) {
        this.apkType = apkType;
    }

    public void setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCompletePercent(int completePercent) {
        this.completePercent = completePercent;
    }

    /**
     * The value must follow "yyyy-MM-dd" for getCompleteTime to parse it.
     */
    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDetailImg(String detailImg) {
        this.detailImg = detailImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIngLabel(String ingLabel) {
        this.ingLabel = ingLabel;
    }

    public void setIngLabelColor(String ingLabelColor) {
        this.ingLabelColor = ingLabelColor;
    }

    /**
     * Replaces only the raw list; a parsed list already cached in installInfos is kept.
     */
    public void setInstallInfo(ArrayList<String> installInfo) {
        this.installInfo = installInfo;
    }

    public void setIsFinishedToday(int isDone) {
        this.isFinishedToday = isDone;
    }

    public void setLabels(ArrayList<String> labels) {
        this.labels = labels;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewDays(int newDays) {
        this.newDays = newDays;
    }

    public void setNewScores(int newScores) {
        this.newScores = newScores;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public void setPhaseCount(int phaseCount) {
        this.phaseCount = phaseCount;
    }

    public void setPhaseDesc(String phaseDesc) {
        this.phaseDesc = phaseDesc;
    }

    public void setPhaseDescs(ArrayList<PhaseDesc> phaseDescs) {
        this.phaseDescs = phaseDescs;
    }

    public void setPhaseScore(int phaseScore) {
        this.phaseScore = phaseScore;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setScreenShots(ArrayList<String> screenShots) {
        this.screenShots = screenShots;
    }

    /**
     * Takes the raw code, while getStatus returns the enum mapped from it.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public void setTaskPack(String taskPack) {
        this.taskPack = taskPack;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * Takes raw text, while getType returns the AppType looked up from it.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }
}
