/*
 * Catalog 6 screen, like catalog 5 but with four subcategory buttons instead of six. Building the
 * view stores category "6" in the shared AdapterApplication and, when the saved language is 2,
 * swaps the title and labels to English resources. Each button stores its position as the
 * subcategory code and its label as the title, then replaces the catalog area with
 * PanelSearchFragment. Back is delegated to AdapterFragmentManager.backStack.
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

public class PanelCatalog06Fragment extends Fragment {

	/**
	 * Needed in onResume, which runs only after onCreateView has set it.
	 */
	private AdapterApplication av = null;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
            Bundle savedInstanceState) {
		
		// Xml - Views
        View fView = inflater.inflate(R.layout.fragment_panel_catalog_06, container, false);
        final Button cmdBack = (Button) fView.findViewById(R.id.catalog06CmdBack);
        final TextView txtTitle = (TextView) fView.findViewById(R.id.catalog06TxtTitle);
        final Button cmdCat01 = (Button) fView.findViewById(R.id.catalog06CmdCat01);
        final Button cmdCat02 = (Button) fView.findViewById(R.id.catalog06CmdCat02);
        final Button cmdCat03 = (Button) fView.findViewById(R.id.catalog06CmdCat03);
        // The layout provides just four category buttons here, so codes run from "1" to "4".
        final Button cmdCat04 = (Button) fView.findViewById(R.id.catalog06CmdCat04);
 
        final AdapterFragmentManager fManager = new AdapterFragmentManager(getActivity());
        av = (AdapterApplication) getActivity().getApplication();
        
        // Set before any listener can run, so every search started here uses category 6.
        av.set_prd_cat("6");
        
        // Set Language
        if (av.get_selLanguage() == 2) {
         	// English
         	txtTitle.setText(R.string.en_catalog_00_cmd_cat_06);
         	// The title comes from the top-level catalog strings (entry 06); the labels come from
         	// this screen's own set.
         	cmdCat01.setText(R.string.en_catalog_06_cmd_cat_01);
         	cmdCat02.setText(R.string.en_catalog_06_cmd_cat_02);
         	cmdCat03.setText(R.string.en_catalog_06_cmd_cat_03);
         	cmdCat04.setText(R.string.en_catalog_06_cmd_cat_04);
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
            	// Button 1 stores "1" and button 4 stores "4"; the code always equals the button's
            	// position.
            	av.set_prd_subcat("1");
            	// Taken from the button at tap time, so an English label becomes an English title.
            	av.set_txtCategoryTitle(cmdCat01.getText().toString());
            	// The code and title are written before the swap, so the new search fragment
            	// starts with them in place.
            	fManager.replaceFragment(R.id.catalogArea, new PanelSearchFragment());
            }
        });
        cmdCat02.setOnClickListener(new OnClickListener() {
            
            @Override 
            public void onClick(View v) {
            	av.set_prd_subcat("2");
            	av.set_txtCategoryTitle(cmdCat02.getText().toString());
            	fManager.replaceFragment(R.id.catalogArea, new PanelSearchFragment());
             }
        });
        cmdCat03.setOnClickListener(new OnClickListener() {
            
            @Override 
            public void onClick(View v) {
            	av.set_prd_subcat("3"); 
            	av.set_txtCategoryTitle(cmdCat03.getText().toString());
            	fManager.replaceFragment(R.id.catalogArea, new PanelSearchFragment());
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
        
        return fView;
    }
	
	@Override
	public void onResume() {
        super.onResume();
        // Runs each time the screen resumes, so the flag is false while this list is showing.
        av.set_navIsFragmentS(false);
    }

}
