/*
 * Checks the contact tab in both languages: the texts shown, the rows hidden for English, and the
 * intent each tappable row starts. The helpers click a view and take the next intent the shadow
 * activity recorded. A mail row must start a chooser wrapping ACTION_SEND with one recipient and a
 * subject. A phone row must start ACTION_DIAL with a tel: Uri.
 */
package com.prirador.isomat;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class ContactTabTest extends AppTestBase {

	private Intent clickAndGetStarted(int id) {
		click(id);
		// getNextStartedActivity removes the intent from the shadow's queue, so each click is
		// matched with its own intent.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertNotNull(started);
		return started;
	}

	private void assertMail(int id, String address, String subject) {
		Intent chooser = clickAndGetStarted(id);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertArrayEquals(new String[] {address}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(subject, send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	private void assertDial(int id, String number) {
		Intent dial = clickAndGetStarted(id);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:" + number), dial.getData());
	}

	@Test
	public void greekContactShowsEveryRowAndOpensLocalAddresses() {
		chooseGreek();
		click(R.id.cmdContact);
		// The contact panel is tab 4.
		assertEquals(4, activity.tabHost.getCurrentTab());
		assertEquals("Κεντρικά γραφεία", text(R.id.contactTxt01));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.contactGroupView).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.contactTxt05).getVisibility());
		// With Greek chosen, the web row and mailboxes use the local domain. The English test
		// expects the international one.
		assertEquals(Uri.parse("http://www.company-local.example"), clickAndGetStarted(R.id.contactTxt02_1).getData());
		assertMail(R.id.contactTxt02_2, "info@company-local.example", "Ερώτηση");
		assertMail(R.id.contactTxt07, "support@company-local.example", "Τεχνική ερώτηση");
		assertMail(R.id.contactTxt11, "sales@company-local.example", "Ερώτηση για πωλήσεις");
		assertDial(R.id.contactTxt04, "+10000000002");
		assertDial(R.id.contactTxt05, "+10000000005");
		assertDial(R.id.contactTxt09, "+10000000001");
		assertDial(R.id.contactTxt15_1, "+10000000000");
		assertDial(R.id.contactTxt19_1, "+10000000004");
	}

	@Test
	public void englishContactHidesLocalRowsAndOpensInternationalAddresses() {
		chooseEnglish();
		tapTab(4);
		assertEquals("Head office", text(R.id.contactTxt01));
		assertEquals("Sales", text(R.id.contactTxt08));
		assertEquals("export@company-intl.example", text(R.id.contactTxt11));
		// Each hidden view is both INVISIBLE and given zero height. The height check shows the
		// view takes no space, not just that it is not drawn.
		for (int id : new int[] {R.id.contactGroupView, R.id.contactTxtT05, R.id.contactTxt05}) {
			assertEquals(View.INVISIBLE, activity.findViewById(id).getVisibility());
			assertEquals(0, activity.findViewById(id).getLayoutParams().height);
		}
		assertEquals(Uri.parse("http://www.company-intl.example"), clickAndGetStarted(R.id.contactTxt02_1).getData());
		assertMail(R.id.contactTxt02_2, "info@company-intl.example", "Enquiry");
		assertMail(R.id.contactTxt07, "support@company-intl.example", "Technical question");
		assertMail(R.id.contactTxt11, "export@company-intl.example", "Sales enquiry");
		// For English, only the contactTxt09 phone row is checked.
		assertDial(R.id.contactTxt09, "+10000000003");
	}

	@Test
	public void backOnContactGoesHome() {
		chooseEnglish();
		click(R.id.cmdContact);
		// Back on the contact tab returns to tab 0, where the home buttons show again.
		back();
		assertEquals(0, activity.tabHost.getCurrentTab());
		assertNotNull(activity.findViewById(R.id.cmdContact));
	}
}
