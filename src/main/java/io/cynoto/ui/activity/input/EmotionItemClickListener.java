/*
 * Turns a tap on a picture-emotion grid cell into input for the activity held by the page adapter.
 */
package io.cynoto.ui.activity.input;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class EmotionItemClickListener implements AdapterView.OnItemClickListener {
	final PicEmotionPageAdapter adapter;
	final List emotionList;
	

	EmotionItemClickListener(PicEmotionPageAdapter adapter,
			List emotionList) {
		this.adapter = adapter;
		this.emotionList = emotionList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped position indexes the raw list, so an entry that is not an Integer throws
		// ClassCastException here.
		adapter.activity.inputPicEmotion(
				(Integer) emotionList.get(position));
	}
}
