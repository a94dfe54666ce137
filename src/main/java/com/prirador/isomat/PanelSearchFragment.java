package com.prirador.isomat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists products whose name starts with the typed text. On the search tab (2) it searches all
 * products, otherwise only the chosen category. Each panel holds its own product and result lists,
 * so the catalogue tab's panel and the search tab's panel don't overwrite each other's.
 */
public class PanelSearchFragment extends Fragment {
    //--VARIABLES
    private AdapterApplication av = null;
    private ArrayList<ArrayList<String>> arMPro = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<String>> arSPro = new ArrayList<ArrayList<String>>();
    /**
     * Scratch values shared by both filtering loops: typed length, product count and loop index.
     */
    private int tL = 0;
    private int aL = 0;
    private int i = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //--Inflate View of Fragment
        View fView = inflater.inflate(R.layout.fragment_panel_search, container, false);

        //--DB Class
        AdapterDatabase db = new AdapterDatabase(getActivity());

        //--UI Elements
        Button cmdBack = (Button)fView.findViewById(R.id.searchCmdBack);
        TextView txtTitle = (TextView)fView.findViewById(R.id.searchTxtTitle);
        ListView lstPro = (ListView)fView.findViewById(R.id.searchLstPro);
        final EditText txtSearch = (EditText)fView.findViewById(R.id.searchTxtSearch);
        ViewGroup sLayout = (ViewGroup)fView.findViewById(R.id.searchRLTop);

        //--FragManager
        final AdapterFragmentManager fManager = new AdapterFragmentManager(getActivity());

        //--Set variable of AdapterApplication (for store global data)
        av = (AdapterApplication)getActivity().getApplication();

        //--Is search to catalog or to all products?
        if(av.get_navCurTab() == 2){
            //--Hide top layout section
            sLayout.setVisibility(View.INVISIBLE);
            // INVISIBLE alone would still reserve the space. The zero height collapses the top
            // section.
            sLayout.getLayoutParams().height = 0;
            //--Get all products
            arMPro = db.getProducts("0","0",av.get_selLanguage());
        }else{
            //--Set Category Title
            txtTitle.setText(av.get_txtCategoryTitle());
            //--Get only products from current selected category
            arMPro = db.getProducts(av.get_prd_cat(),av.get_prd_subcat(),av.get_selLanguage());
        }

        //--Restore last typed text
        if(av.get_navCurTab() == 2){
            // Each tab keeps its own last typed text, so returning to a tab restores both the box
            // and the filtered list.
            txtSearch.setText(av.get_txtSearchSearch());
            arSPro_fillByText(av.get_txtSearchSearch());
        }else{
            txtSearch.setText(av.get_txtSearchCatalog());
            arSPro_fillByText(av.get_txtSearchCatalog());
        }

        //--Display matching products on ListView
        lstPro.setAdapter(new lstAdapterSearch(arSPro));

        //--Back button clicked
        cmdBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fManager.backStack();
            }
        });

        //--Text changed Enabled
        txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //--Clear arSPro
                arSPro.clear();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //--Save the typed text (for when call again Fragment of Search)
                if(av.get_navCurTab() == 2){
                    av.set_txtSearchSearch(txtSearch.getText().toString());
                }else{
                    av.set_txtSearchCatalog(txtSearch.getText().toString());
                }

                // Prefix test, ignoring case. Typed "ab" against the name "Abcd" gives
                // subSequence(0, 2) "Ab", which matches. The length check skips names shorter than
                // the text and keeps subSequence in range. Empty text matches every product.
                tL = txtSearch.getText().length();
                aL = arMPro.size();

                //--Gather all products whose name starts with the typed text
                for(i=0; i < aL; i++){
                    if(tL <= arMPro.get(i).get(2).length()) {
                        if (txtSearch.getText().toString().equalsIgnoreCase((String)(arMPro.get(i).get(2)).subSequence(0, tL))) {
                            arSPro.add(arMPro.get(i));
                        }
                    }
                }
                //--Refresh lstPro
                lstPro.setAdapter(new lstAdapterSearch(arSPro));
            }
        });

        //--Search Result ListView
        lstPro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //--Set prd_id depends on current Fragment's Tab
                if(av.get_navCurTab() == 2){
                    // Index 0 of a row is the product id, read by PanelProDetailsFragment for the
                    // same tab.
                    av.set_prd_id_search(arSPro.get(position).get(0));
                    fManager.replaceFragment(R.id.searchArea,new PanelProDetailsFragment());
                }else{
                    av.set_prd_id_catalog(arSPro.get(position).get(0));
                    fManager.replaceFragment(R.id.catalogArea,new PanelProDetailsFragment());
                }
            }
        });

        return fView;
    }

    //--RESUME FRAGMENT
    @Override
    public void onResume(){
        super.onResume();

        //--Reset navigation flag
        av.set_navIsFragmentS(false);
    }

    //--Actions on Destroy
    @Override
    public void onDestroy(){
        super.onDestroy();
        //--Clear all lists
        arMPro.clear();
        arSPro.clear();
    }

    //--Fill arSPro depened on text
    private void arSPro_fillByText(String strSearch){
        //--If string is blank, just copy arMPro to arSPro, else separate each
        if(strSearch.equalsIgnoreCase("")){
            // Empty text copies the whole list into a new ArrayList. The row lists themselves are
            // shared with arMPro, not copied.
            arSPro = new ArrayList<ArrayList<String>>(arMPro);
        }else{
            // Same prefix rule as the text watcher, so keep the two in step.
            tL = strSearch.length();
            aL = arMPro.size();
            //--Clear arSPro
            arSPro.clear();
            //--Separate proper products
            for(i=0; i < aL; i++){
                if(tL <= (arMPro.get(i).get(2)).length()) {
                    if (strSearch.equalsIgnoreCase((String)(arMPro.get(i).get(2)).subSequence(0, tL))) {
                        arSPro.add(arMPro.get(i));
                    }
                }
            }
        }
    }

    //--CLASS CUSTOM LISTVIEW ADAPTER FOR SEARCH RESULTS
    class lstAdapterSearch extends BaseAdapter {
        //--VARIABLES
        private String appPackage = getActivity().getPackageName();

        //--CONTRUCTOR
        public lstAdapterSearch(ArrayList<ArrayList<String>> arItems){
        }

        /**
         * Count and rows come from arSPro, not from the list given to the constructor.
         */
        @Override
        public int getCount(){
            //--Return list size
            return arSPro.size();
        }

        @Override
        public String getItem(int position){
            //--No item object is provided
            return null;
        }

        @Override
        public long getItemId(int position){
            //--Return position as item id
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            //--Set custom row View
            View row = getActivity().getLayoutInflater().inflate(R.layout.list_row_search,parent,false);
            ImageView imgView01 = (ImageView)row.findViewById(R.id.listRowSearchImg01);
            TextView txtItem01 = (TextView)row.findViewById(R.id.listRowSearchName);
            TextView txtItem02 = (TextView)row.findViewById(R.id.listRowSearchDesc);

            //--Set list values
            imgView01.setImageResource(getResources().getIdentifier(arSPro.get(position).get(1),"drawable",appPackage));
            // Row layout: 1 is the drawable name, 2 the name, 3 the short description.
            txtItem01.setText(arSPro.get(position).get(2));
            txtItem02.setText(arSPro.get(position).get(3));

            return row;
        }
    }
}
