package io.cynoto.ui.activity.task;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import io.cynoto.CynoToApp;
import io.cynoto.R;
import io.cynoto.StartSupport;
import io.cynoto.app.AppState;
import io.cynoto.bean.ItemAction;
import io.cynoto.constant.PrefKey;
import io.cynoto.dao.DaoManager;
import io.cynoto.data.source.DataManager;
import io.cynoto.download.DownloadManager2;
import io.cynoto.download.DownloadService;
import io.cynoto.download.DownloadTaskInfo;
import io.cynoto.download.DownloadThreadInfo;
import io.cynoto.downloaddb.DownloadDao2;
import io.cynoto.downloaddb.DownloadDbHelper;
import io.cynoto.manager.TaskManager;
import io.cynoto.model.TaskReport;
import io.cynoto.service.CynoToService;
import io.cynoto.task.ConfirmStatus;
import io.cynoto.task.EventKind;
import io.cynoto.task.InstallAction;
import io.cynoto.task.RecordType;
import io.cynoto.ui.activity.appinfo.AppInfoActivity;
import io.cynoto.ui.activity.appinfo.TaskAppealActivity;
import io.cynoto.ui.activity.down.DownActivity;
import io.cynoto.util.PrefsStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The earn part as a logged-in user meets it, against the stand-in backend: the task list, a task's detail, its APK
 * download (a ranged resume, a failed one), the download manager, the install broadcast, a task app's run time, the
 * appeal.
 */
@RunWith(RobolectricTestRunner.class)
// AppStatis (a run of the app in front) reads Robolectric's clock, which the run-time test moves on
@Config(application = CynoToApp.class, instrumentedPackages = "io.cynoto.bean.AppStatis")
public class TasksTest {
    private static StartSupport servers;
    private static int users;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StartSupport.startServers();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    /**
     * A fresh user saved as the app's login saves it (its requests sign in on the first 401), on a Wi-Fi network, with
     * the set-up the home screen does for a logged-in user: app state, the download service bound.
     */
    private static void loggedIn() throws Exception {
        loggedIn(servers);
    }

    public static void loggedIn(StartSupport servers) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String phone = "1380000" + String.format("%04d", ++users);
        servers.registerUser(phone, "secret123");
        PrefsStore.putBooleanPref(PrefKey.FIRST_IN.getKey(), false);
        PrefsStore.putBooleanPref(PrefKey.IS_LOGIN.getKey(), true);
        PrefsStore.putStringPref(PrefKey.USER_PHONE.getKey(), phone);
        PrefsStore.putStringPref(PrefKey.USER_PWD.getKey(), "secret123");
        java.lang.reflect.Field session = AppState.class.getDeclaredField("sessionId");
        session.setAccessible(true);
        session.set(null, null);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        WifiInfo hotspot = ShadowWifiInfo.newInstance();
        shadowOf(hotspot).setSSID("HiWiFi");
        shadowOf(hotspot).setBSSID("02:00:00:00:00:01");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(hotspot);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppState.resetInitialized();
        AppState.initialize(app);
        Intent bind = new Intent(app, DownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, DownloadService.class),
                Robolectric.buildService(DownloadService.class, bind).create().get().onBind(bind));
        DownloadManager2.getInstance().bindService(app);
        TaskManager.instance.refreshAll();
        assertTrue(StartSupport.idleUntil(() -> TaskManager.instance.findTask(101) != null, 8000));
    }

    private static Activity open(Class<? extends Activity> type, String taskId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (taskId != null) {
            intent.putExtra("id", taskId);
        }
        return StartSupport.open(intent);
    }

    @Test
    public void taskListShowsTheBackendsNewTasks() throws Exception {
        loggedIn();
        Activity list = open(TaskListActivity.class, null);
        ListView newTasks = list.findViewById(R.id.activity_task_mtlv);
        assertTrue(StartSupport.idleUntil(() -> newTasks.getAdapter() != null && newTasks.getAdapter().getCount() > 0, 5000));
        assertTrue(StartSupport.screen(list).contains("Notes"));
        // laid out again, a row is recycled
        android.view.View row = newTasks.getAdapter().getView(0, null, newTasks);
        assertEquals(row, newTasks.getAdapter().getView(0, row, newTasks));
    }

    @Test
    public void taskDetailShowsTheTaskAndItsLaterPhases() throws Exception {
        loggedIn();
        Activity detail = open(AppInfoActivity.class, "103");
        assertFalse(detail.isFinishing());
        assertEquals("Reader", ((TextView) detail.findViewById(R.id.app_name)).getText().toString());
        // phase 0 is the install; the screen lists the two after it
        assertEquals(2, ((android.view.ViewGroup) detail.findViewById(R.id.step)).getChildCount());
    }

    @Test
    public void downloadFromTheDetailFetchesTheApkAndTheManagerListsIt() throws Exception {
        loggedIn();
        Activity detail = open(AppInfoActivity.class, "101");
        String link = TaskManager.instance.findTask(101).getLink();
        detail.findViewById(R.id.download).performClick();
        DownloadDbHelper db = DownloadDbHelper.getInstance(detail);
        assertTrue(StartSupport.idleUntil(() -> db.getTaskStatus(link) == 516, 10000));
        File apk = new File(DownloadDao2.getInstance(detail).queryTask(link).getLocalPath());
        assertArrayEquals(fetch(link), Files.readAllBytes(apk.toPath()));

        Activity manager = open(DownActivity.class, null);
        assertTrue(StartSupport.screen(manager).contains("Notes"));
        assertTrue(StartSupport.screen(manager).contains("100%"));
    }

    @Test
    public void aServerItemsDownloadActionFetchesTheTasksApk() throws Exception {
        loggedIn();
        Activity screen = open(DownActivity.class, null); // the screen the item is tapped on
        String link = TaskManager.instance.findTask(101).getLink();
        ItemAction item = new ItemAction();
        item.setType("download");
        item.setUri("101");
        item.toClickAction("Notes").perform();
        assertTrue(StartSupport.idleUntil(() -> DownloadDbHelper.getInstance(screen).getTaskStatus(link) == 516, 10000));
    }

    @Test
    public void aFailedDownloadLeavesTheDetailOfferingToContinueWhichResumesIt() throws Exception {
        loggedIn();
        // the task's APK link: its size is given, its transfer (a Range request) fails (404) until the link is back
        io.cynoto.bean.Task task = TaskManager.instance.findTask(102);
        String apk = task.getLink();
        AtomicBoolean back = new AtomicBoolean();
        HttpServer link = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        link.createContext("/", ex -> {
            ex.getResponseHeaders().set("Location", apk);
            ex.sendResponseHeaders(back.get() || !ex.getRequestHeaders().containsKey("Range") ? 302 : 404, -1);
            ex.close();
        });
        link.start();
        task.setLink("http://127.0.0.1:" + link.getAddress().getPort() + "/102.apk");
        Activity detail = open(AppInfoActivity.class, "102");
        detail.findViewById(R.id.download).performClick();
        DownloadDbHelper db = DownloadDbHelper.getInstance(detail);
        assertTrue(StartSupport.idleUntil(() -> db.getTaskStatus(task.getLink()) == 517, 10000));
        TextView button = detail.findViewById(R.id.download_text);
        assertTrue(StartSupport.idleUntil(() -> detail.getString(R.string.downloadvoucher_pause_continue)
                .contentEquals(button.getText()), 5000));
        back.set(true);
        detail.findViewById(R.id.download).performClick();
        assertTrue(StartSupport.idleUntil(() -> db.getTaskStatus(task.getLink()) == 516, 10000));
        link.stop(0);
    }

    @Test
    public void aPausedDownloadResumesFromItsSavedRange() throws Exception {
        loggedIn();
        Application app = RuntimeEnvironment.getApplication();
        String link = TaskManager.instance.findTask(102).getLink();
        byte[] all = fetch(link);
        // as a download paused before a restart leaves it: the first part on disk, its thread row, status paused
        File part = new File(app.getExternalFilesDir(null), "org.example.weather_1.org");
        try (FileOutputStream out = new FileOutputStream(part)) {
            out.write(Arrays.copyOf(all, 1000));
            out.getChannel().truncate(all.length);
        }
        DownloadDao2 dao = DownloadDao2.getInstance(app);
        dao.insertTask(new DownloadTaskInfo(link, String.valueOf(all.length), "Weather", "org.example.weather", null, 1, 515,
                part.getPath(), 1, "1.0", 102));
        dao.insertThread(new DownloadThreadInfo(part.getPath(), 0, all.length - 1, 1000, link));

        Activity manager = open(DownActivity.class, null);
        ListView rows = find(manager.getWindow().getDecorView(), ListView.class);
        int row = 0;
        while (!link.equals(((io.cynoto.bean.Down) rows.getAdapter().getItem(row)).getLink())) {
            row++;
        }
        rows.getAdapter().getView(row, null, rows).findViewById(R.id.item_pause).performClick();
        DownloadDbHelper db = DownloadDbHelper.getInstance(app);
        assertTrue(StartSupport.idleUntil(() -> db.getTaskStatus(link) == 516, 10000));
        assertArrayEquals(all, Files.readAllBytes(new File(dao.queryTask(link).getLocalPath()).toPath()));
    }

    @Test
    public void packageAddedConfirmsTheInstallAndReportsIt() throws Exception {
        loggedIn();
        install(101, "org.example.notes");
        assertNotNull(DaoManager.getAppTaskDao().findLatestByStatus(InstallAction.INSTALL, ConfirmStatus.CONFIRMED,
                "org.example.notes", 0));
    }

    @Test
    public void afterTheInstallReportTheDetailClaimsAPhaseRewardAndThePointsGrow() throws Exception {
        loggedIn();
        install(101, "org.example.notes");
        Application app = RuntimeEnvironment.getApplication();
        int before = points();
        Activity detail = open(AppInfoActivity.class, "101");
        // the phase after the install (its rows are redrawn on each refresh)
        java.util.function.Supplier<TextView> phase1 = () ->
                ((android.view.ViewGroup) detail.findViewById(R.id.step)).getChildAt(0).findViewById(R.id.status);
        String claim = app.getString(R.string.get_task_reward);
        assertTrue(StartSupport.idleUntil(() -> claim.contentEquals(phase1.get().getText()), 8000));
        phase1.get().performClick();
        assertTrue(StartSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        // the phase pays 20 points or 1 day of net time: take the points
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_report_by_score).performClick();
        assertTrue(StartSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
        assertEquals(before + 20, points());
    }

    /** The user's points as the app fetches its profile. */
    private static int points() throws Exception {
        AppState.setUserProfile(null);
        DataManager.getUserProfileSource().refresh(true);
        assertTrue(StartSupport.idleUntil(() -> AppState.getUserProfile().getId() != 0, 5000));
        return AppState.getUserProfile().getvScore();
    }

    /** A task's app installed after its download: the system's package-added broadcast, its install report sent. */
    public static void install(int taskId, String pkg) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TaskManager.instance.startInstall(taskId);
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.firstInstallTime = 1234567L;
        shadowOf(app.getPackageManager()).installPackage(info);
        // the system's broadcast, to the receivers the manifest registers for it (an app may not send this one)
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg));
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(added);
        assertEquals(1, receivers.size());
        receivers.get(0).onReceive(app, added);
        assertTrue(StartSupport.idleUntil(() -> {
            for (TaskReport r : DaoManager.getDeviceInfoDao().findByStatus(EventKind.FINISHED)) {
                if (r.getAction() == RecordType.INSTALL && r.getTaskId() == taskId) {
                    return true;
                }
            }
            return false;
        }, 5000));
    }

    @Test
    public void aTaskAppsRunTimeInFrontIsRecordedAndReportedAndItsRewardGetsReady() throws Exception {
        loggedIn();
        Application app = RuntimeEnvironment.getApplication();
        CynoToService service = Robolectric.setupService(CynoToService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CynoToService.class),
                service.onBind(new Intent(app, CynoToService.class)));
        AppState.startService(app, true);
        install(103, "org.example.reader");
        // the detail refreshes the tasks in progress: Reader's timing is at phase 1, which asks 3 minutes of run time
        open(AppInfoActivity.class, "103");
        assertTrue(StartSupport.idleUntil(() -> DaoManager.getTimingInfoDao().getLatestPhaseIndex(103) == 1, 8000));
        // Reader in front, as the system reports it to the service's capture job, while minutes pass
        ActivityManager.RunningAppProcessInfo reader = new ActivityManager.RunningAppProcessInfo("org.example.reader",
                2, new String[] {"org.example.reader"});
        reader.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(reader));
        assertTrue(StartSupport.idleUntil(() -> {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
            return DaoManager.getTimingInfoDao().sumRuntimeForPhase(103, 1) > 3;
        }, 30000));
        open(AppInfoActivity.class, "103");
        assertTrue(StartSupport.idleUntil(() -> {
            for (TaskReport r : DaoManager.getDeviceInfoDao().findByStatus(EventKind.FINISHED)) {
                if (r.getAction() == RecordType.ACTIVE && r.getTaskId() == 103 && Integer.parseInt(r.getData()) > 3) {
                    return true;
                }
            }
            return false;
        }, 8000));
        Activity detail = open(AppInfoActivity.class, "103");
        String claim = app.getString(R.string.get_task_reward);
        assertTrue(StartSupport.idleUntil(() -> claim.contentEquals(((TextView) ((android.view.ViewGroup)
                detail.findViewById(R.id.step)).getChildAt(0).findViewById(R.id.status)).getText()), 8000));
    }

    @Test
    public void anAppealWithAReasonIsSent() throws Exception {
        loggedIn();
        Activity appeal = open(TaskAppealActivity.class, null);
        android.view.ViewGroup wheel = appeal.findViewById(R.id.pop_wheelView_appeal);
        assertTrue(StartSupport.idleUntil(() -> ((android.view.ViewGroup) wheel.getChildAt(0)).getChildCount() > 0, 5000));
        appeal.findViewById(R.id.activity_task_appeal_question_choose_layout).performClick();
        appeal.findViewById(R.id.tv_confirm).performClick();
        assertEquals("无法下载", ((TextView) appeal.findViewById(R.id.activity_task_appeal_choose_tv)).getText().toString());
        ((TextView) appeal.findViewById(R.id.activity_task_appeal_choose_edittext)).setText("下载总是失败");
        appeal.findViewById(R.id.activity_task_appeal_btn_submit).performClick();
        assertTrue(StartSupport.idleUntil(appeal::isFinishing, 5000));
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAppealWithoutAReasonIsRefused() throws Exception {
        loggedIn();
        Activity appeal = open(TaskAppealActivity.class, null);
        appeal.findViewById(R.id.activity_task_appeal_btn_submit).performClick();
        assertEquals("请选择问题！", ShadowToast.getTextOfLatestToast());
        assertFalse(appeal.isFinishing());
    }

    private static byte[] fetch(String link) throws Exception {
        try (InputStream in = new URL(link).openStream()) {
            return in.readAllBytes();
        }
    }

    private static <T extends android.view.View> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
