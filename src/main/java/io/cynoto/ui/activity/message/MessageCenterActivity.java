package io.cynoto.ui.activity.message;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import io.cynoto.R;
import io.cynoto.bean.Message;
import io.cynoto.dao.DaoManager;
import io.cynoto.direction.Direction;
import io.cynoto.manager.MessageService;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.ui.adapter.MessageAdapter;

import java.util.ArrayList;

/**
 * Message list of the user tab: the stored messages at once, then the server's new ones
 * (MessageService pages them into the database). A tap marks the message read (the adapter tells
 * the server and sends what=3 with the position); "编辑" opens MessageDetailActivity to select and
 * delete.
 */
public class MessageCenterActivity extends CommonActivity {

	final ArrayList<Message> messages = new ArrayList<Message>();
	final Handler messageHandler = new MessageCenterHandler(this);
	MessageAdapter adapter;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_message);
		initTitle("消息中心");
		initOverFlowTextView("编辑");
		nextLayout.setOnClickListener(new MessageEditListener(this));
		listView = (ListView) findViewById(R.id.account_message_list);
		listView.setEmptyView(findViewById(R.id.account_message_empty));
		adapter = new MessageAdapter(this, messages, messageHandler);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showStoredMessages();
		MessageService.loadMessages(new MessageLoadCallback(this), Direction.UP);
	}

	void showStoredMessages() {
		messages.clear();
		messages.addAll(MessageService.getDbMessages());
		adapter.notifyDataSetChanged();
	}

	/** The server has the message as read; the stored copy and the unread count follow. */
	void markRead(int position) {
		if (position < 0 || position >= messages.size()) {
			return;
		}
		Message message = messages.get(position);
		if ("2".equals(message.getRead())) {
			message.setRead("1");
			DaoManager.getRouterDao().update(message);
			MessageService.setNewCount(Math.max(0, MessageService.getNewCount() - 1));
		}
	}
}
