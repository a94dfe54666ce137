/*
 * Lists the three subcategories of product category "2", opened by the second button of
 * PanelCatalog00Fragment. Each button stores its position as the subcategory code and its visible
 * label as the category title in the shared AdapterApplication, then replaces catalogArea with a
 * new PanelSearchFragment. The back button goes through AdapterFragmentManager.backStack.
 */
package com.prirador.isomat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class PanelCatalog02Fragment extends Fragment {

    /**
     * Holds the application cast once in onCreateView, so the listeners and onResume can use it
     * without fetching it again; null before the view exists.
     */
    private AdapterApplication av = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fView = inflater.inflate(R.layout.fragment_panel_catalog_02, container, false);

        Button cmdBack = (Button) fView.findViewById(R.id.catalog02CmdBack);
        TextView txtTitle = (TextView) fView.findViewById(R.id.catalog02TxtTitle);

        Button cmdCat01 = (Button) fView.findViewById(R.id.catalog02CmdCat01);
        Button cmdCat02 = (Button) fView.findViewById(R.id.catalog02CmdCat02);
        Button cmdCat03 = (Button) fView.findViewById(R.id.catalog02CmdCat03);

        final AdapterFragmentManager fManager = new AdapterFragmentManager(getActivity());
        av = (AdapterApplication) getActivity().getApplication();
        // Set while the view is built, so any category left by another catalog panel is replaced
        // before a subcategory can be chosen.
        av.set_prd_cat("2");

        if (av.get_selLanguage() == 2) {
            // The title reuses the en_ text of the top-level button that opened this panel.
            txtTitle.setText(R.string.en_catalog_00_cmd_cat_02);
            cmdCat01.setText(R.string.en_catalog_02_cmd_cat_01);
            cmdCat02.setText(R.string.en_catalog_02_cmd_cat_02);
            cmdCat03.setText(R.string.en_catalog_02_cmd_cat_03);
        }

        cmdBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fManager.backStack();
            }
        });
        cmdCat01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes follow button order ("1" to "3"). The label is taken at click time, so it
                // is in whatever language the button currently shows.
                av.set_prd_subcat("1");
                av.set_txtCategoryTitle(cmdCat01.getText().toString());
                fManager.replaceFragment(R.id.catalogArea, new PanelSearchFragment());
            }
        });
        cmdCat02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                av.set_prd_subcat("2");
                av.set_txtCategoryTitle(cmdCat02.getText().toString());
                fManager.replaceFragment(R.id.catalogArea, new PanelSearchFragment());
            }
        });
        cmdCat03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                av.set_prd_subcat("3");
                av.set_txtCategoryTitle(cmdCat03.getText().toString());
                fManager.replaceFragment(R.id.catalogArea, new PanelSearchFragment());
            }
        });

        return fView;
    }

    /**
     * Uses the av field from onCreateView, which runs before onResume, and clears the flag on each
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        av.set_navIsFragmentS(false);
    }
}
