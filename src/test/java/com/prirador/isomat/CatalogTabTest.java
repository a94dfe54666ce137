/*
 * Checks the catalogue tab: its category buttons, every leaf list, name-prefix filtering, the
 * panel stack kept in app.arNav01, and AdapterDatabase's product queries. Each leaf list is
 * compared with names read straight from the seed tables, so the test follows the data rather than
 * fixed names. Button ids are built from the dotted strings in LEAVES by resource-name lookup.
 */
package com.prirador.isomat;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CatalogTabTest extends AppTestBase {

	/** Each leaf: its category, subcategory and the panel.button clicks from the six categories. */
	private static final String[][] LEAVES = {
		{"1", "1", "00.01 01.01"}, {"1", "2", "00.01 01.02"}, {"1", "3", "00.01 01.03"},
		{"1", "41", "00.01 01.04 0104.01"}, {"1", "42", "00.01 01.04 0104.02"},
		{"1", "5", "00.01 01.05"}, {"1", "6", "00.01 01.06"}, {"1", "7", "00.01 01.07"},
		{"2", "1", "00.02 02.01"}, {"2", "2", "00.02 02.02"}, {"2", "3", "00.02 02.03"},
		{"3", "1", "00.03 03.01"}, {"3", "2", "00.03 03.02"}, {"3", "3", "00.03 03.03"}, {"3", "4", "00.03 03.04"},
		{"4", "11", "00.04 04.01 0401.01"}, {"4", "12", "00.04 04.01 0401.02"}, {"4", "13", "00.04 04.01 0401.03"},
		{"4", "2", "00.04 04.02"},
		{"4", "31", "00.04 04.03 0403.01"}, {"4", "32", "00.04 04.03 0403.02"}, {"4", "33", "00.04 04.03 0403.03"},
		{"4", "34", "00.04 04.03 0403.04"}, {"4", "35", "00.04 04.03 0403.05"}, {"4", "36", "00.04 04.03 0403.06"},
		{"4", "4", "00.04 04.04"}, {"4", "5", "00.04 04.05"}, {"4", "6", "00.04 04.06"},
		{"5", "1", "00.05 05.01"}, {"5", "2", "00.05 05.02"}, {"5", "3", "00.05 05.03"},
		{"5", "4", "00.05 05.04"}, {"5", "5", "00.05 05.05"}, {"5", "6", "00.05 05.06"},
		{"6", "1", "00.06 06.01"}, {"6", "2", "00.06 06.02"}, {"6", "3", "00.06 06.03"}, {"6", "4", "00.06 06.04"},
	};

	/**
	 * Turns a token such as "0104.02" into the id named catalog0104CmdCat02. The part before the
	 * dot names the panel and the part after it names the button. getIdentifier returns 0 when no
	 * id has that name.
	 */
	private int button(String panelDotButton) {
		String[] p = panelDotButton.split("\\.");
		return activity.getResources().getIdentifier("catalog" + p[0] + "CmdCat" + p[1], "id", activity.getPackageName());
	}

	/** The names of a category's products in the seed data, in their catalogue order. */
	private List<String> seedNames(String language, String cat, String subcat) {
		SQLiteDatabase db = new AdapterDatabase(activity).getReadableDatabase();
		// The table suffix is the language code ("gr" in the leaf test). Category and subcategory
		// are bound as text arguments, and ordering by prd_orderingn gives catalogue order.
		Cursor c = db.rawQuery("SELECT prd_name FROM tbl_products_" + language + " WHERE prd_cat = ? AND prd_subcat = ? ORDER BY prd_orderingn", new String[] {cat, subcat});
		List<String> names = new ArrayList<String>();
		while (c.moveToNext()) names.add(c.getString(0));
		// A new helper is opened on each call, so both the cursor and the database are closed
		// before returning.
		c.close();
		db.close();
		return names;
	}

	@Test
	public void catalogueButtonAndTabOpenTheSixCategories() {
		chooseGreek();
		click(R.id.cmdCatalog);
		// The catalogue panels live in tab 1. Tab 0 is home.
		assertEquals(1, activity.tabHost.getCurrentTab());
		assertEquals("Κατηγορίες προϊόντων", text(R.id.catalog00Title));
		assertEquals("Θερμομόνωση", text(R.id.catalog00CmdCat06));
		back();
		assertEquals(0, activity.tabHost.getCurrentTab());
		tapTab(1);
		assertEquals(1, activity.tabHost.getCurrentTab());
		assertNotNull(activity.findViewById(R.id.catalog00CmdCat01));
	}

	@Test
	public void everyLeafListsItsProductsAndBackReturnsToTheCategories() {
		chooseGreek();
		tapTab(1);
		for (String[] leaf : LEAVES) {
			// For example, "00.04 04.03 0403.05" gives three clicks: button 4 on panel 00, button
			// 3 on panel 04, and button 5 on panel 0403.
			String[] clicks = leaf[2].split(" ");
			String label = null;
			for (String c : clicks) {
				// The label is read before the click, because the click replaces the panel. After
				// the loop it holds the last button's text, which the list must show as its title.
				label = text(button(c));
				click(button(c));
			}
			assertEquals(leaf[2], label, text(R.id.searchTxtTitle));
			List<String> expected = seedNames("gr", leaf[0], leaf[1]);
			// Guards against a leaf that would pass only because both the seed query and the list
			// are empty.
			assertFalse(leaf[2], expected.isEmpty());
			assertEquals(leaf[2], expected, rowNames());
			// One back per click pops the list and each panel in between, leaving only the top
			// panel for the next leaf to start from.
			for (int i = 0; i < clicks.length; i++) back();
			assertEquals(Arrays.asList("PanelCatalog00Fragment"), app.arNav01);
		}
	}

	@Test
	public void englishMenusTitlesAndRows() {
		chooseEnglish();
		click(R.id.cmdCatalog);
		assertEquals("Product categories", text(R.id.catalog00Title));
		click(R.id.catalog00CmdCat01);
		assertEquals("Waterproofing", text(R.id.catalog01TxtTitle));
		assertEquals("Membranes", text(R.id.catalog01CmdCat04));
		click(R.id.catalog01CmdCat01);
		assertEquals("Roofs", text(R.id.searchTxtTitle));
		// BC001 comes before BC002 in prd_orderingn, so Roof coat is row 0.
		assertEquals(Arrays.asList("Roof coat", "Acrylic roof membrane"), rowNames());
		ListView list = (ListView) activity.findViewById(R.id.searchLstPro);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Category: Waterproofing", ((TextView) row.findViewById(R.id.listRowSearchDesc)).getText().toString());
		// Looks up the drawable by the image name stored for the product. It is then compared with
		// the resource the row's ImageView was created from.
		int image = activity.getResources().getIdentifier("t_004a021fec9d8d4615c15439bc303206", "drawable", activity.getPackageName());
		assertEquals(image, shadowOf(((ImageView) row.findViewById(R.id.listRowSearchImg01)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void typingFiltersTheListByNamePrefixIgnoringCase() {
		openRoofsList(true);
		// Matching ignores case, so "ACRYLIC r" keeps "Acrylic roof membrane". The typed text is
		// also stored in the application as the catalogue tab's search text.
		type("ACRYLIC r");
		assertEquals(Arrays.asList("Acrylic roof membrane"), rowNames());
		assertEquals("ACRYLIC r", app.get_txtSearchCatalog());
		// "roof membrane" appears inside a name but not at its start, so nothing matches. The
		// filter works on prefixes, not substrings.
		type("roof membrane");
		assertTrue(rowNames().isEmpty());
		type("");
		assertEquals(2, rowNames().size());
	}

	@Test
	public void panelBackAndDeviceBackWalkTheStack() {
		chooseGreek();
		click(R.id.cmdCatalog);
		click(R.id.catalog00CmdCat04);
		click(R.id.catalog04CmdCat03);
		click(R.id.catalog0403CmdCat01);
		// arNav01 holds the class names of the panels in the order they were opened, with the list
		// fragment last.
		assertEquals(Arrays.asList("PanelCatalog00Fragment", "PanelCatalog04Fragment", "PanelCatalog0403Fragment", "PanelSearchFragment"), app.arNav01);
		type("γ");
		// The panel's own back button returns to panel 0403 and also clears the stored catalogue
		// search text.
		click(R.id.searchCmdBack);
		assertEquals("", app.get_txtSearchCatalog());
		assertNotNull(activity.findViewById(R.id.catalog0403CmdCat06));
		back();
		assertNotNull(activity.findViewById(R.id.catalog04CmdCat06));
		// Device back and panel back each pop one entry, until only the top catalogue panel is
		// left.
		click(R.id.catalog04CmdBack);
		assertNotNull(activity.findViewById(R.id.catalog00CmdCat06));
		assertEquals(1, app.arNav01.size());
		back();
		assertEquals(0, activity.tabHost.getCurrentTab());
		assertNotNull(activity.findViewById(R.id.cmdCatalog));
	}

	@Test
	public void getProductsFiltersByCategoryAndOrders() {
		AdapterDatabase db = new AdapterDatabase(activity);
		// Arguments are category, subcategory and language. The language is 1 for the Greek table
		// and 2 for the English one. Each row holds the product id, image name, name and short
		// description.
		List<ArrayList<String>> roofs = db.getProducts("1", "1", 1);
		assertEquals(2, roofs.size());
		assertEquals(Arrays.asList("BC001", "t_004a021fec9d8d4615c15439bc303206", "Επάλειψη ταράτσας", "Κατηγορία: Στεγανωτικά"), roofs.get(0));
		assertEquals("Ακρυλική μεμβράνη ταράτσας", roofs.get(1).get(2));
		// Subcategory "0" returns all 41 products of the English table, ordered from "Acrylic roof
		// membrane" to "Wood varnish".
		List<ArrayList<String>> all = db.getProducts("1", "0", 2);
		assertEquals(41, all.size());
		assertEquals("Acrylic roof membrane", all.get(0).get(2));
		assertEquals("Wood varnish", all.get(40).get(2));
		// The details list has nine fields, ending with the manual's file name.
		assertEquals(Arrays.asList("1", "t_004a021fec9d8d4615c15439bc303206", "Roof coat", "Category: Waterproofing",
				"Roof coat. Apply on clean, dry surfaces.", "Grey", "1.5 kg/m²", "25 kg bag", "bc001.pdf"), db.getProductDetails("BC001", 2));
		// any language but 2 reads the Greek table
		assertEquals("Επάλειψη ταράτσας", db.getProductDetails("BC001", 0).get(2));
		// An unknown product id gives an empty list rather than null or an exception.
		assertTrue(db.getProductDetails("BC999", 1).isEmpty());
		// The language arguments passed above do not change what getLanguage reports.
		assertEquals(1, db.getLanguage());
	}
}
