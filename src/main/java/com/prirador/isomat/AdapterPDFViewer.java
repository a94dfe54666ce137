/*
 * Runs as an AsyncTask that copies a bundled PDF from the assets into the app's folder on external
 * storage. It then either opens the PDF in a viewer (cPro 1) or attaches it to an email chooser
 * (cPro 2). onPreExecute shows a spinner, doInBackground does the checks and the copy off the UI
 * thread and returns a status code, and onPostExecute dismisses the spinner and acts on that code:
 * 0 starts the intent, while 1 to 4 show an alert. cLan 1 selects the manuals_gr folder and the
 * strings without the en_ prefix, and any other value selects manuals_en and the en_ strings.
 */
package com.prirador.isomat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

//--------------------------------<-BEGIN->--------------------------------//
// Description: View PDF
//------------------------
// cPro:
// 1 -- Open PDF
// 2 -- Send PDF by Email

public class AdapterPDFViewer extends AsyncTask<String, Void, Integer>{
	private Context context;
	private Activity activity;
	private ProgressDialog pDialog;
	private Integer  cPro;
    private Integer  cLan;
    /**
     * Both paths are set at the start of doInBackground, before any early return, and
     * onPostExecute reads them again.
     */
    private String sPath;
    private String fPath;
	
	public AdapterPDFViewer (Activity activity, Integer PDFProce, Integer PDFLan){
		this.activity = activity;
		this.context = activity;
		this.cPro = PDFProce;
		this.cLan = PDFLan;
		this.pDialog = new ProgressDialog(context);
		this.pDialog.setMessage(activity.getString(R.string.app_msg_004));
		this.pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.pDialog.setMax(100);
		this.pDialog.setIndeterminate(false);
		// Not cancelable, so the spinner stays up until onPostExecute dismisses it.
		this.pDialog.setCancelable(false);
	}
	
	@Override
	protected  void onPreExecute(){
		super.onPreExecute();
		pDialog.show();
	}
	@Override
    protected Integer doInBackground(String... file){
		AssetManager assetManager = activity.getAssets();
		InputStream iStrm = null;
		OutputStream oStrm = null;
		// file[0] is the bare PDF name. It is joined to this folder and to the asset folder chosen
		// by cLan, so it must exist in that asset folder.
		sPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/"+activity.getPackageName()+"/files/";
		fPath = sPath + file[0];
		// Order of checks: the -NO_PDF- marker is tested before storage is looked at, then the
		// mount state, then a viewer app, which is checked only when opening, since emailing needs
		// no viewer.
		if ("-NO_PDF-".equals(file[0])) {
        	return 4;				// NO PDF File Exists
        }
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return 1;				// No writable folder
		}		
		if (cPro == 1) {  	// 1 -- Open PDF					
			if (!AvailablePDFApp()) {
				return 2;		// Not Applicable PDF viewer
			}	
		}
		// A file already at fPath is reused without copying, so whatever that file holds is what
		// gets opened or sent.
		if (new File(fPath).exists()) {
        	return 0;				// PDF File Exists
        } else {
        	// The result of mkdirs is not checked. If the folder is still missing,
        	// FileOutputStream throws an IOException, which gives code 3.
        	new File(sPath).mkdirs();
			// Copy the PDF from the assets
			try {
				if (cLan == 1) {
					iStrm = assetManager.open("manuals_gr/" + file[0]);
				} else {
					iStrm = assetManager.open("manuals_en/" + file[0]);
				}
				oStrm= new FileOutputStream(fPath);
	            CopyFile(iStrm,oStrm);
	            // On success the input is closed first, then the output is flushed and closed
	            // before any other app is handed the file.
	            iStrm.close();
	            oStrm.flush();
	            oStrm.close();
	            
	        } catch (IOException e){
	        	// Close what was opened and drop a partial copy, so it is not reused next time
	        	try { if (iStrm != null) iStrm.close(); } catch (IOException c) {}
	        	try { if (oStrm != null) oStrm.close(); } catch (IOException c) {}
	        	new File(fPath).delete();
	        	return 3;			// Could not copy PDF
	        }
        }
        return 0;
    }
	protected  void onProgressUpdate(Void... values){}
    protected  void onPostExecute(Integer result){
    	pDialog.dismiss();
    	// Runs on the UI thread. With code 0, a cPro value other than 1 or 2 starts nothing.
    	if (result == 0) {
    		if (cPro == 1) {
				Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_VIEW);
				File file = new File(fPath);
				intent.setDataAndType(Uri.fromFile(file), "application/pdf");
				context.startActivity(intent);
    		} 
    		if (cPro == 2) {
    			String mes_subject;
    			String mes_body;
    			String mes_choice;
    			if (cLan == 1) {
    				mes_subject = activity.getString(R.string.prodetails_email_subject);
    				mes_body = activity.getString(R.string.prodetails_email_body);
    				mes_choice = activity.getString(R.string.prodetails_email_choice);
    			} else {
    				mes_subject = activity.getString(R.string.en_prodetails_email_subject);
    				mes_body = activity.getString(R.string.en_prodetails_email_body);
    				mes_choice = activity.getString(R.string.en_prodetails_email_choice);
    			}
    			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
    			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{""});
    			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mes_subject);
    			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, mes_body);
    			// The attachment is the file Uri of the copied PDF, and message/rfc822 is the MIME
    			// type of an email message.
    			emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse(Uri.fromFile(new File(fPath)).toString()));
    			emailIntent.setType("message/rfc822");
    			context.startActivity(Intent.createChooser(emailIntent, mes_choice));
    		}
        } else {
        	AlertDialog.Builder builder = new AlertDialog.Builder(context);
        	// A code outside 1 to 4 leaves the alert without a message, so only the title and the
        	// Ok button show.
        	if (cLan == 1) {
    			if (result == 1) {
    				builder.setMessage(R.string.app_msg_001);
    			} else if (result == 2) {
    				builder.setMessage(R.string.app_msg_002);
    			} else if (result == 3) {
    				builder.setMessage(R.string.app_msg_003);
    			} else if (result == 4) {
    				builder.setMessage(R.string.app_msg_013);
    			}
        	} else {
        		if (result == 1) {
    				builder.setMessage(R.string.en_app_msg_001);
    			} else if (result == 2) {
    				builder.setMessage(R.string.en_app_msg_002);
    			} else if (result == 3) {
    				builder.setMessage(R.string.en_app_msg_003);
    			} else if (result == 4) {
    				builder.setMessage(R.string.en_app_msg_013);
    			}        		
        	}
			builder.setCancelable(false);
			builder.setNegativeButton("Ok", null);				
            builder.setTitle(R.string.app_name);
            AlertDialog alert = builder.create();
            alert.show();  
        }
    }
    private void CopyFile(InputStream iStrm, OutputStream oStrm)throws IOException{
        // Copies in 1024-byte chunks until read returns -1. write uses the count actually read, so
        // a short last chunk is written exactly.
        byte[] buffer = new byte[1024];
        int length;
        while ((length = iStrm.read(buffer))!=-1){
        	oStrm.write(buffer, 0, length);
        }
    }
    private boolean AvailablePDFApp() {
    	// True when at least one activity handles ACTION_VIEW for application/pdf under
    	// MATCH_DEFAULT_ONLY, which counts only activities that an implicit intent can start.
    	final PackageManager packageManager = context.getPackageManager();
    	Intent intent = new Intent(Intent.ACTION_VIEW);
    	intent.setType("application/pdf");
    	List<?> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    	if (list.size() > 0) {
    		return true;
    	} else {
    		return false;
    	}
    }
}
//--------------------------------<-END->--------------------------------//
