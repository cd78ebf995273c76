/*
 * Keeps the emotion page-indicator dots in step with the pager: the dot for the selected page
 * becomes the only disabled one, matching the state initPic gives dot 0 at the start.
 */
package io.cynoto.ui.activity.input;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final InputCommentView owner;

    PageChangeListener(InputCommentView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int arg0) {
        // The guard skips any page index that has no dot; with three dots and page 2 selected,
        // dots 0 and 1 are enabled and dot 2 is disabled.
        if (owner.picDotLayout.getChildCount() > arg0) {
            for (int i = 0; i < owner.picDotLayout.getChildCount(); i++) {
                ImageView imageView = (ImageView) owner.picDotLayout.getChildAt(i);
                if (i == arg0) {
                    imageView.setEnabled(false);
                } else {
                    imageView.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
