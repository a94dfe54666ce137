/*
 * Checks the search tab: the full product list sorted by name, prefix filtering in each language,
 * typed text kept apart from the catalogue tab's, and back returning home.
 */
package com.prirador.isomat;

import android.view.View;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class SearchTabTest extends AppTestBase {

	@Test
	public void searchButtonListsEveryProductByName() {
		chooseEnglish();
		click(R.id.cmdSearch);
		assertEquals(2, activity.tabHost.getCurrentTab());
		View top = activity.findViewById(R.id.searchRLTop);
		// When opened from the home button, the list's top bar is hidden with zero height.
		assertEquals(View.INVISIBLE, top.getVisibility());
		assertEquals(0, top.getLayoutParams().height);
		List<String> names = rowNames();
		assertEquals(41, names.size());
		List<String> sorted = new ArrayList<String>(names);
		Collections.sort(sorted);
		// Compares the rows with a copy sorted by String's natural order, so the list must already
		// be in that order.
		assertEquals(sorted, names);
		assertEquals("Acrylic roof membrane", names.get(0));
	}

	@Test
	public void tabTapShowsGreekProductsAndTypingFilters() {
		chooseGreek();
		tapTab(2);
		assertEquals("Ακρυλική μεμβράνη ταράτσας", rowNames().get(0));
		type("κόλλα");
		assertEquals(Arrays.asList("Κόλλα πλακιδίων", "Κόλλα πλακών"), rowNames());
		type("");
		assertEquals(41, rowNames().size());
	}

	@Test
	public void typedTextIsKeptPerTab() {
		chooseEnglish();
		tapTab(2);
		type("ti");
		assertEquals(Arrays.asList("Tile adhesive", "Tile grout"), rowNames());
		// The catalogue list gets its own text "f". Each tab then shows its own text and filtered
		// rows again when revisited.
		tapTab(1);
		click(R.id.catalog00CmdCat02);
		click(R.id.catalog02CmdCat01);
		type("f");
		tapTab(2);
		assertEquals("ti", text(R.id.searchTxtSearch));
		assertEquals(Arrays.asList("Tile adhesive", "Tile grout"), rowNames());
		tapTab(1);
		assertEquals("f", text(R.id.searchTxtSearch));
		assertEquals(Arrays.asList("Flexible tile adhesive"), rowNames());
	}

	@Test
	public void backOnTheListGoesHome() {
		chooseEnglish();
		tapTab(2);
		back();
		assertEquals(0, activity.tabHost.getCurrentTab());
		assertNotNull(activity.findViewById(R.id.cmdSearch));
	}
}
