/*
 * Lets the user send a camera photo or a picked JPEG image to a support mailbox by e-mail.
 * onCreateView loads all message texts from the language code and wires two buttons. The photo
 * button starts the camera with a time-stamped file in a public pictures folder, or falls back to
 * the image picker when the device has no camera. onActivityResult matches request code 1 (camera)
 * or 2 (picker), opens an e-mail chooser with the image attached on success, and otherwise shows a
 * toast.
 */
package com.prirador.isomat;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TabSupportFragment extends Fragment {

	 // Files & paths
	 private File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_PICTURES), "company");
	 /**
	  * Name of the last capture. It is set before the camera starts and read again in
	  * onActivityResult to attach the same file. It is kept in the saved state, so that it outlives
	  * a recreation while the camera is in front.
	  */
	 private String curPhoto = "";
	 
	 // Application messages
	 private String app_msg_005 = "";
	 /**
	  * These message fields start empty and get their text only in onCreateView. ShowDialog, the
	  * toasts and the mail intents read them later, so they hold the language that was set when
	  * the view was last built.
	  */
	 private String app_msg_006 = "";
	 private String app_msg_007 = "";
	 private String app_msg_008 = "";
	 private String app_msg_011 = "";
	 private String app_msg_012 = "";
	 
	// Long messages
	 private String support_album_choice = "";
	 private String support_email_subject = "";
	 private String support_email_body = "";
	 private String support_email_choice = "";

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On a first start the bundle is null and the empty default stays; after a recreation the
		// name stored by onSaveInstanceState comes back.
		if (savedInstanceState != null) curPhoto = savedInstanceState.getString("curPhoto");
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("curPhoto", curPhoto);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		final View fView = inflater.inflate(R.layout.fragment_tab_support, container, false);
		
	    // Layouts & Controls
		TextView txtTop = (TextView) fView.findViewById(R.id.supportTxtTop);
		TextView txtLeft = (TextView) fView.findViewById(R.id.supportLblLeft01);
		TextView txtRight = (TextView) fView.findViewById(R.id.supportLblRight01);
		TextView txtPhoto = (TextView) fView.findViewById(R.id.supportTxtPhoto);
		TextView txtAlbum = (TextView) fView.findViewById(R.id.supportTxtAlbum);
		Button cmdPhoto = (Button) fView.findViewById(R.id.supportCmdPhoto);
		Button cmdAlbum = (Button) fView.findViewById(R.id.supportCmdAlbum);
		
		// Get the application
		final AdapterApplication av = (AdapterApplication) getActivity().getApplication();
		
		// Localize
		if (av.get_selLanguage() == 1)
		{	
			// Messages (Greek)
			app_msg_005 = getString(R.string.app_msg_005);
			app_msg_006 = getString(R.string.app_msg_006);
			app_msg_007 = getString(R.string.app_msg_007);
			app_msg_008 = getString(R.string.app_msg_008);
			app_msg_011 = getString(R.string.app_msg_011);
			app_msg_012 = getString(R.string.app_msg_012);

			// Long text (Greek)
			support_album_choice = getString(R.string.support_album_choice);
			support_email_subject = getString(R.string.support_email_subject);
			support_email_body = getString(R.string.support_email_body);
			support_email_choice = getString(R.string.support_email_choice);
		}
		else
		{
			// Controls (English)
			txtTop.setText(R.string.en_support_txt_info);
			txtLeft.setText(R.string.en_support_lbl_left_01);
			txtRight.setText(R.string.en_support_lbl_right_01);
			txtPhoto.setText(R.string.en_support_lbl_left_02);
			txtAlbum.setText(R.string.en_support_lbl_right_02);
			
			// Messages (English)
			app_msg_005 = getString(R.string.en_app_msg_005);
			app_msg_006 = getString(R.string.en_app_msg_006);
			app_msg_007 = getString(R.string.en_app_msg_007);
			app_msg_008 = getString(R.string.en_app_msg_008);
			app_msg_011 = getString(R.string.en_app_msg_011);
			app_msg_012 = getString(R.string.en_app_msg_012);
			
			// Long text (English)
			support_album_choice = getString(R.string.en_support_album_choice);
			support_email_subject = getString(R.string.en_support_email_subject); 
			support_email_body = getString(R.string.en_support_email_body);
			support_email_choice = getString(R.string.en_support_email_choice);
			
		}
		
		// Procedures
		cmdPhoto.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)  {
				
				// Use the camera if the device has one
				if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA))
				{

					  // Create file name
					  curPhoto =  new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
					  
					  // Check for external store
					  if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) 
					  {
						  // With external storage not mounted the camera is never started, so no
						  // request code 1 result follows and the user sees only the dialog.
						  ShowDialog(app_msg_005);
						  
					  }
					  else
					  {
					  
						  // Create the directory if it does not exist
						  if (!mediaStorageDir.exists()) 
						  {  
							  // mkdirs also creates any missing parent folders. On failure the
							  // handler returns before the camera starts, since EXTRA_OUTPUT would
							  // point into a folder that does not exist.
							  if (!mediaStorageDir.mkdirs()) 
							  {
								  ShowDialog(app_msg_006);
								  return;
								  
							  }  
						  }
					  
					  
						  // Take the photo
						  Intent cIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						  // The camera writes to mediaStorageDir plus curPhoto, a name of 14
						  // digits from the time pattern followed by .jpg. Two captures in the
						  // same second therefore get the same name. Request code 1 marks the
						  // result as a camera capture.
						  cIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mediaStorageDir.getPath() + File.separator + curPhoto)));
						  startActivityForResult(cIntent, 1);
					  }
				}
				else
				{
					  // No camera: open the gallery instead
					  Intent cGallery = new Intent(Intent.ACTION_GET_CONTENT);
					  // This fallback uses request code 2, the same code as the album button, so
					  // onActivityResult treats it exactly like a picked image. The image/jpeg
					  // type limits the picker to JPEG images.
					  cGallery.setType("image/jpeg");
					  startActivityForResult(Intent.createChooser(cGallery, support_album_choice), 2);
					
				}

				
	       }
		});	
	
		cmdAlbum.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)  {
				
				 Intent cIntent = new Intent(Intent.ACTION_GET_CONTENT);
				 cIntent.setType("image/jpeg");
				 startActivityForResult(Intent.createChooser(cIntent, support_album_choice), 2);
				 
	       }
		});	
		

		return fView;
	 }
	
	// On Resume
	@Override
	public void onResume()
	{
		super.onResume();
	    AdapterApplication mApp = (AdapterApplication) getActivity().getApplication();
		mApp.set_navIsFragmentS(false);
	}
	
	// On Activity Result (photo taken or image picked)
	@Override 
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
	    
		// Request code 1 comes from the camera and 2 from the picker. Code 3 is used for the mail
		// chooser started below and has no branch here, so its result is ignored.
		if (requestCode == 1)
		{
			Intent eIntent;
			// getActivity().RESULT_OK reads Activity's static constant through an instance, so it
			// is the same value as Activity.RESULT_OK.
			if (resultCode == getActivity().RESULT_OK ) 
			{
				 // Send the photo by e-mail
				 eIntent = new Intent(Intent.ACTION_SEND);
				 eIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@company-local.example"});
				 eIntent.putExtra(Intent.EXTRA_SUBJECT, support_email_subject);
				 eIntent.putExtra(Intent.EXTRA_TEXT, support_email_body);
				 // The capture path is rebuilt from the folder and curPhoto, matching the
				 // EXTRA_OUTPUT given to the camera in the photo handler. Each language sends to
				 // this same support mailbox.
				 eIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(mediaStorageDir.getAbsolutePath() + File.separator + curPhoto)));
				 eIntent.setType("message/rfc822");
				 startActivityForResult(Intent.createChooser(eIntent, support_email_choice), 3);
			
			}
			else if (resultCode == getActivity().RESULT_CANCELED ) 
			{
				// A cancelled capture shows app_msg_008; any other non-OK result code shows
				// app_msg_007 instead.
				Toast.makeText(getActivity().getBaseContext(), app_msg_008, Toast.LENGTH_LONG).show();
				
			}
			else
			{
				Toast.makeText(getActivity().getBaseContext(), app_msg_007, Toast.LENGTH_LONG).show();
				
				
			}
		}
		
		if (requestCode == 2)
		{
			
			Intent eIntent;
			Uri selectedImageUri;
			
			if (resultCode == getActivity().RESULT_OK)
			{
				eIntent = new Intent(Intent.ACTION_SEND);
				// getData() holds the URI of the chosen image. It is attached as the stream, so
				// the mail app reads the image from the source the picker returned rather than
				// from a copy in mediaStorageDir.
				selectedImageUri = data.getData();
				 eIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@company-local.example"});
				 eIntent.putExtra(Intent.EXTRA_SUBJECT, support_email_subject);
				 eIntent.putExtra(Intent.EXTRA_TEXT, support_email_body);
				 eIntent.putExtra(Intent.EXTRA_STREAM,  Uri.parse(selectedImageUri.toString()));
				 eIntent.setType("message/rfc822");
				 startActivityForResult(Intent.createChooser(eIntent, support_email_choice), 3);
				 
			}
			else if (resultCode == getActivity().RESULT_CANCELED ) 
			{
				// A cancelled pick shows app_msg_011, and any other non-OK result shows
				// app_msg_012.
				Toast.makeText(getActivity().getBaseContext(), app_msg_011, Toast.LENGTH_LONG).show();
				
			}
			else
			{
				Toast.makeText(getActivity().getBaseContext(), app_msg_012, Toast.LENGTH_LONG).show();
				
			}
			
		}
	}
	
	// Shows an alert dialog
	private void ShowDialog(String msg)
	{
			// The dialog is modal: setCancelable(false) ignores back presses and outside touches.
			// Its single negative button, with a null listener, only closes it, and the title
			// comes from the app_name resource.
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(msg);
			builder.setCancelable(false);
			builder.setNegativeButton("Ok", null);
			builder.setTitle(R.string.app_name);
			
			AlertDialog alert = builder.create();
			alert.show();
	}
}
