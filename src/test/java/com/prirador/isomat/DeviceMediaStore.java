package com.prirador.isomat;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * Test stand-in for the device's media store, which Robolectric lacks: a camera request with a file
 * Uri has its file scanned into a content Uri, as on a device.
 */
public class DeviceMediaStore extends ContentProvider {
	/**
	 * Path given to the last "scan_file" call; null until a scan happens.
	 */
	String scannedPath;

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		Bundle out = new Bundle();
		// Every scan returns the same content Uri. Any other method gets an empty bundle.
		if ("scan_file".equals(method)) {
			scannedPath = arg;
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
		}
		return out;
	}

	@Override
	public boolean onCreate() {
		// There is nothing to set up; true reports a successful start.
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
