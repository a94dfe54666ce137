/*
 * Checks the support tab: its texts in each language, mailing a camera photo or an album image to
 * the support mailbox, the toasts for cancelled or failed picks, and the dialog shown without
 * storage. openSupport sets the camera feature before opening the tab. With a camera the photo
 * button starts ACTION_IMAGE_CAPTURE; without one it starts an image chooser. Results are
 * delivered through the shadow activity. Each successful result must start a mail chooser, for
 * result, addressed to support with the image attached.
 */
package com.prirador.isomat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SupportTabTest extends AppTestBase {

	private void openSupport(boolean english, boolean camera) {
		// Set before the tab is opened so the photo button sees the chosen camera availability.
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, camera);
		if (english) chooseEnglish(); else chooseGreek();
		click(R.id.cmdSupport);
	}

	private IntentForResult clickForResult(int id) {
		click(id);
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertNotNull(started);
		return started;
	}

	private void answer(IntentForResult request, int resultCode, Intent data) {
		// The shadow matches the intent with its pending request and delivers the result code and
		// data to the activity's onActivityResult.
		shadowOf(activity).receiveResult(request.intent, resultCode, data);
		idle();
	}

	/** The mail to support that the last result started, checked for address, subject and attachment. */
	private void assertMailToSupport(String subject, Uri attachment) {
		// The mail chooser is started for result, so it is taken from the for-result queue.
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertArrayEquals(new String[] {"support@company-local.example"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(subject, send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(attachment, send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void supportTabShowsItsTextsInTheChosenLanguage() {
		openSupport(true, true);
		assertEquals(3, activity.tabHost.getCurrentTab());
		assertEquals(activity.getString(R.string.en_support_txt_info), text(R.id.supportTxtTop));
		assertEquals("Photo", text(R.id.supportLblLeft01));
		assertEquals("Album", text(R.id.supportLblRight01));
		assertEquals("Take a photo", text(R.id.supportTxtPhoto));
		assertEquals("Pick from the album", text(R.id.supportTxtAlbum));
	}

	@Test
	public void cameraPhotoIsMailedToSupport() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers DeviceMediaStore under the media store authority. A file scan by the app then
		// records its path in scannedPath.
		DeviceMediaStore media = Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
		openSupport(false, true);
		assertEquals("Φωτογραφία", text(R.id.supportLblLeft01));
		IntentForResult capture = clickForResult(R.id.supportCmdPhoto);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		File photo = new File(media.scannedPath);
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "company");
		assertEquals(folder, photo.getParentFile());
		// The photo goes in a "company" folder under the public Pictures directory, named with 14
		// digits and .jpg.
		assertTrue(photo.getName(), photo.getName().matches("\\d{14}\\.jpg"));
		// RESULT_OK with null data still mails the file the app created before starting the
		// camera.
		answer(capture, Activity.RESULT_OK, null);
		assertMailToSupport("Αίτημα τεχνικής υποστήριξης", Uri.fromFile(photo));

		// Cancelling shows the app_msg_008 toast and any other code shows app_msg_007. These are
		// Greek messages, since Greek was chosen.
		answer(clickForResult(R.id.supportCmdPhoto), Activity.RESULT_CANCELED, null);
		assertEquals(activity.getString(R.string.app_msg_008), ShadowToast.getTextOfLatestToast());
		answer(clickForResult(R.id.supportCmdPhoto), Activity.RESULT_FIRST_USER, null);
		assertEquals(activity.getString(R.string.app_msg_007), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cameraPhotoIsMailedAfterTheActivityIsRecreated() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DeviceMediaStore media = Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
		openSupport(false, true);
		IntentForResult capture = clickForResult(R.id.supportCmdPhoto);
		// recreate destroys and rebuilds the activity, so the field is updated to the new one. The
		// mail must still attach the earlier photo, so its path has to survive recreation.
		controller.recreate();
		activity = controller.get();
		idle();
		// Delivers the result to the new activity by the request code of the capture started
		// before recreation.
		shadowOf(activity).callOnActivityResult(capture.requestCode, Activity.RESULT_OK, null);
		idle();
		assertMailToSupport("Αίτημα τεχνικής υποστήριξης", Uri.fromFile(new File(media.scannedPath)));
	}

	@Test
	public void withoutCameraPhotoAndAlbumPickAnImageToMail() {
		openSupport(true, false);
		// Without a camera, the photo button opens a chooser titled "Choose an image" around
		// GET_CONTENT for image/jpeg.
		IntentForResult pick = clickForResult(R.id.supportCmdPhoto);
		assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
		assertEquals("Choose an image", pick.intent.getStringExtra(Intent.EXTRA_TITLE));
		Intent getContent = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
		assertEquals("image/jpeg", getContent.getType());
		Uri image = Uri.parse("content://media/external/images/media/7");
		// The Uri returned as the result's data is attached to the mail unchanged.
		answer(pick, Activity.RESULT_OK, new Intent().setData(image));
		assertMailToSupport("Technical support request", image);

		IntentForResult album = clickForResult(R.id.supportCmdAlbum);
		Intent albumContent = album.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, albumContent.getAction());
		assertEquals("image/jpeg", albumContent.getType());
		answer(album, Activity.RESULT_CANCELED, null);
		// With English chosen, cancelling the album shows en_app_msg_011 and any other code shows
		// en_app_msg_012.
		assertEquals(activity.getString(R.string.en_app_msg_011), ShadowToast.getTextOfLatestToast());
		answer(clickForResult(R.id.supportCmdAlbum), Activity.RESULT_FIRST_USER, null);
		assertEquals(activity.getString(R.string.en_app_msg_012), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void photoWithoutStorageShowsTheStorageDialog() {
		// With storage removed, the photo button starts nothing and shows the en_app_msg_005
		// alert.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		openSupport(true, true);
		click(R.id.supportCmdPhoto);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.en_app_msg_005), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void backOnSupportGoesHome() {
		openSupport(false, true);
		// Back on the support tab returns to tab 0 and its home buttons.
		back();
		assertEquals(0, activity.tabHost.getCurrentTab());
		assertNotNull(activity.findViewById(R.id.cmdSupport));
	}
}
