/*
 * Shows one product's detail panel from a single database row, with buttons to go back, open or
 * email its PDF, and share it through a Facebook feed dialog. The product ID comes from the shared
 * application object, where the search tab (2) and the catalogue tab each keep their own selected
 * ID, so the same panel serves both tabs. The selected language relabels the fixed texts and is
 * also passed to the database query and the PDF helper. Every click handler reads the row that
 * onCreateView loads.
 */
package com.prirador.isomat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class PanelProDetailsFragment extends Fragment {
    //--VARIABLES
    private AdapterApplication av = null;
    /**
     * Row from getProductDetails, read by position: 1 is a drawable resource name, 2 the product
     * name, 3 the short description, 4 to 7 the four detail fields, and 8 the PDF value used by
     * the PDF and email buttons.
     */
    private ArrayList<String> arPro = null;
    /**
     * Replaced in onCreateView before any listener can run, and then placed as is in the Facebook
     * link's query string.
     */
    private String proID = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Initialize
        View fView = inflater.inflate(R.layout.fragment_panel_prodetails, container, false);

        //--DB Class
        AdapterDatabase db = new AdapterDatabase(getActivity());

        //--UI Elements
        Button cmdBack = (Button)fView.findViewById(R.id.prodetailsCmdBack);
        TextView txtTitle = (TextView)fView.findViewById(R.id.prodetailsTitle);
        ImageView imgLogo = (ImageView)fView.findViewById(R.id.prodetailsImgProLogo);
        TextView txtLbl = (TextView)fView.findViewById(R.id.prodetailsTxtProlbl);
        TextView txtName = (TextView)fView.findViewById(R.id.prodetailsTxtProName);
        Button cmdPdf = (Button)fView.findViewById(R.id.prodetailsCmdProPdf);
        Button cmdEmail = (Button)fView.findViewById(R.id.prodetailsCmdProEmail);
        Button cmdFacebook = (Button)fView.findViewById(R.id.prodetailsCmdProFacebook);
        TextView txtSDesc = (TextView)fView.findViewById(R.id.prodetailsTxtProSDesc);
        TextView txtTitle01 = (TextView)fView.findViewById(R.id.prodetailsTxtProDetailsT01);
        TextView txtTitle02 = (TextView)fView.findViewById(R.id.prodetailsTxtProDetailsT02);
        TextView txtTitle03 = (TextView)fView.findViewById(R.id.prodetailsTxtProDetailsT03);
        TextView txtTitle04 = (TextView)fView.findViewById(R.id.prodetailsTxtProDetailsT04);
        TextView txtField01 = (TextView)fView.findViewById(R.id.prodetailsTxtProDetailsF01);
        TextView txtField02 = (TextView)fView.findViewById(R.id.prodetailsTxtProDetailsF02);
        TextView txtField03 = (TextView)fView.findViewById(R.id.prodetailsTxtProDetailsF03);
        TextView txtField04 = (TextView)fView.findViewById(R.id.prodetailsTxtProDetailsF04);

        //--FragManager
        final AdapterFragmentManager fManager = new AdapterFragmentManager(getActivity());

        //--Set variable of AdapterApplication (for store global data)
        av = (AdapterApplication)getActivity().getApplication();

        //--Set Language For Greeks or English
        if(av.get_selLanguage() == 2){
            // Only language 2 relabels here; for any other value the texts from the layout stay.
            txtTitle.setText(R.string.en_prodetails_title);
            txtLbl.setText(R.string.en_prodetails_txt_prolbl);
            txtTitle01.setText(R.string.en_prodetails_txt_details_t01);
            txtTitle02.setText(R.string.en_prodetails_txt_details_t02);
            txtTitle03.setText(R.string.en_prodetails_txt_details_t03);
            txtTitle04.setText(R.string.en_prodetails_txt_details_t04);
        }

        //--Get current product's ID
        //--Is Fragment's Tab == 2?
        if(av.get_navCurTab() == 2){
            // Tab 2 reads the search tab's selection and every other tab reads the catalogue's,
            // which matches where PanelSearchFragment stores the clicked ID.
            proID = av.get_prd_id_search();
        }else{
            proID = av.get_prd_id_catalog();
        }

        //--Get Product with proID
        arPro = new ArrayList<String>(db.getProductDetails(proID,av.get_selLanguage()));

        //--Fill UI Elements with product data
        imgLogo.setImageResource(getResources().getIdentifier(arPro.get(1),"drawable",getActivity().getPackageName()));
        // Index 2 is also the name that the Facebook link encodes into its caption and title.
        txtName.setText(arPro.get(2));
        txtSDesc.setText(arPro.get(3));
        txtField01.setText(arPro.get(4));
        txtField02.setText(arPro.get(5));
        txtField03.setText(arPro.get(6));
        txtField04.setText(arPro.get(7));

        //--Back button clicked
        cmdBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fManager.backStack();
            }
        });

        //--PDF button clicked
        cmdPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // An empty PDF value gets the marker inserted at index 8, which moves the empty
                // entry to index 9, so later clicks see the marker and insert nothing more.
                if(arPro.get(8).equals("")){
                    arPro.add(8,"-NO_PDF-");
                }
                // The PDF button passes mode 1 and the email button passes mode 2; both pass the
                // same index-8 value and the current language.
                new AdapterPDFViewer(getActivity(),1,av.get_selLanguage()).execute(arPro.get(8));
            }
        });

        //--Email button clicked
        cmdEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                if(arPro.get(8).equals("")){
                    arPro.add(8,"-NO_PDF-");
                }
                new AdapterPDFViewer(getActivity(),2,av.get_selLanguage()).execute(arPro.get(8));
            }
        });

        //--Facebook button clicked
        cmdFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Language 1 picks the Greek caption with its own app ID and site, and any other
                // value picks the English set; the product name goes through Uri.encode so spaces
                // and non-ASCII letters stay valid in the query.
                String urlFaceBook;
                if(av.get_selLanguage() == 1){
                    urlFaceBook= "https://www.facebook.com/dialog/feed?app_id=YOUR_FACEBOOK_APP_ID_GR&display=page&link=www.product-docs-gr.example/tools/get_tech_doc.php%3Fprd_id="+proID+"&caption=Τεχνικό%20Φυλλάδιο%20Προϊόντος%20"+Uri.encode(arPro.get(2))+"&name=BUILDCO%20-%20"+Uri.encode(arPro.get(2))+"&redirect_uri=http://www.product-docs-gr.example/";
                }else{
                    urlFaceBook= "https://www.facebook.com/dialog/feed?app_id=YOUR_FACEBOOK_APP_ID_EN&display=page&link=www.product-docs-eu.example/tools/get_tech_doc.php%3Fprd_id="+proID+"&caption=Technical%20Leaflet%20of%20product%20"+Uri.encode(arPro.get(2))+"&name=BUILDCO%20-%20"+Uri.encode(arPro.get(2))+"&redirect_uri=http://www.product-docs-eu.example/";
                }
                // ACTION_VIEW hands the dialog URL to whichever installed app handles such links.
                Intent wIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlFaceBook));
                startActivity(wIntent);
            }
        });

        return fView;

    }

    //--RESUME FRAGMENT
    @Override
    public void onResume(){
        // Runs after onCreateView, so av is already set; clears the shared navigation flag each
        // time this panel comes back to the foreground.
        super.onResume();

        //--Reset navigation flag
        av.set_navIsFragmentS(false);
    }
}
