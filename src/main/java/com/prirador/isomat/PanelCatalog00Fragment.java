/*
 * Builds the top-level catalog menu. Each of six buttons swaps a new second-level panel,
 * PanelCatalog01Fragment through PanelCatalog06Fragment, into the catalogArea container through an
 * AdapterFragmentManager bound to the hosting activity. The labels switch to the en_ string
 * resources only when the shared AdapterApplication reports language 2; otherwise the texts from
 * the inflated layout stay. Unlike the deeper panels, this one writes no category into the shared
 * state, and on each resume it only clears the navIsFragmentS flag.
 */
package com.prirador.isomat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class PanelCatalog00Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fView = inflater.inflate(R.layout.fragment_panel_catalog_00, container, false);

        TextView txtTitle = (TextView) fView.findViewById(R.id.catalog00Title);

        Button cmdCat01 = (Button) fView.findViewById(R.id.catalog00CmdCat01);
        Button cmdCat02 = (Button) fView.findViewById(R.id.catalog00CmdCat02);
        Button cmdCat03 = (Button) fView.findViewById(R.id.catalog00CmdCat03);
        Button cmdCat04 = (Button) fView.findViewById(R.id.catalog00CmdCat04);
        Button cmdCat05 = (Button) fView.findViewById(R.id.catalog00CmdCat05);
        Button cmdCat06 = (Button) fView.findViewById(R.id.catalog00CmdCat06);

        // Final so the anonymous click listeners below can capture it; one manager instance serves
        // all six buttons for as long as this view exists.
        final AdapterFragmentManager fManager = new AdapterFragmentManager(getActivity());
        AdapterApplication av = (AdapterApplication) getActivity().getApplication();
        // Only the exact value 2 selects the en_ resources. A value of 0 or 1, for example, skips
        // the whole block, and the title and buttons keep the layout's own labels.
        if (av.get_selLanguage() == 2) {
            txtTitle.setText(R.string.en_catalog_00_title);
            cmdCat01.setText(R.string.en_catalog_00_cmd_cat_01);
            cmdCat02.setText(R.string.en_catalog_00_cmd_cat_02);
            cmdCat03.setText(R.string.en_catalog_00_cmd_cat_03);
            cmdCat04.setText(R.string.en_catalog_00_cmd_cat_04);
            cmdCat05.setText(R.string.en_catalog_00_cmd_cat_05);
            cmdCat06.setText(R.string.en_catalog_00_cmd_cat_06);
        }

        cmdCat01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh fragment is built on every click, so no state from an earlier visit to
                // the same sub-catalog panel is reused.
                fManager.replaceFragment(R.id.catalogArea, new PanelCatalog01Fragment());
            }
        });
        cmdCat02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fManager.replaceFragment(R.id.catalogArea, new PanelCatalog02Fragment());
            }
        });
        cmdCat03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fManager.replaceFragment(R.id.catalogArea, new PanelCatalog03Fragment());
            }
        });
        cmdCat04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fManager.replaceFragment(R.id.catalogArea, new PanelCatalog04Fragment());
            }
        });
        cmdCat05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fManager.replaceFragment(R.id.catalogArea, new PanelCatalog05Fragment());
            }
        });
        cmdCat06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fManager.replaceFragment(R.id.catalogArea, new PanelCatalog06Fragment());
            }
        });

        return fView;
    }

    /**
     * Runs whenever the fragment resumes, not only on first display, so the flag is reset on each
     * return. The application object is fetched again here because onCreateView kept it only in a
     * local variable.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AdapterApplication) getActivity().getApplication()).set_navIsFragmentS(false);
    }
}
