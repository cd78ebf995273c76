package io.cynoto.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.cynoto.R;

/**
 * The "news & novels" page that DiscoveryActivity declares in its layout.
 */
public class DiscoveryFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_discovery, container, false);
	}
}
