/*
 * Hosts the DiscoveryFragment that is declared in the layout and sets the screen title. The layout
 * must be set before the fragment can be looked up by id, after which a transaction shows it.
 */
package io.cynoto.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import io.cynoto.R;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.ui.fragment.DiscoveryFragment;

public class DiscoveryActivity extends CommonActivity  {

	private FragmentManager mFragmentManager;

	private FragmentTransaction mFragmentTransaction;

	DiscoveryFragment mDiscoveryFragment;

	@Override
	protected void onCreate(Bundle bundle){
		super.onCreate(bundle);
		setContentView(R.layout.activity_main_discovery);
		mFragmentManager = getSupportFragmentManager();
		mFragmentTransaction = mFragmentManager.beginTransaction();
		// The fragment comes from the inflated layout under id_fragment_discovery, so this lookup
		// must follow setContentView.
		mDiscoveryFragment=(DiscoveryFragment)mFragmentManager.findFragmentById(R.id.id_fragment_discovery);
		mFragmentTransaction.show(mDiscoveryFragment);
		mFragmentTransaction.commit();
		initTitle("新闻小说");
	}

	
}
