/*
 * Opens BesTVProgramListActivity with the module's title and cid, plus type "1" for a three-column
 * grid and "2" for any other gridRow.
 */
package io.cynoto.bestv;

import android.content.Intent;
import android.view.View;

class ModuleMoreClickListener implements View.OnClickListener {

	final ModuleGridsForBesTV owner;

	ModuleMoreClickListener(final ModuleGridsForBesTV owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.mContext,
				BesTVProgramListActivity.class);
		intent.putExtra("title", owner.title);
		intent.putExtra("cid", owner.cid);
		intent.putExtra("type", (owner.gridRow == 3 ? "1" : "2"));
		owner.mContext.startActivity(intent);
	}

}
