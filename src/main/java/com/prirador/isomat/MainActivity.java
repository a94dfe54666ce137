/*
 * Hosts the app's five tabs in a FragmentTabHost at indices 0 to 4, the same values
 * AdapterFragmentManager reads as navCurTab: 1 is the catalog tab and 2 the search tab. Every tab
 * tap passes one gate on AdapterApplication state. Nothing changes until a language is selected,
 * and a switch happens only when the target differs from navCurTab and navIsFragmentS is false.
 * The back key is handed to AdapterFragmentManager.backStack, and onDestroy deletes the PDF copies
 * that AdapterPDFViewer leaves on external storage.
 */
package com.prirador.isomat;

import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

//--------------------------------<-BEGIN->--------------------------------//

public class MainActivity extends FragmentActivity {
	public FragmentTabHost tabHost = null;
	private AdapterApplication av = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_main);
		Resources res = getResources();
		av = (AdapterApplication) this.getApplication();
		// Reference to Tab Activities
		tabHost = (FragmentTabHost)findViewById(android.R.id.tabhost);
		// Setup Tab Activities
		tabHost.setup(this, getSupportFragmentManager(), R.id.tabcontent);
		// The order of addTab fixes the indices used by getChildAt, setCurrentTab and navCurTab,
		// so inserting a tab shifts all of them.
		tabHost.addTab(tabHost.newTabSpec("tabInitial")
		.setIndicator(getString(R.string.tab_initial),
		res.getDrawable(R.layout.selector_tab_image_initial)),
		TabInitialFragment.class,
		null);
		tabHost.addTab(tabHost.newTabSpec("tabCatalog")
		.setIndicator(getString(R.string.tab_catalog),
		res.getDrawable(R.layout.selector_tab_image_catalog)),
		TabCatalogFragment.class,
		null);
		tabHost.addTab(tabHost.newTabSpec("tabSearch")
		.setIndicator(getString(R.string.tab_search),
		res.getDrawable(R.layout.selector_tab_image_search)),
		TabSearchFragment.class,
		null);
		tabHost.addTab(tabHost.newTabSpec("tabSupport")
		.setIndicator(getString(R.string.tab_support),
		res.getDrawable(R.layout.selector_tab_image_support)),
		TabSupportFragment.class,
		null);
		tabHost.addTab(tabHost.newTabSpec("tabContact")
		.setIndicator(getString(R.string.tab_contact),
		res.getDrawable(R.layout.selector_tab_image_contact)),
		TabContactFragment.class,
		null);
		// Tab 0 shows at start, and navCurTab also starts at 0 in AdapterApplication, so the two
		// agree.
		tabHost.setCurrentTab(0);
		// Change desired Tab's TextView
		TextView tabText0 = (TextView)tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
		TextView tabText1 = (TextView)tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
		TextView tabText2 = (TextView)tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.title);
		TextView tabText3 = (TextView)tabHost.getTabWidget().getChildAt(3).findViewById(android.R.id.title);
		TextView tabText4 = (TextView)tabHost.getTabWidget().getChildAt(4).findViewById(android.R.id.title);
		// Set Font Size
		tabText0.setTextSize(Integer.valueOf(getString(R.string.f_menu)));
		tabText1.setTextSize(Integer.valueOf(getString(R.string.f_menu)));
		tabText2.setTextSize(Integer.valueOf(getString(R.string.f_menu)));
		tabText3.setTextSize(Integer.valueOf(getString(R.string.f_menu)));
		tabText4.setTextSize(Integer.valueOf(getString(R.string.f_menu)));
		// Set Padding
		tabText0.setPadding(0, 0, 0, Integer.valueOf(getString(R.string.p_menu)));
		tabText1.setPadding(0, 0, 0, Integer.valueOf(getString(R.string.p_menu)));
		tabText2.setPadding(0, 0, 0, Integer.valueOf(getString(R.string.p_menu)));
		tabText3.setPadding(0, 0, 0, Integer.valueOf(getString(R.string.p_menu)));
		tabText4.setPadding(0, 0, 0, Integer.valueOf(getString(R.string.p_menu)));
		
		// Click handling for each Tab
		tabHost.getTabWidget().getChildAt(0).setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// Check language is selected as first
				if (!av.get_isLanguageSel()){
					Toast.makeText(getApplicationContext(), R.string.app_msg_000, Toast.LENGTH_LONG).show();
				} else {
					// Check for the Current Active Tab
					if ((av.get_navCurTab() != 0) && (!av.get_navIsFragmentS())){
						av.set_navCurTab(0);
						av.set_navIsFragmentS(true);
						tabHost.setCurrentTab(0);
					}
				}
			}
		});
		// Same gate as tab 0, for index 1, the catalog tab.
		tabHost.getTabWidget().getChildAt(1).setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// Check language is selected as first
				if (!av.get_isLanguageSel()){
					Toast.makeText(getApplicationContext(), R.string.app_msg_000, Toast.LENGTH_SHORT).show();
				} else {
					// Check for the Current Active Tab
					if ((av.get_navCurTab() != 1) && (!av.get_navIsFragmentS())){
						av.set_navCurTab(1);
						av.set_navIsFragmentS(true);
						tabHost.setCurrentTab(1);
					}
				}
			}
		});
		// Same gate, for index 2, the search tab.
		tabHost.getTabWidget().getChildAt(2).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Check language is selected as first
				if (!av.get_isLanguageSel()){
					Toast.makeText(getApplicationContext(), R.string.app_msg_000, Toast.LENGTH_SHORT).show();
				} else {
					// Check for the Current Active Tab
					if ((av.get_navCurTab() != 2) && (!av.get_navIsFragmentS())){
						av.set_navCurTab(2);
						av.set_navIsFragmentS(true);
						tabHost.setCurrentTab(2);
					}
				}
			}
		});
		// Tabs 3 and 4 have no navigation stack, and backStack returns from them to tab 0.
		tabHost.getTabWidget().getChildAt(3).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Check language is selected as first
				if (!av.get_isLanguageSel()){
					Toast.makeText(getApplicationContext(), R.string.app_msg_000, Toast.LENGTH_SHORT).show();
				} else {
					// Check for the Current Active Tab
					if ((av.get_navCurTab() != 3) && (!av.get_navIsFragmentS())){
						av.set_navCurTab(3);
						av.set_navIsFragmentS(true);
						tabHost.setCurrentTab(3);
					}
				}
			}
		});
		tabHost.getTabWidget().getChildAt(4).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Check language is selected as first
				if (!av.get_isLanguageSel()){
					Toast.makeText(getApplicationContext(), R.string.app_msg_000, Toast.LENGTH_SHORT).show();
				} else {
					// Check for the Current Active Tab
					if ((av.get_navCurTab() != 4) && (!av.get_navIsFragmentS())){
						av.set_navCurTab(4);
						av.set_navIsFragmentS(true);
						tabHost.setCurrentTab(4);
					}
				}
			}
		});
	}
	// BackStack
	@Override
    public void onBackPressed() {
    	// A new manager on each press is enough, since the stacks live in AdapterApplication.
    	// super.onBackPressed is not called, so the activity finishes only when backStack reaches
    	// its finish branch.
    	AdapterFragmentManager fManager = new AdapterFragmentManager(this);
    	fManager.backStack();
    	return;
    }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	// Clear Files from SDCard
    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Same folder that AdapterPDFViewer copies into, so the next run copies the PDFs again.
		File DIR = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/"+this.getPackageName()+"/files/");
		if (DIR.isDirectory()) {
			String[] children = DIR.list();
		    // Only direct entries are deleted, and File.delete leaves a subfolder that is not
		    // empty in place.
		    for (int i = 0; i < children.length; i++) {
		        new File(DIR, children[i]).delete();
		    }
		} else {
			return; // Directory Not Exists
		}
	}
	/**
	 * Called by AdapterFragmentManager.backStack with 0. It uses the same gate as the tab taps, so
	 * the call does nothing while navIsFragmentS is true or when navCurTab already equals index.
	 */
	public void setTabIndex(int index){
		// Check for the Current Active Tab
		if ((av.get_navCurTab() != index) && (!av.get_navIsFragmentS())){
			av.set_navCurTab(index);
			av.set_navIsFragmentS(true);
			tabHost.setCurrentTab(index);
		}
	}

}
//--------------------------------<-END->--------------------------------//
