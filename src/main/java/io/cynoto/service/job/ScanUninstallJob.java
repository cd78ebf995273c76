package io.cynoto.service.job;

import io.cynoto.constant.RefreshInterval;
import io.cynoto.dao.AppTaskDao;
import io.cynoto.dao.DaoManager;
import io.cynoto.model.ActionRecord;
import io.cynoto.model.TaskReport;
import io.cynoto.report.EventReporter;
import io.cynoto.task.ConfirmStatus;
import io.cynoto.task.EventKind;
import io.cynoto.task.RecordType;
import io.cynoto.util.DateUtils;

import java.util.List;

/**
 * Confirms uninstalls that stayed uninstalled for RefreshInterval.UNINSTALL (a reinstall within it deletes the
 * WAIT record) and reports them as task events.
 */
public class ScanUninstallJob extends ServiceJob {

    public ScanUninstallJob() {
        super(RefreshInterval.UNINSTALL.getMillis());
    }

    @Override
    protected void run() {
        AppTaskDao appTaskDao = DaoManager.getAppTaskDao();
        if (appTaskDao == null) {
            return;
        }
        List<ActionRecord> records = appTaskDao.findWaitingUninstalls(
                System.currentTimeMillis() - RefreshInterval.UNINSTALL.getMillis());
        if (records == null) {
            return;
        }
        for (ActionRecord record : records) {
            record.setStatus(ConfirmStatus.CONFIRMED);
            appTaskDao.update(record);
            TaskReport taskReport = new TaskReport();
            taskReport.setAction(RecordType.UNINSTALL);
            taskReport.setCreateTime(DateUtils.getCurrentTime());
            taskReport.setOpTime(record.getOpTime());
            taskReport.setTaskId(record.getActionId());
            taskReport.setStatus(EventKind.NEW);
            taskReport.setPackageName(record.getPackageName());
            DaoManager.getDeviceInfoDao().save(taskReport);
            EventReporter.getInstance().report(taskReport);
        }
    }
}
