/*
 * Drives MainActivity under Robolectric as a user would, for the tab tests that extend it. Before
 * each test, startApp builds and sets up the activity, keeps the controller, activity and
 * AdapterApplication in fields, and then runs queued main-looper work. The helpers click, tapTab,
 * back, type and clickRow all end by idling the main looper, so a test can assert on the resulting
 * screen straight after the call. The list helpers read rows through the searchLstPro adapter, so
 * they see every row, on screen or not.
 */
package com.prirador.isomat;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Starts MainActivity as the launcher does and drives it as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	protected AdapterApplication app;

	@Before
	public void startApp() {
		// setup() takes the activity through create, start and resume. The controller is kept so
		// that tests can later pause, stop, destroy or recreate the same activity.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		app = (AdapterApplication) activity.getApplication();
		idle();
	}

	protected void idle() {
		// Runs every task waiting on the paused main looper. Without this, fragment switches and
		// UI updates posted by a click would not yet show when a test asserts on them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void click(int id) {
		View view = activity.findViewById(id);
		// Fails with the id's resource name rather than a NullPointerException when the view is
		// not in the current hierarchy.
		if (view == null) throw new AssertionError("not on screen: " + activity.getResources().getResourceEntryName(id));
		view.performClick();
		idle();
	}

	protected void tapTab(int index) {
		activity.tabHost.getTabWidget().getChildAt(index).performClick();
		idle();
	}

	protected void back() {
		activity.onBackPressed();
		idle();
	}

	protected void chooseEnglish() {
		click(R.id.languageCmdEn);
	}

	protected void chooseGreek() {
		click(R.id.languageCmdGr);
	}

	/** Chooses a language and opens the catalogue list of roofs: BC001 (with a manual), then BC002. */
	protected void openRoofsList(boolean english) {
		if (english) chooseEnglish(); else chooseGreek();
		click(R.id.cmdCatalog);
		click(R.id.catalog00CmdCat01);
		click(R.id.catalog01CmdCat01);
	}

	protected String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected String tabTitle(int index) {
		return ((TextView) activity.tabHost.getTabWidget().getChildAt(index).findViewById(android.R.id.title)).getText().toString();
	}

	protected void type(String text) {
		((TextView) activity.findViewById(R.id.searchTxtSearch)).setText(text);
		idle();
	}

	/** The product names the list shows, row by row. */
	protected List<String> rowNames() {
		ListView list = (ListView) activity.findViewById(R.id.searchLstPro);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a fresh row for each position, so rows
			// that are off screen are still read.
			View row = list.getAdapter().getView(i, null, list);
			names.add(((TextView) row.findViewById(R.id.listRowSearchName)).getText().toString());
		}
		return names;
	}

	protected void clickRow(int position) {
		ListView list = (ListView) activity.findViewById(R.id.searchLstPro);
		// The position is passed both as the position and as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}
}
