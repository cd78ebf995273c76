/*
 * Handles an item click by looking up the executor for the action's type string and running it. It
 * then reports a click statistic with the current activity's class name, the action id, a
 * timestamp and the app version. The statistic is sent even when the type is empty or unknown.
 */
package io.cynoto.third.viewbuilder.click;

import android.text.TextUtils;

import io.cynoto.app.AppState;
import io.cynoto.bean.statistical.ClickStatis;
import io.cynoto.manager.StatisticsReporter;
import io.cynoto.ui.view.ClickAction;
import io.cynoto.ui.view.OnItemClickListener;
import io.cynoto.util.AppUtil;

public class ItemClickMonitorImpl implements OnItemClickListener {
	/**
	 * Empty hook; onClick does not call it.
	 */
	public void afterClick(ClickAction clickAction) {
	}
	@Override
	public void onClick(ClickAction clickAction) {
		String type = clickAction.getType();
		if(!TextUtils.isEmpty(type)){
			ActionType actionType = ActionType.getByVal(type);
			ClickExecutor executor = ClickExecutorFactory.getClickExecutor(actionType);
			if(executor != null){
				executor.click(clickAction);
			}
		}
		//click  statistical
		ClickStatis clickStatis = new ClickStatis();
		// Needs a current activity; its class name records where the click happened.
		clickStatis.setActivity(AppState.getCurrentActivity().getClass().getName());
		clickStatis.setActionId(String.valueOf(clickAction.getId()));
		clickStatis.setCurrentTime(System.currentTimeMillis());
		clickStatis.setVersion(AppUtil.getAppVersion());
		StatisticsReporter.instance.reportClick(clickStatis);
	}
	/**
	 * Empty hook; onClick does not call it.
	 */
	public void preClick(ClickAction clickAction) {
	}

}
