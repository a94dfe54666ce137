/*
 * Builds a contact screen whose texts and actions depend on the language code held by the shared
 * AdapterApplication. onCreateView inflates the layout and, only for code 2, swaps texts to the
 * en_ resources and collapses a few views. It then wires each button to open a web page, open the
 * dialer or start an e-mail chooser, and most handlers pick their target again from the language
 * code at click time. onResume sets the application's navIsFragmentS flag to false each time the
 * tab comes back to the front.
 */
package com.prirador.isomat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class TabContactFragment extends Fragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// -- common --
		final View fView = inflater.inflate(R.layout.fragment_tab_contact, container, false);
		// The application object is final so the anonymous listeners below can read
		// get_selLanguage() when clicked. A language change after the view is built therefore
		// reaches the click handlers but not the texts, which are set only once here.
		final AdapterApplication av = (AdapterApplication) getActivity().getApplication();
		
	    // Layouts & Controls
		ViewGroup sLayout = (ViewGroup) fView.findViewById(R.id.contactGroupView);
		TextView txt01 = (TextView) fView.findViewById(R.id.contactTxt01);
		TextView txt03 = (TextView) fView.findViewById(R.id.contactTxt03);
		TextView txt04 = (TextView) fView.findViewById(R.id.contactTxtT04);
		TextView txt05 = (TextView) fView.findViewById(R.id.contactTxtT05);
		TextView txt08 = (TextView) fView.findViewById(R.id.contactTxt08);
		TextView txt09 = (TextView) fView.findViewById(R.id.contactTxtT09);
		Button cmdAct01 = (Button) fView.findViewById(R.id.contactTxt02_1);
		Button cmdAct02 = (Button) fView.findViewById(R.id.contactTxt02_2);
		Button cmdAct04 = (Button) fView.findViewById(R.id.contactTxt04);
		Button cmdAct05 = (Button) fView.findViewById(R.id.contactTxt05);
		Button cmdAct06 = (Button) fView.findViewById(R.id.contactTxt06);
		Button cmdAct07 = (Button) fView.findViewById(R.id.contactTxt07);
		Button cmdAct09 = (Button) fView.findViewById(R.id.contactTxt09);
		Button cmdAct10 = (Button) fView.findViewById(R.id.contactTxt10);
		Button cmdAct11 = (Button) fView.findViewById(R.id.contactTxt11);
		Button cmdAct15_1 = (Button) fView.findViewById(R.id.contactTxt15_1);
		Button cmdAct15_2 = (Button) fView.findViewById(R.id.contactTxt15_2);
		Button cmdAct19_1 = (Button) fView.findViewById(R.id.contactTxt19_1);
		Button cmdAct19_2 = (Button) fView.findViewById(R.id.contactTxt19_2);
		
		
		// Localize
		if (av.get_selLanguage() == 2)
		{	
			// Only code 2 changes the layout; any other value keeps the texts from the layout
			// file. The height is also set to 0 because INVISIBLE alone keeps the view's space in
			// the layout.
			sLayout.setVisibility(View.INVISIBLE);
			sLayout.getLayoutParams().height = 0;
			
			// Contact Info
			txt01.setText(R.string.en_contact_txt_01);
			// The button texts are replaced along with the labels, so buttons and labels always
			// come from the same language set.
			cmdAct01.setText(R.string.en_contact_txt_02_1);
			cmdAct02.setText(R.string.en_contact_txt_02_2);
			txt03.setText(R.string.en_contact_txt_03);
			txt04.setText(R.string.en_contact_txt_t_04);
			cmdAct04.setText(R.string.en_contact_txt_04);
			
			// Customers
			txt05.setVisibility(View.INVISIBLE);
			// The txt05 label and the cmdAct05 button are collapsed the same way, but only in this
			// language; with any other code both stay visible and usable.
			txt05.getLayoutParams().height = 0;
			cmdAct05.setVisibility(View.INVISIBLE);
			cmdAct05.getLayoutParams().height = 0;
		
			cmdAct06.setText(R.string.en_contact_txt_06);

			cmdAct07.setText(R.string.en_contact_txt_07);
			
			// Sales
			txt08.setText(R.string.en_contact_txt_08);
			// The txt09 label uses a separate t_09 resource from the cmdAct09 button, so the label
			// and the button text can be changed independently.
			txt09.setText(R.string.en_contact_txt_t_09);
			
			cmdAct09.setText(R.string.en_contact_txt_09);
			cmdAct10.setText(R.string.en_contact_txt_10);
			cmdAct11.setText(R.string.en_contact_txt_11);
		
		}
		
		
		// Procedures
		cmdAct01.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)  {
				
				// The handlers test for code 1, while the layout code above tests for 2, so any
				// code other than 1 takes the second branch. Code 2 opens the second site. Code 0
				// also opens the second site, even though the texts were left unchanged above.
				if (av.get_selLanguage() == 1)
				{				
					Intent wIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.company-local.example"));
					startActivity(wIntent);
				}
				else
				{
					Intent wIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.company-intl.example"));
					startActivity(wIntent);
				}
			}	
		});

		cmdAct02.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)  {

				if (av.get_selLanguage() == 1)
				{				
					// The message/rfc822 type steers the chooser toward e-mail apps, and
					// createChooser asks the user every time instead of using a default.
					// EXTRA_EMAIL is given as a String array, the type that extra carries.
					Intent eIntent = new Intent(Intent.ACTION_SEND);
					eIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"info@company-local.example"});
					eIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_email_info_subject));
					eIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.contact_email_body));
					eIntent.setType("message/rfc822");
					startActivity(Intent.createChooser(eIntent, getString(R.string.contact_email_choice)));
				}
				else
				{
					// The second branch takes its subject, body and chooser title from the en_
					// resources, which match the English texts set above for code 2.
					Intent eIntent = new Intent(Intent.ACTION_SEND);
					eIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"info@company-intl.example"});
					eIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.en_contact_email_info_subject));
					eIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.en_contact_email_body));
					eIntent.setType("message/rfc822");
					startActivity(Intent.createChooser(eIntent, getString(R.string.en_contact_email_choice)));
				}	
					
			}
		});

		cmdAct04.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)  {
				
				// ACTION_DIAL only opens the dialer with the number filled in and needs no call
				// permission; the user still has to press call. This number is the same for every
				// language.
				Intent cIntent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:+10000000002"));
		        startActivity(cIntent);
	       }
		});

		cmdAct05.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)  {
				
				Intent cIntent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:+10000000005"));
		        startActivity(cIntent);
	       }
		});
		
		cmdAct06.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)  {
	       }
		});
		
		cmdAct07.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)  {
				
				// Same language split as the cmdAct02 handler, but it uses the support subject
				// resource instead of the info one.
				if (av.get_selLanguage() == 1)
				{				
					Intent eIntent = new Intent(Intent.ACTION_SEND);
					eIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@company-local.example"});
					eIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_email_support_subject));
					eIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.contact_email_body));
					eIntent.setType("message/rfc822");
					startActivity(Intent.createChooser(eIntent, getString(R.string.contact_email_choice)));
				}
				else
				{
					Intent eIntent = new Intent(Intent.ACTION_SEND);
					eIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@company-intl.example"});
					eIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.en_contact_email_support_subject));
					eIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.en_contact_email_body));
					eIntent.setType("message/rfc822");
					startActivity(Intent.createChooser(eIntent, getString(R.string.en_contact_email_choice)));
				}	

	       }
		});
		
		cmdAct09.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)  {

				// The dial target is chosen at click time: code 1 dials the first number and every
				// other code dials the second.
				if (av.get_selLanguage() == 1)
				{				
					Intent cIntent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:+10000000001"));
			        startActivity(cIntent);		
				}
				else
				{
					Intent cIntent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:+10000000003"));
			        startActivity(cIntent);
				}
	       }
		});
		
		cmdAct10.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)  {
	       }
		});
		
		cmdAct11.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)  {
			
				// Here the two branches differ in mailbox name as well as in domain, not only in
				// domain as in the info and support handlers. Each branch uses its own sales
				// subject resource.
				if (av.get_selLanguage() == 1)
				{				
					Intent eIntent = new Intent(Intent.ACTION_SEND);
					eIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"sales@company-local.example"});
					eIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_email_sales_subject));
					eIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.contact_email_body));
					eIntent.setType("message/rfc822");
					startActivity(Intent.createChooser(eIntent, getString(R.string.contact_email_choice)));
				}
				else
				{
					Intent eIntent = new Intent(Intent.ACTION_SEND);
					eIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"export@company-intl.example"});
					eIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.en_contact_email_sales_subject));
					eIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.en_contact_email_body));
					eIntent.setType("message/rfc822");
					startActivity(Intent.createChooser(eIntent, getString(R.string.en_contact_email_choice)));
				}	
				
	       }
		});
		
		cmdAct15_1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)  {
				
				// This number is fixed and does not depend on the language code.
				Intent cIntent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:+10000000000"));
		        startActivity(cIntent);
	       }
		});
		
		cmdAct15_2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)  {
	       }
		});
		
		cmdAct19_1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)  {
				
				// This one is also fixed and ignores the language code.
				Intent cIntent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:+10000000004"));
		        startActivity(cIntent);
		        
	       }
		});
		
		cmdAct19_2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)  {
	       }
		});

		
		// fView was inflated with attachToRoot false, so returning it lets the framework attach it
		// to container. Attaching it during inflate as well would give the view a second parent.
		return fView;
	 }

	@Override
	public void onResume()
	{
	    super.onResume();
	    AdapterApplication mApp = (AdapterApplication) getActivity().getApplication();
		// This runs on every resume, including a return from the dialer, browser or mail app, so
		// the flag is reset whenever this tab is shown again.
		mApp.set_navIsFragmentS(false);
	}
	
}
