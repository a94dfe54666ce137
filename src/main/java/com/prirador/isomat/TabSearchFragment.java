/*
 * Shows the search tab and asks AdapterFragmentManager to put its current fragment into
 * searchArea, so which fragment appears is left entirely to that manager.
 */
package com.prirador.isomat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TabSearchFragment extends Fragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View fView = inflater.inflate(R.layout.fragment_tab_search, container, false);
	    
	    AdapterFragmentManager fManager = new AdapterFragmentManager(getActivity());
	    
	    // Load the current fragment
	    fManager.showCurrentFragment(R.id.searchArea);
		
		return fView;
	 }
}
