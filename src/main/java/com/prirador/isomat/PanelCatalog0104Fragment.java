/*
 * Shows the two-entry sub-menu opened by the fourth button of PanelCatalog01Fragment, still under
 * product category "1". Each entry records a subcategory code and the pressed button's label in
 * the shared AdapterApplication, then opens PanelSearchFragment in catalogArea. The back button
 * defers to AdapterFragmentManager.backStack.
 */
package com.prirador.isomat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class PanelCatalog0104Fragment extends Fragment {

    /**
     * Assigned in onCreateView and read later by the listeners and onResume; it is null until the
     * view has been created.
     */
    private AdapterApplication av = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fView = inflater.inflate(R.layout.fragment_panel_catalog_0104, container, false);

        Button cmdBack = (Button) fView.findViewById(R.id.catalog0104CmdBack);
        TextView txtTitle = (TextView) fView.findViewById(R.id.catalog0104TxtTitle);

        Button cmdCat01 = (Button) fView.findViewById(R.id.catalog0104CmdCat01);
        Button cmdCat02 = (Button) fView.findViewById(R.id.catalog0104CmdCat02);

        final AdapterFragmentManager fManager = new AdapterFragmentManager(getActivity());
        av = (AdapterApplication) getActivity().getApplication();
        // The category stays "1", as in the parent panel. The codes written below are "41" and
        // "42", which keeps them apart from the parent's own codes 1–3 and 5–7.
        av.set_prd_cat("1");

        if (av.get_selLanguage() == 2) {
            // With language 2 the title reuses the en_ label of the parent's fourth button, the
            // one that opened this panel.
            txtTitle.setText(R.string.en_catalog_01_cmd_cat_04);
            cmdCat01.setText(R.string.en_catalog_0104_cmd_cat_01);
            cmdCat02.setText(R.string.en_catalog_0104_cmd_cat_02);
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
                // The code and title are stored before the search panel is built and attached, so
                // the shared state already holds them when it starts. The label is read at click
                // time, so it is whichever text is showing, en_ or from the layout.
                av.set_prd_subcat("41");
                av.set_txtCategoryTitle(cmdCat01.getText().toString());
                fManager.replaceFragment(R.id.catalogArea, new PanelSearchFragment());
            }
        });
        cmdCat02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                av.set_prd_subcat("42");
                av.set_txtCategoryTitle(cmdCat02.getText().toString());
                fManager.replaceFragment(R.id.catalogArea, new PanelSearchFragment());
            }
        });

        return fView;
    }

    /**
     * Reads the av field set in onCreateView, which the fragment lifecycle calls before onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        av.set_navIsFragmentS(false);
    }
}
