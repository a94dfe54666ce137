/*
 * Home panel of the tab interface: four buttons switch the host activity's tab to indexes 1 to 4,
 * and a fifth toggles the app language between 1 and 2. The toggle resets the shared application
 * state, records the new language and a selection-request flag, then relabels the activity's five
 * tab titles and this panel's buttons in place. It needs a MainActivity host whose tabHost holds
 * at least five tabs.
 */
package com.prirador.isomat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class PanelSelectionFragment extends Fragment {

    private AdapterApplication av = null;
    /**
     * Cast once in onCreateView; ChangeTab and the language toggle reach tabHost and setTabIndex
     * through it, so this fragment works only inside MainActivity.
     */
    private MainActivity ma = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //--Inflate View of Fragment
        View fView = inflater.inflate(R.layout.fragment_panel_selection, container, false);

        //--UI Elements
        Button cmdCatalog = (Button)fView.findViewById(R.id.cmdCatalog);
        Button cmdSearch = (Button)fView.findViewById(R.id.cmdSearch);
        Button cmdSupport = (Button)fView.findViewById(R.id.cmdSupport);
        Button cmdContact = (Button)fView.findViewById(R.id.cmdContact);
        Button cmdLanguage = (Button)fView.findViewById(R.id.cmdLanguage);

        //--Set variable of AdapterApplication (for store global data)
        av = (AdapterApplication)getActivity().getApplication();

        //--Set variable to class MainActivity (for fetch global data and methods out side class)
        ma = (MainActivity)getActivity();

        //--Set Language For Greeks or English
        if(av.get_selLanguage() == 2){
            // In English mode the language button gets the initial_cmd_language text and the _gr
            // selector background, the same pair the toggle sets when it switches to English.
            cmdCatalog.setText(R.string.en_initial_cmd_catalog);
            cmdSearch.setText(R.string.en_initial_cmd_search);
            cmdSupport.setText(R.string.en_initial_cmd_support);
            cmdContact.setText(R.string.en_initial_cmd_contact);
            cmdLanguage.setText(R.string.initial_cmd_language);
            cmdLanguage.setBackgroundResource(R.layout.selector_cmd_panel_selection_language_gr);
        }

        //--Set OnClick Listeners

        //--Catalog Button clicked?
        cmdCatalog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Button order matches the tab titles set below: 1 catalogue, 2 search, 3 support,
                // 4 contact.
                ChangeTab(1);
            }
        });

        //--Search Button clicked?
        cmdSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeTab(2);
            }
        });

        //--Support Button clicked?
        cmdSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeTab(3);
            }
        });

        //--Contact Button clicked?
        cmdContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeTab(4);
            }
        });

        //--Language Button clicked?
        cmdLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //--Locate tabs (texts) and assign into new TextView elements
                TextView tabText0 = (TextView)ma.tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
                // Title views are looked up on each click by child position 0 to 4 of the tab
                // widget; with fewer tabs getChildAt returns null and the click throws.
                TextView tabText1 = (TextView)ma.tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
                TextView tabText2 = (TextView)ma.tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.title);
                TextView tabText3 = (TextView)ma.tabHost.getTabWidget().getChildAt(3).findViewById(android.R.id.title);
                TextView tabText4 = (TextView)ma.tabHost.getTabWidget().getChildAt(4).findViewById(android.R.id.title);
                // resetClass runs first and the flag and new language are set after it, so the
                // reset cannot undo them; language 1 switches to 2, and any other value switches
                // to 1.
                if(av.get_selLanguage() == 1){
                    //--If is Greek
                    //--Reset Class
                    av.resetClass();
                    //--Set request for selection of Language = True
                    av.set_isLanguageSel(true);
                    //--Set selected language of user to ENGLISH
                    av.set_selLanguage(2);
                    //--Change text labels
                    tabText0.setText(R.string.en_tab_initial);
                    tabText1.setText(R.string.en_tab_catalog);
                    tabText2.setText(R.string.en_tab_search);
                    tabText3.setText(R.string.en_tab_support);
                    tabText4.setText(R.string.en_tab_contact);
                    cmdCatalog.setText(R.string.en_initial_cmd_catalog);
                    cmdSearch.setText(R.string.en_initial_cmd_search);
                    cmdSupport.setText(R.string.en_initial_cmd_support);
                    cmdContact.setText(R.string.en_initial_cmd_contact);
                    cmdLanguage.setText(R.string.initial_cmd_language);
                    cmdLanguage.setBackgroundResource(R.layout.selector_cmd_panel_selection_language_gr);
                }else{
                    //--If is English
                    //--Reset Class
                    av.resetClass();
                    //--Set request for selection of Language = True
                    av.set_isLanguageSel(true);
                    //--Set selected language of user to GREEK
                    av.set_selLanguage(1);
                    //--Change text labels
                    tabText0.setText(R.string.tab_initial);
                    tabText1.setText(R.string.tab_catalog);
                    tabText2.setText(R.string.tab_search);
                    tabText3.setText(R.string.tab_support);
                    tabText4.setText(R.string.tab_contact);
                    cmdCatalog.setText(R.string.initial_cmd_catalog);
                    cmdSearch.setText(R.string.initial_cmd_search);
                    cmdSupport.setText(R.string.initial_cmd_support);
                    cmdContact.setText(R.string.initial_cmd_contact);
                    cmdLanguage.setText(R.string.en_initial_cmd_language);
                    // This mirrors the English branch with the _en pair: the en_ language label
                    // and the _en selector background.
                    cmdLanguage.setBackgroundResource(R.layout.selector_cmd_panel_selection_language_en);
                }
            }
        });

        return fView;
    }

    //--RESUME FRAGMENT
    @Override
    public void onResume(){
        // Clears the shared navigation flag whenever this panel returns to the foreground; av is
        // already set because onCreateView ran first.
        super.onResume();

        //--Reset navigation flag
        av.set_navIsFragmentS(false);
    }

    /**
     * Forwards the index unchanged to MainActivity.setTabIndex, so the valid values depend on the
     * host's tabs.
     */
    public void ChangeTab(int tIndex){
        ma.setTabIndex(tIndex);
    }
}
