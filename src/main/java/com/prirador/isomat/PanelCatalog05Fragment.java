/*
 * Catalog 5 screen with six buttons, each leading straight to a search. A tap stores the
 * subcategory that matches the button's position and the button's label in the shared
 * AdapterApplication. It then replaces the catalog area with a PanelSearchFragment through
 * AdapterFragmentManager. Category "5" is written when the view is built, before any tap is
 * possible. Texts switch to English resources only when the saved language equals 2.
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

public class PanelCatalog05Fragment extends Fragment {

	/**
	 * Assigned in onCreateView; onResume relies on that having already happened.
	 */
	private AdapterApplication av = null;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
            Bundle savedInstanceState) {
		
		// Xml - Views
        View fView = inflater.inflate(R.layout.fragment_panel_catalog_05, container, false);
        final Button cmdBack = (Button) fView.findViewById(R.id.catalog05CmdBack);
        final TextView txtTitle = (TextView) fView.findViewById(R.id.catalog05TxtTitle);
        final Button cmdCat01 = (Button) fView.findViewById(R.id.catalog05CmdCat01);
        final Button cmdCat02 = (Button) fView.findViewById(R.id.catalog05CmdCat02);
        final Button cmdCat03 = (Button) fView.findViewById(R.id.catalog05CmdCat03);
        final Button cmdCat04 = (Button) fView.findViewById(R.id.catalog05CmdCat04);
        final Button cmdCat05 = (Button) fView.findViewById(R.id.catalog05CmdCat05);
        final Button cmdCat06 = (Button) fView.findViewById(R.id.catalog05CmdCat06);
        
        // One manager is created per view build and captured by every listener, so all navigation
        // from this screen goes through that instance.
        final AdapterFragmentManager fManager = new AdapterFragmentManager(getActivity());
        av = (AdapterApplication) getActivity().getApplication();
        
        // Overwrites whatever category an earlier screen stored, so a search opened from here
        // always runs with category 5.
        av.set_prd_cat("5");
        
        // Set Language
        if (av.get_selLanguage() == 2) {
         	// English
         	txtTitle.setText(R.string.en_catalog_00_cmd_cat_05);
         	// When the language is not 2, the layout's default texts remain and are what the click
         	// handlers later copy as titles.
         	cmdCat01.setText(R.string.en_catalog_05_cmd_cat_01);
         	cmdCat02.setText(R.string.en_catalog_05_cmd_cat_02);
         	cmdCat03.setText(R.string.en_catalog_05_cmd_cat_03);
         	cmdCat04.setText(R.string.en_catalog_05_cmd_cat_04);
         	cmdCat05.setText(R.string.en_catalog_05_cmd_cat_05);
         	cmdCat06.setText(R.string.en_catalog_05_cmd_cat_06);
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
            	// Position n stores code "n": the third button gives "3" and the sixth gives "6",
            	// with no nested levels as in catalog 4.
            	av.set_prd_subcat("1");
            	// The label text at the moment of the tap becomes the category title, so it
            	// follows the language chosen for this view.
            	av.set_txtCategoryTitle(cmdCat01.getText().toString());
            	// The code and title are stored first, so the search screen built here finds them
            	// already set.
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
        cmdCat05.setOnClickListener(new OnClickListener() {
            
            @Override 
            public void onClick(View v) {
            	av.set_prd_subcat("5");
            	av.set_txtCategoryTitle(cmdCat05.getText().toString());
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
        // Resets the shared navigation flag whenever this list becomes visible again.
        av.set_navIsFragmentS(false);
    }

}
