/*
 * Checks the product details panel, opened from the catalogue and search lists, and its manual
 * actions: viewing the PDF, mailing it, sharing on Facebook, and clearing the copied manuals when
 * the activity is destroyed. The manual is copied from the language's asset folder into the app's
 * external files folder, then handed to a PDF viewer or a mail chooser. Each failure shows an
 * alert, whose message the tests read through ShadowAlertDialog.
 */
package com.prirador.isomat;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductDetailsTest extends AppTestBase {

	@Before
	public void runTasksInline() {
		// Makes AsyncTask.execute run its background work at once on the calling thread. The tests
		// still call idle so that work posted to the main looper has run before the asserts.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private File manualsFolder() {
		// The app's own external files folder under the external storage root, where the manual
		// copies are expected.
		return new File(Environment.getExternalStorageDirectory(), "Android/data/" + activity.getPackageName() + "/files");
	}

	/**
	 * Registers an activity that accepts ACTION_VIEW for application/pdf, so that viewing a manual
	 * finds a viewer.
	 */
	private void installPdfViewer() throws Exception {
		ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.PdfActivity");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(viewer);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("application/pdf");
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(viewer, filter);
	}

	private byte[] asset(String path) throws Exception {
		InputStream in = activity.getAssets().open(path);
		byte[] data = in.readAllBytes();
		in.close();
		return data;
	}

	private String alertMessage() {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(alert);
		return shadowOf(alert).getMessage().toString();
	}

	private void openRoofCoat(boolean english) {
		openRoofsList(english);
		clickRow(0);
	}

	@Test
	public void catalogueRowOpensGreekDetailsAndBackKeepsTheList() {
		openRoofsList(false);
		// Filtering on "ακρ" leaves only the acrylic membrane, so clickRow(0) opens it rather than
		// Roof coat.
		type("ακρ");
		clickRow(0);
		assertEquals("Ακρυλική μεμβράνη ταράτσας", text(R.id.prodetailsTxtProName));
		assertEquals("Κατηγορία: Στεγανωτικά", text(R.id.prodetailsTxtProSDesc));
		assertEquals("Περιγραφή", text(R.id.prodetailsTxtProDetailsT01));
		assertEquals("Ακρυλική μεμβράνη ταράτσας. Εφαρμόζεται σε καθαρές και στεγνές επιφάνειες.", text(R.id.prodetailsTxtProDetailsF01));
		assertEquals("Διάφανο", text(R.id.prodetailsTxtProDetailsF02));
		// Greek values use a decimal comma.
		assertEquals("0,3 l/m²", text(R.id.prodetailsTxtProDetailsF03));
		assertEquals("Δοχείο 1 l", text(R.id.prodetailsTxtProDetailsF04));
		int image = activity.getResources().getIdentifier("t_004a021fec9d8d4615c15439bc303206", "drawable", activity.getPackageName());
		assertEquals(image, shadowOf(((ImageView) activity.findViewById(R.id.prodetailsImgProLogo)).getDrawable()).getCreatedFromResId());
		// The panel's back button returns to the list with its typed text and filtered rows
		// unchanged.
		click(R.id.prodetailsCmdBack);
		assertEquals("ακρ", text(R.id.searchTxtSearch));
		assertEquals(Arrays.asList("Ακρυλική μεμβράνη ταράτσας"), rowNames());
	}

	@Test
	public void searchRowOpensEnglishDetailsAndDeviceBackReturns() {
		chooseEnglish();
		tapTab(2);
		// In the search tab, "roof c" leaves only Roof coat as row 0.
		type("roof c");
		clickRow(0);
		assertEquals("Product", text(R.id.prodetailsTitle));
		assertEquals("Product name", text(R.id.prodetailsTxtProlbl));
		assertEquals("Roof coat", text(R.id.prodetailsTxtProName));
		assertEquals("Packaging", text(R.id.prodetailsTxtProDetailsT04));
		assertEquals("25 kg bag", text(R.id.prodetailsTxtProDetailsF04));
		back();
		assertEquals("roof c", text(R.id.searchTxtSearch));
		assertEquals(Arrays.asList("Roof coat"), rowNames());
	}

	@Test
	public void pdfCopiesTheManualAndOpensItInTheViewer() throws Exception {
		// The manual is copied to external storage, so storage is reported as mounted first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		installPdfViewer();
		openRoofCoat(false);
		click(R.id.prodetailsCmdProPdf);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		File copy = new File(manualsFolder(), "bc001.pdf");
		assertEquals(Uri.fromFile(copy), view.getData());
		// Viewing from the Greek details copies the manuals_gr asset byte for byte. Mailing from
		// the English details copies manuals_en.
		assertArrayEquals(asset("manuals_gr/bc001.pdf"), Files.readAllBytes(copy.toPath()));
	}

	@Test
	public void emailSendsTheEnglishManual() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		openRoofCoat(true);
		click(R.id.prodetailsCmdProEmail);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Send with:", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Product technical leaflet", send.getStringExtra(Intent.EXTRA_SUBJECT));
		File copy = new File(manualsFolder(), "bc001.pdf");
		assertEquals(Uri.fromFile(copy), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertArrayEquals(asset("manuals_en/bc001.pdf"), Files.readAllBytes(copy.toPath()));
	}

	@Test
	public void productWithoutManualShowsTheNoPdfAlert() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		openRoofsList(true);
		// Row 1 is BC002, which has no manual. Both the PDF and mail buttons show en_app_msg_013
		// and start nothing.
		clickRow(1);
		click(R.id.prodetailsCmdProPdf);
		assertEquals(activity.getString(R.string.en_app_msg_013), alertMessage());
		click(R.id.prodetailsCmdProEmail);
		assertEquals(activity.getString(R.string.en_app_msg_013), alertMessage());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void pdfViewerReportsEachFailure() {
		// "-NO_PDF-" is reported before the storage check
		new AdapterPDFViewer(activity, 1, 1).execute("-NO_PDF-");
		idle();
		assertEquals(activity.getString(R.string.app_msg_013), alertMessage());
		// Storage is not mounted yet in this test, so the request stops with app_msg_001.
		new AdapterPDFViewer(activity, 2, 1).execute("bc001.pdf");
		idle();
		assertEquals(activity.getString(R.string.app_msg_001), alertMessage());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Storage is mounted but no PDF viewer is registered here, and this run reports
		// en_app_msg_002.
		new AdapterPDFViewer(activity, 1, 2).execute("bc001.pdf");
		idle();
		assertEquals(activity.getString(R.string.en_app_msg_002), alertMessage());
		// sending needs no viewer, but the asset must exist
		new AdapterPDFViewer(activity, 2, 1).execute("missing.pdf");
		idle();
		// A file name with no matching asset is reported with app_msg_003. None of the four runs
		// starts an activity.
		assertEquals(activity.getString(R.string.app_msg_003), alertMessage());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void facebookOpensTheShareUrlOfTheProduct() {
		openRoofCoat(true);
		click(R.id.prodetailsCmdProFacebook);
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, share.getAction());
		String url = share.getData().toString();
		// The share opens the Facebook feed dialog. Its query carries the product id and a
		// URL-encoded name, with %20 for each space.
		assertTrue(url, url.startsWith("https://www.facebook.com/dialog/feed?"));
		assertTrue(url, url.contains("prd_id=BC001&"));
		assertTrue(url, url.contains("&name=BUILDCO%20-%20Roof%20coat&"));
	}

	@Test
	public void destroyEmptiesTheManualsFolder() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		openRoofCoat(true);
		click(R.id.prodetailsCmdProEmail);
		// Mailing leaves exactly one copied manual in the folder.
		assertEquals(1, manualsFolder().list().length);
		// Going through pause, stop and destroy deletes the copied files but keeps the folder
		// itself.
		controller.pause().stop().destroy();
		assertTrue(manualsFolder().isDirectory());
		assertEquals(0, manualsFolder().list().length);
	}
}
