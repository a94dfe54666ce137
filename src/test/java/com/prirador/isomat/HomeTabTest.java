/*
 * Checks the home tab: the language choice shown at start, the selection panel and tab titles for
 * each language, switching language, the back key on home, the options menu, and tab taps ignored
 * while the application's navIsFragmentS flag is set. get_selLanguage reports 1 after Greek is
 * chosen and 2 after English.
 */
package com.prirador.isomat;

import android.view.Menu;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTabTest extends AppTestBase {

	/**
	 * Collects the five tab titles in order, so the Greek titles can be compared after switching
	 * to English and back.
	 */
	private String[] tabTitles() {
		String[] titles = new String[5];
		for (int i = 0; i < 5; i++) titles[i] = tabTitle(i);
		return titles;
	}

	@Test
	public void startShowsLanguageChoiceAndTabsWaitForIt() {
		assertNotNull(activity.findViewById(R.id.languageCmdGr));
		assertNotNull(activity.findViewById(R.id.languageCmdEn));
		// Before a language is chosen, tapping another tab shows the app_msg_000 toast. Tab 0
		// stays current with its language buttons.
		tapTab(1);
		assertEquals(activity.getString(R.string.app_msg_000), ShadowToast.getTextOfLatestToast());
		assertEquals(0, activity.tabHost.getCurrentTab());
		assertNotNull(activity.findViewById(R.id.languageCmdGr));
	}

	@Test
	public void englishChoiceShowsSelectionWithEnglishTabTitles() {
		chooseEnglish();
		// Once a language is chosen, the language buttons leave the hierarchy and findViewById
		// returns null.
		assertNull(activity.findViewById(R.id.languageCmdEn));
		assertEquals("Product catalogue", text(R.id.cmdCatalog));
		// The language button shows the name of the other language, the one a tap switches to.
		assertEquals("Ελληνικά", text(R.id.cmdLanguage));
		String[] expected = {"Home", "Catalogue", "Search", "Support", "Contact"};
		for (int i = 0; i < 5; i++) assertEquals(expected[i], tabTitle(i));
	}

	@Test
	public void greekChoiceShowsSelectionWithGreekTabTitles() {
		chooseGreek();
		assertEquals("Κατάλογος προϊόντων", text(R.id.cmdCatalog));
		assertEquals("English", text(R.id.cmdLanguage));
		String[] expected = {"Αρχική", "Κατάλογος", "Αναζήτηση", "Υποστήριξη", "Επικοινωνία"};
		for (int i = 0; i < 5; i++) assertEquals(expected[i], tabTitle(i));
	}

	@Test
	public void languageButtonTogglesTabsAndPanel() {
		chooseGreek();
		String[] greek = tabTitles();
		click(R.id.cmdLanguage);
		assertEquals(2, app.get_selLanguage());
		assertEquals("Catalogue", tabTitle(1));
		assertEquals("Search", tabTitle(2));
		assertEquals("Contact us", text(R.id.cmdContact));
		assertEquals("Ελληνικά", text(R.id.cmdLanguage));
		// In English the language button uses the Greek selector drawable, and the reverse after
		// switching back.
		assertEquals(R.layout.selector_cmd_panel_selection_language_gr, background(R.id.cmdLanguage));
		click(R.id.cmdLanguage);
		assertEquals(1, app.get_selLanguage());
		for (int i = 0; i < 5; i++) assertEquals(greek[i], tabTitle(i));
		assertEquals("Επικοινωνία", text(R.id.cmdContact));
		assertEquals("English", text(R.id.cmdLanguage));
		assertEquals(R.layout.selector_cmd_panel_selection_language_en, background(R.id.cmdLanguage));
	}

	private int background(int id) {
		// The shadow records the resource id a drawable was loaded from. That id is how the tests
		// tell which selector a button uses.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void backOnHomeResetsStateAndFinishes() {
		chooseEnglish();
		// Sets up state that back on home must reset: a search-tab text and an extra navigation
		// entry.
		app.set_txtSearchSearch("roof");
		app.arNav01.add("PanelCatalog01Fragment");
		// Back on home finishes the activity, clears the language-chosen flag, empties the search
		// text and trims arNav01 back to one entry.
		back();
		assertTrue(activity.isFinishing());
		assertFalse(app.get_isLanguageSel());
		assertEquals("", app.get_txtSearchSearch());
		assertEquals(1, app.arNav01.size());
	}

	@Test
	public void optionsMenuIsInflated() {
		// RoboMenu gives onCreateOptionsMenu a menu to inflate into without an action bar.
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.action_settings));
	}

	@Test
	public void tabTapIsIgnoredWhileASwitchIsPending() {
		chooseEnglish();
		// While the flag is true, a tab tap is ignored and tab 0 stays current. Clearing it lets
		// the same tap open the contact tab.
		app.set_navIsFragmentS(true);
		tapTab(4);
		assertEquals(0, activity.tabHost.getCurrentTab());
		app.set_navIsFragmentS(false);
		tapTab(4);
		assertEquals(4, activity.tabHost.getCurrentTab());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.contactTxt01).getVisibility());
	}
}
