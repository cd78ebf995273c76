package io.cynoto.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import io.cynoto.model.ActionRecord;
import io.cynoto.task.ConfirmStatus;
import io.cynoto.task.InstallAction;
import io.cynoto.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The per-user database: install records are saved, found, updated and deleted one row at a time. */
@RunWith(RobolectricTestRunner.class)
public class AppTaskDaoTest {

	private static ActionRecord install(String packageName) {
		ActionRecord record = new ActionRecord();
		record.setPackageName(packageName);
		record.setActionId(7);
		record.setAction(InstallAction.INSTALL);
		record.setStatus(ConfirmStatus.WAIT);
		record.setOpTime(1000L);
		record.setCreateTime("2026-01-01");
		return record;
	}

	@Test
	public void installRecordRoundTripTouchesOnlyItsOwnRow() {
		Context context = RuntimeEnvironment.getApplication();
		PrefsStore.initPrefs(context);
		DaoManager.init(context);
		AppTaskDao dao = DaoManager.getAppTaskDao();

		dao.save(install("com.example.a"));
		dao.save(install("com.example.b"));

		ActionRecord a = dao.findLatestInstall("com.example.a", 0);
		assertNotNull(a);
		assertEquals(ConfirmStatus.WAIT, a.getStatus());
		assertEquals(7, a.getActionId());

		a.setStatus(ConfirmStatus.CONFIRMED);
		assertEquals(1, dao.update(a));
		assertEquals(ConfirmStatus.CONFIRMED, dao.findLatestInstall("com.example.a", 0).getStatus());
		assertEquals(ConfirmStatus.WAIT, dao.findLatestInstall("com.example.b", 0).getStatus());

		dao.deleteById(a.getId());
		assertNull(dao.findLatestInstall("com.example.a", 0));
		assertNotNull(dao.findLatestInstall("com.example.b", 0));

		dao.deleteByPackageName("com.example.b");
		assertNull(dao.findLatestInstall("com.example.b", 0));
	}
}
