/*
 * Lists the four subcategories of product category "3", opened by the third button of
 * PanelCatalog00Fragment. Each button records its position as the subcategory code and its current
 * label as the category title in the shared AdapterApplication before swapping a new
 * PanelSearchFragment into catalogArea. The category itself is written while the view is built,
 * and the back button defers to AdapterFragmentManager.backStack.
 */
package com.prirador.isomat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class PanelCatalog03Fragment extends Fragment {

    /**
     * Assigned in onCreateView and captured by the listeners and onResume; null until the view has
     * been created.
     */
    private AdapterApplication av = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fView = inflater.inflate(R.layout.fragment_panel_catalog_03, container, false);

        Button cmdBack = (Button) fView.findViewById(R.id.catalog03CmdBack);
        TextView txtTitle = (TextView) fView.findViewById(R.id.catalog03TxtTitle);

        Button cmdCat01 = (Button) fView.findViewById(R.id.catalog03CmdCat01);
        Button cmdCat02 = (Button) fView.findViewById(R.id.catalog03CmdCat02);
        Button cmdCat03 = (Button) fView.findViewById(R.id.catalog03CmdCat03);
        Button cmdCat04 = (Button) fView.findViewById(R.id.catalog03CmdCat04);

        final AdapterFragmentManager fManager = new AdapterFragmentManager(getActivity());
        av = (AdapterApplication) getActivity().getApplication();
        // Written every time the view is built, replacing any category another catalog panel
        // stored earlier, so a later search sees "3" together with the subcategory chosen here.
        av.set_prd_cat("3");

        if (av.get_selLanguage() == 2) {
            // With language 2 the title reuses the en_ label of the top-level button that leads
            // here; otherwise the layout's text stays.
            txtTitle.setText(R.string.en_catalog_00_cmd_cat_03);
            cmdCat01.setText(R.string.en_catalog_03_cmd_cat_01);
            cmdCat02.setText(R.string.en_catalog_03_cmd_cat_02);
            cmdCat03.setText(R.string.en_catalog_03_cmd_cat_03);
            cmdCat04.setText(R.string.en_catalog_03_cmd_cat_04);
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
                // The code is the button position as a string: the first button gives "1" and the
                // fourth gives "4". Both values are stored before the search panel is created and
                // attached.
                av.set_prd_subcat("1");
                // Reading the label at click time means the stored title is the en_ text when
                // language 2 applied it, and the layout text otherwise.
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
        cmdCat04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                av.set_prd_subcat("4");
                av.set_txtCategoryTitle(cmdCat04.getText().toString());
                fManager.replaceFragment(R.id.catalogArea, new PanelSearchFragment());
            }
        });

        return fView;
    }

    /**
     * Relies on av from onCreateView, which the lifecycle calls before onResume. The flag is reset
     * on every resume, not only the first.
     */
    @Override
    public void onResume() {
        super.onResume();
        av.set_navIsFragmentS(false);
    }
}
