/*
 * Shows the six subcategory buttons reached from the third button of catalog 4, and turns a tap
 * into a search. Each button stores a subcategory code and its own label in the shared
 * AdapterApplication object, then swaps the catalog area to a new PanelSearchFragment. The labels
 * switch to English string resources only when the saved language is 2; otherwise the layout's own
 * texts stay. The back button hands control to AdapterFragmentManager.backStack, and onResume
 * resets a navigation flag each time the screen comes back.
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

public class PanelCatalog0403Fragment extends Fragment {

	/**
	 * Assigned in onCreateView and read again in onResume, which the fragment lifecycle runs
	 * afterwards, so the field is set by the time onResume uses it.
	 */
	private AdapterApplication av = null;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
            Bundle savedInstanceState) {
		
		// Xml - Views
        View fView = inflater.inflate(R.layout.fragment_panel_catalog_0403, container, false);
        final Button cmdBack = (Button) fView.findViewById(R.id.catalog0403CmdBack);
        final TextView txtTitle = (TextView) fView.findViewById(R.id.catalog0403TxtTitle);
        final Button cmdCat01 = (Button) fView.findViewById(R.id.catalog0403CmdCat01);
        final Button cmdCat02 = (Button) fView.findViewById(R.id.catalog0403CmdCat02);
        final Button cmdCat03 = (Button) fView.findViewById(R.id.catalog0403CmdCat03);
        final Button cmdCat04 = (Button) fView.findViewById(R.id.catalog0403CmdCat04);
        final Button cmdCat05 = (Button) fView.findViewById(R.id.catalog0403CmdCat05);
        final Button cmdCat06 = (Button) fView.findViewById(R.id.catalog0403CmdCat06);
        
        final AdapterFragmentManager fManager = new AdapterFragmentManager(getActivity());
        // The application object is shared across screens, so values written here outlive this
        // fragment.
        av = (AdapterApplication) getActivity().getApplication();
        
        // Re-stores category "4", the same code PanelCatalog04Fragment writes, so the category is
        // correct whenever this view is built.
        av.set_prd_cat("4");
        
        // Set Language
        if (av.get_selLanguage() == 2) {
         	// English
         	txtTitle.setText(R.string.en_catalog_04_cmd_cat_03);
         	// The title reuses the string of the parent screen's third button, so both screens
         	// show the same wording; the six labels come from this screen's own resource set.
         	cmdCat01.setText(R.string.en_catalog_0403_cmd_cat_01);
         	cmdCat02.setText(R.string.en_catalog_0403_cmd_cat_02);
         	cmdCat03.setText(R.string.en_catalog_0403_cmd_cat_03);
         	cmdCat04.setText(R.string.en_catalog_0403_cmd_cat_04);
         	cmdCat05.setText(R.string.en_catalog_0403_cmd_cat_05);
         	cmdCat06.setText(R.string.en_catalog_0403_cmd_cat_06);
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
            	// Codes combine this group's 3 with the button position: button 1 stores "31" and
            	// button 6 stores "36".
            	av.set_prd_subcat("31");
            	// The title is read from the button at click time, so it carries whichever
            	// language the label was set to in onCreateView.
            	av.set_txtCategoryTitle(cmdCat01.getText().toString());
            	// Both values are stored before the replace, so they are already in the shared
            	// object when the new PanelSearchFragment starts.
            	fManager.replaceFragment(R.id.catalogArea, new PanelSearchFragment());
            }
        });
        cmdCat02.setOnClickListener(new OnClickListener() {
            
            @Override 
            public void onClick(View v) {
            	av.set_prd_subcat("32");
            	av.set_txtCategoryTitle(cmdCat02.getText().toString());
            	fManager.replaceFragment(R.id.catalogArea, new PanelSearchFragment());
             }
        });
        cmdCat03.setOnClickListener(new OnClickListener() {
            
            @Override 
            public void onClick(View v) {
            	av.set_prd_subcat("33");
            	av.set_txtCategoryTitle(cmdCat03.getText().toString());
            	fManager.replaceFragment(R.id.catalogArea, new PanelSearchFragment());            	
             }
        });
        cmdCat04.setOnClickListener(new OnClickListener() {
            
            @Override 
            public void onClick(View v) {
            	av.set_prd_subcat("34");
            	av.set_txtCategoryTitle(cmdCat04.getText().toString());
            	fManager.replaceFragment(R.id.catalogArea, new PanelSearchFragment());
             }
        });
        cmdCat05.setOnClickListener(new OnClickListener() {
            
            @Override 
            public void onClick(View v) {
            	av.set_prd_subcat("35");
            	av.set_txtCategoryTitle(cmdCat05.getText().toString());
            	fManager.replaceFragment(R.id.catalogArea, new PanelSearchFragment());
             }
        });
        cmdCat06.setOnClickListener(new OnClickListener() {
            
            @Override 
            public void onClick(View v) {
            	av.set_prd_subcat("36");
            	av.set_txtCategoryTitle(cmdCat06.getText().toString());
            	fManager.replaceFragment(R.id.catalogArea, new PanelSearchFragment());
             }
        });      
        
        return fView;
    }
	
	@Override
	public void onResume() {
        super.onResume();
        // Runs every time the screen becomes visible again, including on return from a search, so
        // the flag is false whenever this list is showing.
        av.set_navIsFragmentS(false);
    }

}
