/*
 * Drives fragment navigation inside the catalog tab (navCurTab 1) and the search tab (navCurTab
 * 2), keeping the name stacks in AdapterApplication in step with what is on screen.
 * replaceFragment pushes the new fragment's name and shows it. backStack pops one name and shows a
 * new instance built from the name beneath it, and showCurrentFragment rebuilds the top name.
 * Because getFragment recreates each fragment from its name, only the name survives navigation,
 * not the earlier instance. The constructor casts the activity to MainActivity and its application
 * to AdapterApplication, so both casts must hold.
 */
package com.prirador.isomat;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

//--------------------------------<-BEGIN->--------------------------------//
// Description: Fragment Manager Class

public class AdapterFragmentManager {
	private FragmentActivity fAct = null;
	private AdapterApplication av = null;
	private MainActivity ma = null;
	AdapterFragmentManager(FragmentActivity extFAct){
		fAct = extFAct;
		av = (AdapterApplication)fAct.getApplication();
		ma = (MainActivity)fAct;
	}
	// Load last current Fragment
	public void showCurrentFragment(int containerId) {
		Fragment frag = null;
		// Only tabs 1 and 2 keep a stack, and for any other tab the method returns without a
		// transaction. The top is the last element: with arNav01 = [PanelCatalog00Fragment,
		// PanelCatalog01Fragment], a new PanelCatalog01Fragment is placed in containerId.
		if (av.get_navCurTab()== 1) {
			frag = getFragment(av.arNav01.get(av.arNav01.size()-1));
		} else if (av.get_navCurTab()== 2) {
			frag = getFragment(av.arNav02.get(av.arNav02.size()-1));
		} else {
			return;
		}
		FragmentTransaction ft = fAct.getSupportFragmentManager().beginTransaction();
		ft.replace(containerId, frag);
		ft.commit();
    }	
	// Replace current Fragment with new one
    public void replaceFragment(int containerId, Fragment frag) {
    	// The name comes from toString() through getFragmentName, so it must equal one of the
    	// names getFragment knows for backStack to rebuild it. On tabs other than 1 and 2, the
    	// fragment is still shown but nothing is recorded.
    	if (av.get_navCurTab() == 1) {
    		av.arNav01.add(getFragmentName(frag));
    	} else if (av.get_navCurTab() == 2) {
    		av.arNav02.add(getFragmentName(frag));
    	}
		FragmentTransaction ft = fAct.getSupportFragmentManager().beginTransaction();
		ft.replace(containerId, frag);
		ft.commit();
    }
    // Back to Previous Fragment
    public void backStack() {
    	if (av.get_navCurTab() == 1) {
    		int arL = av.arNav01.size();
        	// At the root, with one name left, nothing is popped. Control goes to setTabIndex(0),
        	// which switches tabs only if the MainActivity gate allows it.
        	if (arL <= 1) {
        		ma.setTabIndex(0);
    			return;
    		}
        	// Set Search txtSearchCatalog EMPTY
        	if (av.arNav01.get(arL - 1).equalsIgnoreCase("PanelSearchFragment")) {
        		av.set_txtSearchCatalog("");
        	}        	
    		// Example: with arNav01 = [PanelCatalog00Fragment, PanelCatalog01Fragment], arL is 2.
    		// A new PanelCatalog00Fragment replaces catalogArea, and removing index 1 leaves one
    		// name, so the next back press takes the root branch.
    		Fragment nextFrag = getFragment(av.arNav01.get(arL - 2));
    		FragmentTransaction ft = fAct.getSupportFragmentManager().beginTransaction();
    		ft.replace(R.id.catalogArea, nextFrag);
    		ft.commit();
    		av.arNav01.remove(arL - 1);
    	} else if (av.get_navCurTab() == 2)	{
        	int arL = av.arNav02.size();
        	if (arL <= 1) {
        		ma.setTabIndex(0);
    			return;
    		}
    		Fragment nextFrag = getFragment(av.arNav02.get(arL - 2));
    		FragmentTransaction ft = fAct.getSupportFragmentManager().beginTransaction();
    		ft.replace(R.id.searchArea, nextFrag);
    		ft.commit();
	    	av.arNav02.remove(arL - 1);	    	
    	} else if (av.get_navCurTab() == 3) {
    		ma.setTabIndex(0);
    		return;
    	} else if (av.get_navCurTab() == 4) {
    		ma.setTabIndex(0);
    		return;
    	} else {
    		// Reached for tab 0 or any value outside 1 to 4. The shared state is reset before the
    		// activity finishes.
    		finish();
    	}
    }
    // Finish Application
    private void finish() {
    	av.resetClass();
    	fAct.finish();
    }
    /**
     * Takes the text of toString() up to the first '{'. For example,
     * "PanelSearchFragment{…}" gives "PanelSearchFragment". With no '{' the loop runs past the end
     * and charAt throws.
     */
    private String getFragmentName(Fragment frag){
    	int i = 0;
    	String fName = frag.toString();
    	while (fName.charAt(i) != '{')
    		i++;
		return fName.substring(0,i);
    }
    /**
     * Matches names case-insensitively and returns a new instance on each call. Any name not
     * listed here yields null.
     */
    private Fragment getFragment(String fragManName) {
   			if (fragManName.equalsIgnoreCase("PanelLanguageFragment")) {
   				// Language Panel
   				return new PanelLanguageFragment();
   			}
   			else if (fragManName.equalsIgnoreCase("PanelSelectionFragment")) {
	   			// Selection Panel
   				return new PanelSelectionFragment();	   				   				
   			}
   			else if (fragManName.equalsIgnoreCase("PanelSearchFragment")) {
	   			// Search Panel
	   				return new PanelSearchFragment();
   			}
   			else if (fragManName.equalsIgnoreCase("PanelProDetailsFragment")) {
	   			// Product Details Panel
   				return new PanelProDetailsFragment();	
   			}
   			else if (fragManName.equalsIgnoreCase("PanelCatalog00Fragment")) {
	   			// Catalog Panel 00
   				return new PanelCatalog00Fragment();	 
   			}
   			else if (fragManName.equalsIgnoreCase("PanelCatalog01Fragment")) {
	   			// Catalog Panel 01
   				return new PanelCatalog01Fragment();
   			}
   			else if (fragManName.equalsIgnoreCase("PanelCatalog0104Fragment")) {
	   			// Catalog Panel 0104
   				return new PanelCatalog0104Fragment();
   			}
   			else if (fragManName.equalsIgnoreCase("PanelCatalog02Fragment")) {
	   			// Catalog Panel 02
   				return new PanelCatalog02Fragment();
   			}
   			else if (fragManName.equalsIgnoreCase("PanelCatalog03Fragment")) {
	   			// Catalog Panel 03
   				return new PanelCatalog03Fragment();
   			}
   			else if (fragManName.equalsIgnoreCase("PanelCatalog04Fragment")) {
	   			// Catalog Panel 04
   				return new PanelCatalog04Fragment();
   			}
   			else if (fragManName.equalsIgnoreCase("PanelCatalog0401Fragment")) {
	   			// Catalog Panel 0401
   				return new PanelCatalog0401Fragment();
   			}
   			else if (fragManName.equalsIgnoreCase("PanelCatalog0403Fragment")) {
	   			// Catalog Panel 0403
   				return new PanelCatalog0403Fragment();	   				
   			}
   			else if (fragManName.equalsIgnoreCase("PanelCatalog05Fragment")) {
	   			// Catalog Panel 05
   				return new PanelCatalog05Fragment();		
   			}
   			else if (fragManName.equalsIgnoreCase("PanelCatalog06Fragment")) {
	   			// Catalog Panel 06
   				return new PanelCatalog06Fragment();		
   			}	   			
       return null;
   }
}
//--------------------------------<-END->--------------------------------//
