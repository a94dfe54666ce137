/*
 * Offers three subcategories under product category "4", using the two-digit codes "11" to "13"
 * rather than single-digit positions. Each button saves its code and its visible label in the
 * shared AdapterApplication and then swaps a new PanelSearchFragment into catalogArea. The back
 * button delegates to AdapterFragmentManager.backStack.
 */
package com.prirador.isomat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class PanelCatalog0401Fragment extends Fragment {

    /**
     * Set in onCreateView and used later by the click listeners and onResume; null before the view
     * exists.
     */
    private AdapterApplication av = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fView = inflater.inflate(R.layout.fragment_panel_catalog_0401, container, false);

        Button cmdBack = (Button) fView.findViewById(R.id.catalog0401CmdBack);
        TextView txtTitle = (TextView) fView.findViewById(R.id.catalog0401TxtTitle);

        Button cmdCat01 = (Button) fView.findViewById(R.id.catalog0401CmdCat01);
        Button cmdCat02 = (Button) fView.findViewById(R.id.catalog0401CmdCat02);
        Button cmdCat03 = (Button) fView.findViewById(R.id.catalog0401CmdCat03);

        final AdapterFragmentManager fManager = new AdapterFragmentManager(getActivity());
        av = (AdapterApplication) getActivity().getApplication();
        // Written when the view is built, so the category is in place before any subcategory
        // button can be pressed.
        av.set_prd_cat("4");

        if (av.get_selLanguage() == 2) {
            // With language 2 the title reuses the en_ label of the first entry of the category-4
            // menu.
            txtTitle.setText(R.string.en_catalog_04_cmd_cat_01);
            cmdCat01.setText(R.string.en_catalog_0401_cmd_cat_01);
            cmdCat02.setText(R.string.en_catalog_0401_cmd_cat_02);
            cmdCat03.setText(R.string.en_catalog_0401_cmd_cat_03);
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
                // Codes add 10 to the button position: the first button stores "11" and the third
                // stores "13". The title is read from the button at click time, so it matches the
                // displayed language.
                av.set_prd_subcat("11");
                av.set_txtCategoryTitle(cmdCat01.getText().toString());
                fManager.replaceFragment(R.id.catalogArea, new PanelSearchFragment());
            }
        });
        cmdCat02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                av.set_prd_subcat("12");
                av.set_txtCategoryTitle(cmdCat02.getText().toString());
                fManager.replaceFragment(R.id.catalogArea, new PanelSearchFragment());
            }
        });
        cmdCat03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                av.set_prd_subcat("13");
                av.set_txtCategoryTitle(cmdCat03.getText().toString());
                fManager.replaceFragment(R.id.catalogArea, new PanelSearchFragment());
            }
        });

        return fView;
    }

    /**
     * Uses the av field from onCreateView, which runs before onResume, and clears the
     * navIsFragmentS flag on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        av.set_navIsFragmentS(false);
    }
}
