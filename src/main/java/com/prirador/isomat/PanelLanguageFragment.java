/*
 * Language picker with two buttons. Each records in the shared AdapterApplication that a choice
 * was made and which one (1 for the Greek button, 2 for English), then replaces the initial area
 * with PanelSelectionFragment. Only the English path rewrites the five tab titles on
 * MainActivity's tab host; the Greek path leaves them as they are. The catalog screens test the
 * stored value against 2 before switching their labels to English.
 */
package com.prirador.isomat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class PanelLanguageFragment extends Fragment {
	
	private AdapterApplication av = null;
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
            Bundle savedInstanceState) {
    	
    	// Xml - Views
        View fView = inflater.inflate(R.layout.fragment_panel_language, container, false);
        final Button cmdGR = (Button) fView.findViewById(R.id.languageCmdGr);
        final Button cmdEN = (Button) fView.findViewById(R.id.languageCmdEn);
        
        // This cast requires the fragment to be hosted by MainActivity, whose tabHost the English
        // button uses.
        final MainActivity ma = (MainActivity) getActivity();
        av = (AdapterApplication) getActivity().getApplication();
        
        // Click the Greek Language Button
    	cmdGR.setOnClickListener(new OnClickListener() {
            @Override 
            public void onClick(View v) {
            	// Both the flag and the code are stored before the replace, so
            	// PanelSelectionFragment is created after the choice is recorded.
            	av.set_isLanguageSel(true);
            	av.set_selLanguage(1);
            	
            	FragmentTransaction transaction = getFragmentManager().beginTransaction();
            	transaction.replace(R.id.initialArea, new PanelSelectionFragment());
    			transaction.commit();
            }
        });
    	
    	// Click the English Language Button
    	cmdEN.setOnClickListener(new OnClickListener() {
	        @Override 
	        public void onClick(View v) {
	        	av.set_isLanguageSel(true);
	        	av.set_selLanguage(2);
	        	
	        	// Tabs - Language English
	        	TextView tabText0 = (TextView) ma.tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
	    	    // Tab indexes 0 to 4 must all exist: getChildAt returns null for a missing index,
	    	    // and the chained findViewById would then throw.
	    	    TextView tabText1 = (TextView) ma.tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
	    	    TextView tabText2 = (TextView) ma.tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.title);
	    	    TextView tabText3 = (TextView) ma.tabHost.getTabWidget().getChildAt(3).findViewById(android.R.id.title);
	    	    TextView tabText4 = (TextView) ma.tabHost.getTabWidget().getChildAt(4).findViewById(android.R.id.title);
	    	    
	    	    tabText0.setText(R.string.en_tab_initial);
	    	    tabText1.setText(R.string.en_tab_catalog);
	    	    tabText2.setText(R.string.en_tab_search);
	    	    tabText3.setText(R.string.en_tab_support);
	    	    tabText4.setText(R.string.en_tab_contact);
	        	
	        	// Committed without addToBackStack, so pressing Back does not bring the language
	        	// buttons back through this transaction.
	        	FragmentTransaction transaction = getFragmentManager().beginTransaction();
	        	transaction.replace(R.id.initialArea, new PanelSelectionFragment());
				transaction.commit();
	        }
	    });
    	
        return fView;
    }
    
    @Override
	public void onResume() {
        super.onResume();
        // Resets the shared navigation flag each time this screen resumes.
        av.set_navIsFragmentS(false);
    }
}
