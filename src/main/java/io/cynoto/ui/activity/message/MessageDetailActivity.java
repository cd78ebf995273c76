package io.cynoto.ui.activity.message;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.bean.Message;
import io.cynoto.constant.PrefKey;
import io.cynoto.dao.DaoManager;
import io.cynoto.manager.MessageService;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.util.PrefsStore;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Stored messages with a check box each (the adapter sends what=1 on every change): select all,
 * delete the checked ones from the database (the newest deleted id is kept, so none comes back).
 * A tap on a message opens its action.
 */
public class MessageDetailActivity extends CommonActivity {

	final ArrayList<Message> messages = new ArrayList<Message>();
	final Handler selectionHandler = new MessageSelectionHandler(this);
	MessageAdapter adapter;
	TextView deleteView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_message_detail);
		initTitle("编辑消息");
		for (Message message : MessageService.getDbMessages()) {
			message.isShow = true;
			messages.add(message);
		}
		ListView listView = (ListView) findViewById(R.id.account_message_detail_list);
		adapter = new MessageAdapter(this, this, messages, selectionHandler);
		listView.setAdapter(adapter);
		deleteView = (TextView) findViewById(R.id.account_message_delete);
		deleteView.setOnClickListener(new DeleteMessagesListener(this));
		findViewById(R.id.account_message_select_all).setOnClickListener(new SelectAllListener(this));
		refreshSelection();
	}

	int checkedCount() {
		int count = 0;
		for (Message message : messages) {
			if (message.isChecked) {
				count++;
			}
		}
		return count;
	}

	void refreshSelection() {
		deleteView.setText(getResText(R.string.account_message_delete) + "(" + checkedCount() + ")");
	}

	/** Checks every message, or unchecks them all when all are checked already. */
	void selectAll() {
		boolean check = checkedCount() < messages.size();
		for (Message message : messages) {
			message.isChecked = check;
		}
		adapter.notifyDataSetChanged();
		refreshSelection();
	}

	void deleteChecked() {
		Iterator<Message> it = messages.iterator();
		while (it.hasNext()) {
			Message message = it.next();
			if (message.isChecked) {
				DaoManager.getRouterDao().deleteById(message.getId());
				PrefsStore.putIntPref(PrefKey.MESSAGE_DELETED_ID.getKey(), Math.max(message.getId(), PrefsStore.getIntPref(PrefKey.MESSAGE_DELETED_ID.getKey())));
				it.remove();
			}
		}
		adapter.notifyDataSetChanged();
		refreshSelection();
	}
}
