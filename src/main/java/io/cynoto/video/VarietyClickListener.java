/*
 * Opens BesTVProgramListActivity for one variety on click, passing a fixed type, the variety's
 * name as title and its cid, and starting it from the adapter's context.
 */
package io.cynoto.video;

import android.content.Intent;
import android.view.View;

import io.cynoto.bestv.BesTVCategory;

class VarietyClickListener implements View.OnClickListener {

    final BesVarietyAdapter adapter;
    /**
     * Fixed at construction, so each listener opens the variety it was built with.
     */
    final BesTVCategory.Variety variety;

    VarietyClickListener(BesVarietyAdapter adapter, BesTVCategory.Variety variety){
        this.adapter = adapter;
        this.variety = variety;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, BesTVProgramListActivity.class);
        // "1" is the type value ProgramLoadMoreHandler checks to choose getData over
        // getData_variety.
        intent.putExtra("type", "1");
        intent.putExtra("title", variety.name);
        intent.putExtra("cid", variety.cid);
        // Starts from the adapter's context, which must be set before any click.
        adapter.context.startActivity(intent);
    }
}
