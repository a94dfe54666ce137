/*
 * Top screen of catalog 4, where each of the six buttons either opens a deeper list or goes
 * straight to a search. Buttons 1 and 3 replace the catalog area with PanelCatalog0401Fragment or
 * PanelCatalog0403Fragment. Buttons 2, 4, 5 and 6 store a subcategory code and their label in the
 * shared AdapterApplication and then open PanelSearchFragment. Category "4" is stored as soon as
 * the view is built, and English labels are applied only when the saved language is 2.
 */
package com.prirador.isomat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class PanelCatalog04Fragment extends Fragment {

	/**
	 * Set in onCreateView and used again in onResume, which runs after it.
	 */
	private AdapterApplication av = null;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
            Bundle savedInstanceState) {
		
		// Xml - Views
        View fView = inflater.inflate(R.layout.fragment_panel_catalog_04, container, false);
        final Button cmdBack = (Button) fView.findViewById(R.id.catalog04CmdBack);
        final TextView txtTitle = (TextView) fView.findViewById(R.id.catalog04TxtTitle);
        final Button cmdCat01 = (Button) fView.findViewById(R.id.catalog04CmdCat01);
        final Button cmdCat02 = (Button) fView.findViewById(R.id.catalog04CmdCat02);
        final Button cmdCat03 = (Button) fView.findViewById(R.id.catalog04CmdCat03);
        final Button cmdCat04 = (Button) fView.findViewById(R.id.catalog04CmdCat04);
        final Button cmdCat05 = (Button) fView.findViewById(R.id.catalog04CmdCat05);
        final Button cmdCat06 = (Button) fView.findViewById(R.id.catalog04CmdCat06);
        
        final AdapterFragmentManager fManager = new AdapterFragmentManager(getActivity());
        av = (AdapterApplication) getActivity().getApplication();
        
        // Written before any tap, so both the search path and the two nested screens start with
        // category 4 in place.
        av.set_prd_cat("4");
        
        // Set Language
        if (av.get_selLanguage() == 2) {
         	// English
         	txtTitle.setText(R.string.en_catalog_00_cmd_cat_04);
         	// The title comes from the top-level catalog string set (entry 04), while the labels
         	// come from this screen's own set.
         	cmdCat01.setText(R.string.en_catalog_04_cmd_cat_01);
         	cmdCat02.setText(R.string.en_catalog_04_cmd_cat_02);
         	cmdCat03.setText(R.string.en_catalog_04_cmd_cat_03);
         	cmdCat04.setText(R.string.en_catalog_04_cmd_cat_04);
         	cmdCat05.setText(R.string.en_catalog_04_cmd_cat_05);
         	cmdCat06.setText(R.string.en_catalog_04_cmd_cat_06);
        }

        // Categories
        cmdBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fManager.backStack();
			}
		});
        cmdCat01.setOnClickListener(new OnClickListener() {
            
            @Override 
            public void onClick(View v) {
            	// No subcategory is written on this path; the value already in the shared object
            	// stays until the nested screen's buttons set one.
            	fManager.replaceFragment(R.id.catalogArea, new PanelCatalog0401Fragment());
            }
        }); 
        cmdCat02.setOnClickListener(new OnClickListener() {
            
            @Override 
            public void onClick(View v) {
            	// Codes equal the button number, so "1" and "3" are never stored from this screen:
            	// those two buttons open nested lists instead.
            	av.set_prd_subcat("2");
            	av.set_txtCategoryTitle(cmdCat02.getText().toString());
            	fManager.replaceFragment(R.id.catalogArea, new PanelSearchFragment());
             }
        });
        cmdCat03.setOnClickListener(new OnClickListener() {
            
            @Override 
            public void onClick(View v) { 
            	// PanelCatalog0403Fragment stores its own codes "31" to "36", so this listener
            	// only navigates.
            	fManager.replaceFragment(R.id.catalogArea, new PanelCatalog0403Fragment());
             }
        });
        cmdCat04.setOnClickListener(new OnClickListener() {
            
            @Override 
            public void onClick(View v) {
            	av.set_prd_subcat("4");
            	av.set_txtCategoryTitle(cmdCat04.getText().toString());
            	fManager.replaceFragment(R.id.catalogArea, new PanelSearchFragment());
             }
        });
        cmdCat05.setOnClickListener(new OnClickListener() {
            
            @Override 
            public void onClick(View v) {
            	av.set_prd_subcat("5"); 
            	av.set_txtCategoryTitle(cmdCat05.getText().toString());
            	// The same order as the other search buttons: code, then title, then the replace
            	// that shows the search.
            	fManager.replaceFragment(R.id.catalogArea, new PanelSearchFragment());
             }
        });
        cmdCat06.setOnClickListener(new OnClickListener() {
            
            @Override 
            public void onClick(View v) {
            	av.set_prd_subcat("6");
            	av.set_txtCategoryTitle(cmdCat06.getText().toString());
            	fManager.replaceFragment(R.id.catalogArea, new PanelSearchFragment());
             }
        });        
        
        return fView;
    }
	
	@Override
	public void onResume() {
        super.onResume();
        // Cleared each time this screen resumes, for example after backing out of a nested list or
        // a search.
        av.set_navIsFragmentS(false);
    }

}
