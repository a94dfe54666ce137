/*
 * SQLite helper for a local product catalogue. On first open it runs each non-blank line of the
 * bundled database.sql asset as a statement, and its query methods read a settings row and
 * language-specific product tables. Language id 2 selects the "_en" table and any other value
 * selects "_gr". Each query opens the database with getWritableDatabase, copies cursor rows into
 * string lists, then closes the database and cursor. A query that throws SQLException returns its
 * empty default instead (0 or an empty list).
 */
package com.prirador.isomat;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class AdapterDatabase extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "isomat.db";
	private static final int DATABASE_VERSION = 1;
	private Context context;

	public AdapterDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	/* onCreate - build the schema and rows from assets/database.sql, one statement per line */
	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("database.sql"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Each line must hold one complete statement, because a statement split across
				// lines would fail in execSQL; blank lines are skipped.
				if (line.trim().length() > 0) db.execSQL(line);
			}
			reader.close();
		} catch (IOException e) {
			// Wraps the read failure in an unchecked SQLException so that onCreate keeps its
			// signature and database creation aborts.
			throw new SQLException("Could not read database.sql", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// nothing to do on upgrade
	}


	
	
	
	/* getLanguage - retrieve current selected language */
	public int getLanguage() {
		SQLiteDatabase db = this.getWritableDatabase();
		int l = 0;
		String sqlQuery;
		Cursor mc;
		
		// Reads the single settings row with id 1; if that row is missing, l stays 0.
		sqlQuery = "SELECT inf_language FROM tbl_info WHERE inf_id = '1'";
		try {
			mc = db.rawQuery(sqlQuery, null);
		} catch (SQLException e) {return l;}
		
		if (mc!=null && mc.getCount()>0) {
			mc.moveToFirst();
			l = mc.getInt(0); // return language's id
		}
		db.close();
		mc.close();
		return l;
	}
	
	

	
	
	/* getProducts - retrieve the products of a category and subcategory, or all products when either is "0" */
	public ArrayList<ArrayList<String>> getProducts(String prd_cat, String prd_subcat, int selLanguage) {
		String cLanguage = "gr";
		SQLiteDatabase db = this.getWritableDatabase();
		ArrayList<ArrayList<String>> arPro = new ArrayList<ArrayList<String>>();
		ArrayList<String> myArList;
		String sqlQuery;
		String[] sqlArgs = null;
		Cursor mc;
		
		// For example, selLanguage 2 gives tbl_products_en, while 1 or 0 gives tbl_products_gr.
		// The table name is concatenated rather than bound, since placeholders cannot name tables.
		if ( selLanguage==2 ) cLanguage = "en";
		sqlQuery = "SELECT DISTINCT prd_isomat_id, prd_img_thumb, prd_name, prd_sdesc FROM tbl_products_" + cLanguage + " ";
		// Filtering needs both ids to be non-zero; for example, cat "3" with subcat "0" lists
		// every product sorted by name.
		if ( !"0".equals(prd_cat) && !"0".equals(prd_subcat) ) {
			sqlQuery += "WHERE prd_cat = ? ";
			sqlQuery += "AND prd_subcat = ? ";
			sqlQuery += "ORDER BY prd_orderingn";
			sqlArgs = new String[] { String.valueOf(prd_cat), String.valueOf(prd_subcat) };
		}
		else {
			sqlQuery += "ORDER BY prd_name";
		}

		try {
			mc = db.rawQuery(sqlQuery, sqlArgs);
		} catch (SQLException e) {return arPro;}
		
		if (mc!=null && mc.getCount()>0) {
			mc.moveToFirst();
			do {
				// Each inner list holds the isomat id, thumbnail, name and short description in
				// that order, and callers read them by position.
				myArList = new ArrayList<String>();				
				myArList.add(mc.getString(0));
				myArList.add(mc.getString(1));
				myArList.add(mc.getString(2));
				myArList.add(mc.getString(3));
				arPro.add(myArList);
			} while (mc.moveToNext());
		}

		db.close();
		mc.close();
		return arPro;
	}
	
	
	

	
	
	/* getProductDetails - retrieve details about chosen product */
	public ArrayList<String> getProductDetails(String prd_isomat_id, int selLanguage) {
		String cLanguage = "gr";
		SQLiteDatabase db = this.getWritableDatabase();
		ArrayList<String> arPro = new ArrayList<String>();
		String sqlQuery;
		Cursor mc;
		
		if ( selLanguage==2 ) cLanguage = "en";
		// LIMIT 1 keeps only the first match even if the id repeats.
		sqlQuery = "SELECT prd_id, prd_img_thumb, prd_name, prd_sdesc, prd_desc, prd_coloring, prd_consumption, prd_packaging, prd_pdf FROM tbl_products_" + cLanguage + " " + "WHERE prd_isomat_id = ? " + "LIMIT 1";
		
		try {
			mc = db.rawQuery(sqlQuery, new String[] { String.valueOf(prd_isomat_id) });
		} catch (SQLException e) {return arPro;}
		
		arPro.clear();
		if (mc!=null && mc.getCount()>0) {
			mc.moveToFirst();				
			// Fills nine fields in the select's column order; an unknown id leaves the list empty.
			arPro.add(mc.getString(0));
			arPro.add(mc.getString(1));
			arPro.add(mc.getString(2));
			arPro.add(mc.getString(3));
			arPro.add(mc.getString(4));
			arPro.add(mc.getString(5));
			arPro.add(mc.getString(6));
			arPro.add(mc.getString(7));
			arPro.add(mc.getString(8));
		}
		db.close();
		mc.close();
		return arPro;
	}

	
	
	
}
