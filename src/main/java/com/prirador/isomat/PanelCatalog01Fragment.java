/*
 * Presents the seven subcategories of product category "1", opened by the first button of
 * PanelCatalog00Fragment. Six of the buttons write a subcategory code and their own label into the
 * shared AdapterApplication, then swap a new PanelSearchFragment into catalogArea. The fourth
 * button instead opens the deeper PanelCatalog0104Fragment and writes nothing. The category is
 * written while the view is built, before any button can be pressed, and the back button goes
 * through AdapterFragmentManager.backStack.
 */
package com.prirador.isomat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class PanelCatalog01Fragment extends Fragment {

    /**
     * Set in onCreateView and shared by the click listeners and onResume; it stays null until the
     * view has been created.
     */
    private AdapterApplication av = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fView = inflater.inflate(R.layout.fragment_panel_catalog_01, container, false);

        Button cmdBack = (Button) fView.findViewById(R.id.catalog01CmdBack);
        TextView txtTitle = (TextView) fView.findViewById(R.id.catalog01TxtTitle);

        Button cmdCat01 = (Button) fView.findViewById(R.id.catalog01CmdCat01);
        Button cmdCat02 = (Button) fView.findViewById(R.id.catalog01CmdCat02);
        Button cmdCat03 = (Button) fView.findViewById(R.id.catalog01CmdCat03);
        Button cmdCat04 = (Button) fView.findViewById(R.id.catalog01CmdCat04);
        Button cmdCat05 = (Button) fView.findViewById(R.id.catalog01CmdCat05);
        Button cmdCat06 = (Button) fView.findViewById(R.id.catalog01CmdCat06);
        Button cmdCat07 = (Button) fView.findViewById(R.id.catalog01CmdCat07);

        final AdapterFragmentManager fManager = new AdapterFragmentManager(getActivity());
        av = (AdapterApplication) getActivity().getApplication();
        // Written each time the view is built, so it overwrites any category another catalog panel
        // stored earlier, such as "2" from PanelCatalog02Fragment.
        av.set_prd_cat("1");

        if (av.get_selLanguage() == 2) {
            // The title reuses the en_ label of the top-level button that leads here, so the two
            // texts match in that language.
            txtTitle.setText(R.string.en_catalog_00_cmd_cat_01);
            cmdCat01.setText(R.string.en_catalog_01_cmd_cat_01);
            cmdCat02.setText(R.string.en_catalog_01_cmd_cat_02);
            cmdCat03.setText(R.string.en_catalog_01_cmd_cat_03);
            cmdCat04.setText(R.string.en_catalog_01_cmd_cat_04);
            cmdCat05.setText(R.string.en_catalog_01_cmd_cat_05);
            cmdCat06.setText(R.string.en_catalog_01_cmd_cat_06);
            cmdCat07.setText(R.string.en_catalog_01_cmd_cat_07);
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
                // Each code is the button's position as a string: the first button gives "1" and
                // the seventh gives "7". Storing before replaceFragment means the values are set
                // before the search panel is attached.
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
        cmdCat04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No subcategory or title is written here, so the shared state keeps any earlier
                // subcategory until the deeper panel's own buttons set "41" or "42".
                fManager.replaceFragment(R.id.catalogArea, new PanelCatalog0104Fragment());
            }
        });
        cmdCat05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 4 has no code in this panel, but the later buttons still use their
                // positions, so they store 5, 6 and 7.
                av.set_prd_subcat("5");
                av.set_txtCategoryTitle(cmdCat05.getText().toString());
                fManager.replaceFragment(R.id.catalogArea, new PanelSearchFragment());
            }
        });
        cmdCat06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                av.set_prd_subcat("6");
                av.set_txtCategoryTitle(cmdCat06.getText().toString());
                fManager.replaceFragment(R.id.catalogArea, new PanelSearchFragment());
            }
        });
        cmdCat07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                av.set_prd_subcat("7");
                av.set_txtCategoryTitle(cmdCat07.getText().toString());
                fManager.replaceFragment(R.id.catalogArea, new PanelSearchFragment());
            }
        });

        return fView;
    }

    /**
     * Depends on onCreateView having already assigned av. The flag is cleared on each resume, not
     * only on first display.
     */
    @Override
    public void onResume() {
        super.onResume();
        av.set_navIsFragmentS(false);
    }
}
