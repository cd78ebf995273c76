/*
 * Adapter for message rows that shows each message's content and a flag icon. Through
 * MessageRippleListener, a ripple on a row runs handleClick. A click notifies the handler and
 * marks the message read through MessageService. Then, depending on the action type, it opens a
 * web view, a charge page or a named activity. Views are cached in a MessageViewHolder on the
 * row's tag.
 */
package io.cynoto.ui.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.bean.ItemAction;
import io.cynoto.bean.Message;
import io.cynoto.hybrid.WebviewActivity;
import io.cynoto.manager.MessageService;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.ui.view.RippleView;
import io.cynoto.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

	ArrayList<Message> messages;
	Context context;
	Handler handler;

	public MessageAdapter(Context ctx, ArrayList<Message> messages, Handler handler) {
		this.context = ctx;
		this.messages = messages;
		this.handler = handler;
	}

	/**
	 * The handler gets what=3 with arg1 set to the position before the try block, so it hears of
	 * the click even when later steps fail. Any exception inside is logged and no activity starts.
	 * Examples are a bad position, a null action, a context that is not a CommonActivity, or an
	 * unknown activity class.
	 */
	public void handleClick(int position) {

		handler.obtainMessage(3, position, 0).sendToTarget();

		Intent intent = null;

		try {

			Message message = this.messages.get(position);

			ItemAction action = message.getItemaction();

			String type = null;
			if (action.getType() != null) {
				type = action.getType().getValue();
			}
			String target = action.getUri();
			int messageId = message.getId();

			List<Integer> messageIds = new ArrayList<Integer>();
			messageIds.add(messageId);
			// The message is marked read before its type is checked, so a message with an empty or
			// unknown type is still marked read.
			MessageService.markMessagesRead(messageIds);
			if (!TextUtils.isEmpty(type)) {
				if (type.equals("webview")) {
					intent = new Intent(this.context, WebviewActivity.class);
					intent.putExtra("url", target);
					intent.putExtra("id", messageId);
				} else if (type.equals("activity")) {
					// A target ending in "ChargeActivity" skips the intent and asks the hosting
					// CommonActivity to open its charge page. Intent stays null, so nothing is
					// started below.
					if (target.endsWith("ChargeActivity")) {
						((CommonActivity) context).startExChargeTimeWeb();
					} else {
						ComponentName component = new ComponentName(context, target);
						// Throws NameNotFoundException when the named class is not a registered
						// activity; the catch logs it instead of launching.
						context.getPackageManager().getActivityInfo(component, 0);
						intent = new Intent();
						intent.setComponent(component);
					}
				}
			}
			if (intent != null) {
				this.context.startActivity(intent);
			}
		} catch (Exception e) {
			LogUtils2.logError("IndexFragment list click e = " + e.toString());
		}

	}

	@Override
	public int getCount() {
		return messages != null ? messages.size() : 0;
	}

	@Override
	public Object getItem(int paramInt) {
		return (this.messages != null && paramInt < messages.size()) ? this.messages.get(paramInt) : null;
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(final int position, View reuse, ViewGroup container) {
		if (this.messages == null) {
			return null;
		}
		Message message = this.messages.get(position);

		MessageViewHolder holder = null;

		if (reuse == null) {
			reuse = View.inflate(context, R.layout.item_message_list, null);
			holder = new MessageViewHolder(this);
			holder.content = (TextView) reuse.findViewById(R.id.content_txt);
			holder.icon = (ImageView) reuse.findViewById(R.id.icon);
			holder.ripple = (RippleView) reuse.findViewById(R.id.item_message);
			reuse.setTag(holder);
		} else {
			holder = (MessageViewHolder) reuse.getTag();
		}

		String content = TextUtils.isEmpty(message.getContent()) ? null : message.getContent();

		if (!TextUtils.isEmpty(content)) {
			holder.content.setText(content);
		} else {
			holder.content.setText("");
		}
		String isRead = message.getRead();
		// The icon is shown only when the read value equals "2"; any other value, null included,
		// hides it.
		if ("2".equals(isRead)) {
			holder.icon.setVisibility(View.VISIBLE);
		} else {
			holder.icon.setVisibility(View.INVISIBLE);
		}
		
		// A new listener is attached on every bind, which also restores the one that
		// MessageRippleListener removes after it fires.
		holder.ripple.setRippleListener(new MessageRippleListener(this, holder, position));

		return reuse;
	}
}
