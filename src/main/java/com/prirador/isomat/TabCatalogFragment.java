/*
 * Inflates the catalogue tab's layout and asks AdapterFragmentManager to show the current panel in
 * catalogArea, the same area that PanelSearchFragment replaces with product details when it is not
 * on the search tab.
 */
package com.prirador.isomat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TabCatalogFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //--Inflate View of Fragment
        View fView = inflater.inflate(R.layout.fragment_tab_catalog, container, false);

        //--FragManager
        AdapterFragmentManager fManager = new AdapterFragmentManager(getActivity());

        //--Display actual Fragment, acc. to selected Tab
        fManager.showCurrentFragment(R.id.catalogArea);

        return fView;
    }
}
