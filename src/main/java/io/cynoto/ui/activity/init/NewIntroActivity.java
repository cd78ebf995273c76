/*
 * Shows the intro screen: it inflates the intro layout, hides the navigation bar using the pager,
 * and gives the pager an IntroPagerAdapter built from this activity.
 */
package io.cynoto.ui.activity.init;

import android.os.Bundle;

import io.cynoto.R;
import io.cynoto.ui.activity.base.BaseActivity;
import io.cynoto.ui.view.IntroViewPager;

public class NewIntroActivity extends BaseActivity{
	private IntroViewPager mViewPager;

	private IntroPagerAdapter mIntroAdapter;

	int[] res=new int[]{R.drawable.new_guide_one,
			R.drawable.new_guide_two,R.drawable.new_guide_three,
			R.drawable.new_guide_four};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_intro);
		mViewPager = (IntroViewPager) findViewById(R.id.intro_viewpager);
		// This runs after the pager is looked up, because the pager is the view passed in.
		hideNavigationBar(mViewPager);
		mIntroAdapter = new IntroPagerAdapter(this);
		mViewPager.setAdapter(mIntroAdapter);
	}
}
