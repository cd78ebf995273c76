/*
 * Supplies message rows to a list and dispatches their click actions. getView binds each row
 * through a MessageViewHolder kept in the row's tag, and attaches position-carrying checkbox and
 * title listeners. The shared messages list holds each row's isChecked flag, which
 * CheckBoxClickListener writes and every bind reads back, and its isShow flag. Title clicks return
 * to handleItemAction.
 */
package io.cynoto.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.bean.ItemAction;
import io.cynoto.bean.Message;
import io.cynoto.hybrid.WebviewActivity;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.util.DateUtils;
import io.cynoto.util.LogUtils2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

class MessageAdapter extends BaseAdapter {
	
	final MessageDetailActivity activity;
	ArrayList<Message> messages;
	Context context;
	Handler handler;
	
	public MessageAdapter(final MessageDetailActivity activity, Context context, ArrayList messages, Handler handler){
		this.activity = activity;
		this.context = context;
		this.messages = messages;
		this.handler = handler;
	}
	
	/**
	 * Appends a bold, underlined label in the link colour, padded with non-breaking spaces.
	 * getColor returns an int, so the colour attribute gets its decimal value. With a null context
	 * the content is returned unchanged.
	 */
	private String buildLinkHtml(String content) {
		StringBuilder sb = new StringBuilder();
		sb.append(content);
		if (context != null) {
			sb.append("&#160;<b><font color='"+(context.getResources().getColor(R.color.fc_link))+"'>");
			sb.append("<u>");
			sb.append("点击查看");
			sb.append("</u>");
			sb.append("</font></b>&#160;");
		}
		return sb.toString();
	}
	
	/**
	 * Only the types "webview" and "activity" start anything. Other or empty types do nothing. Any
	 * failure, such as a bad index, a null ItemAction or a class that cannot be loaded, is logged
	 * and swallowed.
	 */
	public void handleItemAction(int index) {
		try{
			Message recentMsg = messages.get(index);
			ItemAction itemAction = recentMsg.getItemaction();
			String type = (itemAction.getType() != null) ? itemAction.getType().getValue() : null;
			String value = itemAction.getUri();
			int id = recentMsg.getId();
			if (!TextUtils.isEmpty(type)) {
				Intent intent = null;
				if (type.equals("webview")) {
					intent = new Intent(context, WebviewActivity.class);
					intent.putExtra("url", value);
					intent.putExtra("id", id);
				} else if (type.equals("activity")) {
					// This branch leaves intent null, so only startExChargeTimeWeb runs and
					// nothing is started below.
					if(value.endsWith("ChargeActivity")) {
						((CommonActivity)context).startExChargeTimeWeb();
					}else {
						Class activityClass = Class.forName(value);
						intent = new Intent(context, activityClass);
					}
				}
				if(intent != null) {
					context.startActivity(intent);
				}
			}
		}catch(Exception e){
			LogUtils2.logError("IndexFragment list click e = " + e.toString());
		}
	}
	
	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View resultView, ViewGroup parent) {
		MessageViewHolder holder = null;
		Message message = messages.get(position);
		if(resultView == null){
			resultView = View.inflate(context, R.layout.layout_message_detail_listview_item, null);
			holder = new MessageViewHolder(this);
			holder.titleView = (TextView) resultView.findViewById(R.id.message_detail_title);
			holder.checkBox = (CheckBox) resultView.findViewById(R.id.message_detail_checkbox);
			holder.timeView = (TextView) resultView.findViewById(R.id.message_detail_time);
			holder.checkBox.setChecked(message.isChecked);
			resultView.setTag(holder);
		}else{
			holder = (MessageViewHolder) resultView.getTag();
			// Set in both branches because a recycled row still shows the previous row's checkbox
			// state.
			holder.checkBox.setChecked(message.isChecked);	
		}
		if(message.isShow){
			holder.checkBox.setVisibility(View.VISIBLE);
		}else{
			holder.checkBox.setVisibility(View.INVISIBLE);
		}
		// Listeners are replaced on every bind, so a recycled row reports its new position.
		holder.checkBox.setOnClickListener(new CheckBoxClickListener(this, position, holder));
		// Rows with an action type are parsed as HTML, so their content is treated as markup.
		// Others show plain text.
		if(message.getItemaction().getType() != null){
			holder.titleView.setText(Html.fromHtml(buildLinkHtml(message.getContent())));
		}else{
			holder.titleView.setText(message.getContent());
		}
		holder.titleView.setOnClickListener(new ItemClickListener(this, position));
		Date time = DateUtils.parseDate(message.getCreateTime());
		String timeText = new SimpleDateFormat("MM月dd日 E HH:mm").format(time);
		holder.timeView.setText(timeText);
		
		return resultView;
	}
}
