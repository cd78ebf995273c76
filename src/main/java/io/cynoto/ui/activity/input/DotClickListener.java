/*
 * Click listener that initPic attaches to each emotion page-indicator dot, holding the input
 * screen that created it.
 */
package io.cynoto.ui.activity.input;

import android.view.View;

class DotClickListener implements View.OnClickListener {
    final InputCommentView owner;

    DotClickListener(InputCommentView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
    }
}
