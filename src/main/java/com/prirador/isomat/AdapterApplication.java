/*
 * Keeps app-wide navigation and search state in the Application object, so every activity and
 * fragment that casts getApplication() sees the same values. navCurTab holds the selected tab
 * index. arNav01 and arNav02 act as stacks of fragment class names for tab 1 and tab 2, and each
 * is seeded with its root fragment. AdapterFragmentManager pushes and pops those names, and
 * resetClass returns most fields to their start values before the activity finishes.
 */
package com.prirador.isomat;

import android.app.Application;

import java.util.ArrayList;

public class AdapterApplication extends Application {
	
	// Global Fields
	private boolean isLanguageSel = false;
	/**
	 * Checked by the tab click handlers and setTabIndex in MainActivity: while it is true, they
	 * ignore any tab change.
	 */
	private boolean navIsFragmentS = false;
	private int navCurTab = 0;
	private int selLanguage = 1;
	private String txtSearchSearch = "";
	private String txtSearchCatalog = "";
	private String txtCategoryTitle = "";
	/**
	 * Product ids and category values are kept as strings, with "0" as the cleared value that
	 * resetClass restores.
	 */
	private String prd_id_search = "0";
	private String prd_id_catalog = "0";
	private String prd_cat = "0";
	private String prd_subcat = "0";
	public ArrayList<ArrayList<String>> arMPro = new ArrayList<ArrayList<String>>();
	public ArrayList<ArrayList<String>> arSPro = new ArrayList<ArrayList<String>>();
	
	/**
	 * Java runs field initializers before the constructor body, so arNav01 and arNav02 already
	 * exist when their root names are added here, even though they are declared below.
	 */
	public AdapterApplication() {
		arNav01.add("PanelCatalog00Fragment");		
		arNav02.add("PanelSearchFragment");		
	}
	public ArrayList<String> arNav01 = new ArrayList<String>();		
	public ArrayList<String> arNav02 = new ArrayList<String>();		
    /**
     * Leaves selLanguage and txtCategoryTitle as they are. Each navigation stack is cleared and
     * gets back only its root name, so both have size 1 again, which is the level where backStack
     * switches to tab 0 instead of popping.
     */
    public void resetClass() {
    	isLanguageSel = false;
    	navIsFragmentS = false;
    	navCurTab = 0;
    	txtSearchSearch = "";
		txtSearchCatalog = "";
		prd_id_search = "0";
		prd_id_catalog = "0";
		prd_cat = "0";
		prd_subcat = "0";
    	arMPro.clear();
    	arSPro.clear();
    	arNav01.clear();		
    	arNav02.clear();
		arNav01.add("PanelCatalog00Fragment");		
		arNav02.add("PanelSearchFragment");   	
    }
    public void set_isLanguageSel(boolean newSel) {
    	isLanguageSel = newSel;
    }
    public void set_navCurTab(int curTab) {
    	navCurTab = curTab;
    }
    public void set_selLanguage(int newLanguage) {
    	selLanguage = newLanguage;
    }
    public void set_navIsFragmentS(boolean newFrag) {
    	navIsFragmentS = newFrag;
    }
    // Extra
    public void set_txtSearchSearch(String newDesc) {
    	txtSearchSearch = newDesc;
    }
    public void set_txtSearchCatalog(String newDesc) {
    	txtSearchCatalog = newDesc;
    }
    public void set_txtCategoryTitle(String newDesc) {
    	txtCategoryTitle = newDesc;
    }    
    public void set_prd_id_search(String newDesc) {
    	prd_id_search = newDesc;
    }
    public void set_prd_id_catalog(String newDesc) {
    	prd_id_catalog = newDesc;
    }
    public void set_prd_cat(String newDesc) {
    	prd_cat = newDesc;
    }    
    public void set_prd_subcat(String newDesc) {
    	prd_subcat = newDesc;
    }
    public boolean get_isLanguageSel() {
    	return isLanguageSel;
    }
    public int get_navCurTab() {
    	return navCurTab;
    }
    public int get_selLanguage() {
    	return selLanguage;
    }
    public boolean get_navIsFragmentS() {
    	return navIsFragmentS;
    }
    // Extra
    public String get_txtSearchSearch() {
    	return txtSearchSearch;
    }    
    public String get_txtSearchCatalog() {
    	return txtSearchCatalog;
    }
    public String get_prd_id_search() {
    	return prd_id_search;
    }    
    public String get_prd_id_catalog() {
    	return prd_id_catalog;
    }
    public String get_prd_cat() {
    	return prd_cat;
    }
    public String get_prd_subcat() {
    	return prd_subcat;
    }
    public String get_txtCategoryTitle() {
    	return txtCategoryTitle;
    }    
}
