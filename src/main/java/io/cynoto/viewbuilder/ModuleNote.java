/*
 * Promotion strip module. initLayout adds its body layout, finds the icon and title views in it,
 * and passes both to a NoteDataCallback, through which loadData renders the module.
 */
package io.cynoto.viewbuilder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import io.cynoto.R;

public class ModuleNote extends BaseModule {

	public ModuleNote(Context context) {
		super(context);
	}

	public ModuleNote(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	@Override
	protected void initLayout(int refreshType) {
		super.initLayout(refreshType);
		
		MODULE_NAME = "运营推广栏";
		addBodyLayout(R.layout.activity_me_note_layout);
		ImageView icon = (ImageView) mBodyLayout.findViewById(R.id.me_icon_img);
		TextView title = (TextView) mBodyLayout.findViewById(R.id.title_continuous);
		loadData(refreshType, new NoteDataCallback(this, icon, title));
	}
}
