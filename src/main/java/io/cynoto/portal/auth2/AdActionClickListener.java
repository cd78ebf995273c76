/*
 * Handles the positive button of the ad dialog built in NetAdCallback: a click runs the item's
 * action for its data item, using the application-wide context rather than the dialog's.
 */
package io.cynoto.portal.auth2;

import android.content.DialogInterface;

import io.cynoto.app.AppState;
import io.cynoto.bean.ItemAction;
import io.cynoto.viewbuilder.Dataitem;

class AdActionClickListener implements DialogInterface.OnClickListener {
    final NetAdCallback owner;
    final ItemAction action;
    final Dataitem dataitem;

    AdActionClickListener(NetAdCallback netAdCallback, ItemAction action, Dataitem dataitem) {
        owner = netAdCallback;
        this.action = action;
        this.dataitem = dataitem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        action.goAction(dataitem, AppState.getGlobalContext());
    }
}
