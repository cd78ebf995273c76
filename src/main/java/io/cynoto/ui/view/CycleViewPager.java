/*
 * ViewPager that wraps any adapter in a CyclePagerAdapter and any page listener, including none,
 * in a CyclePageChangeWrapper, then opens on item 1 of the wrapped adapter.
 */
package io.cynoto.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CycleViewPager extends ViewPager{

    public CycleViewPager(Context context) {
        super(context);
        // Installs the wrapper even when no listener is given.
        setOnPageChangeListener(null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(null);
    }

    CyclePagerAdapter cycleAdapter;
    @Override
    public void setAdapter(PagerAdapter adapter) {
        cycleAdapter = new CyclePagerAdapter(this,adapter);
        super.setAdapter(cycleAdapter);
        // Each newly set adapter starts at wrapper position 1.
        setCurrentItem(1);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(new CyclePageChangeWrapper(this,listener));
    }

}
