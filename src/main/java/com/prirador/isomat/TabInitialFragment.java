/*
 * Shows the initial tab and fills its initialArea with one of two panels. When the application
 * reports a language selection it shows the selection panel, otherwise the language panel; the
 * check runs again on every view creation.
 */
package com.prirador.isomat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TabInitialFragment extends Fragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View fView = inflater.inflate(R.layout.fragment_tab_initial, container, false);
	    
	    AdapterFragmentManager fManager = new AdapterFragmentManager(getActivity());
	    AdapterApplication mApp = (AdapterApplication) getActivity().getApplication();
	    
	    // Language Selection Panel
	    if (mApp.get_isLanguageSel()) 
	    {
	    	fManager.replaceFragment(R.id.initialArea, new PanelSelectionFragment());
	    }
	    else
	    {
	    	fManager.replaceFragment(R.id.initialArea, new PanelLanguageFragment());  
	    }
		
		return fView;
	 }
}
