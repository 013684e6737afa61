/*
 * Wraps an SQLite grocery database that ships as an asset and is copied into the app's database
 * path on first start, then serves category and item lookups plus per-user shopping lists.
 * createDataBase must run before the helper is used so the copied file exists, and openDataBase
 * fills the static db that createTable and dropTable rely on. Each user list is its own table
 * named after the list, with a matching userLists row holding its name and location. Most methods
 * take a connection, run one statement or query, map cursor columns by position into DAO objects,
 * and close the connection again.
 */
package com.gardero.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.gardero.DB.DAO.Category;
import com.gardero.DB.DAO.FinalList;
import com.gardero.DB.DAO.Item;
import com.gardero.DB.DAO.ListDetails;
import com.gardero.grocery_tamil.DashboardActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Category and item data come from the copied asset tables, while list data lives in tables
 * created at runtime, so every list-table name passes through quoteIdentifier before it is placed
 * in SQL.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	static String packagename = DashboardActivity.packagename;
	Context context;
	/**
	 * Absolute path SQLiteOpenHelper uses for DATABASE_NAME; the asset is copied here and
	 * openDataBase opens this file directly.
	 */
	public String DB_PATH;

	/**
	 * Shared by all helper instances and set only by openDataBase; createTable, dropTable and
	 * close use it, while the other methods use a local connection from getWritableDatabase or
	 * getReadableDatabase.
	 */
	private static SQLiteDatabase db;

	// Database Version
	private static final int DATABASE_VERSION = 2;

	// Database Name
	private static final String DATABASE_NAME = "groceryDB_tam";

	// Table names
	private static final String TABLE_ITEM = "items";
	private static final String TABLE_CATEGORY = "category";

	// TABLE_ITEM Table Columns names
	private static final String KEY_ITEM_ID = "item_id";
	private static final String KEY_CAT_ID = "cat_id";
	private static final String KEY_NAME = "name";
	private static final String KEY_UNIT = "unit";
	private static final String KEY_QTY = "qty";
	private static final String KEY_STATUS = "status";
	private static final String KEY_ITEM_QTY = "item_qty";

	// Category Table Columns names
	private static final String KEY_ID = "item_id";
	private static final String KEY_IMAGE_ID = "image_id";

	// List table Columns names
	private static final String KEY_PENDING = "pending";

	/**
	 * Wraps a name in double quotes and doubles any embedded quote, so a list named my"list
	 * becomes "my""list" and SQLite reads it as one identifier.
	 */
	private static String quoteIdentifier(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	public DatabaseHelper(Context _context) {
		super(_context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = _context;

		DB_PATH = _context.getDatabasePath(DATABASE_NAME).toString();
	}

	/**
	 * Left empty because the schema arrives with the asset; on a fresh file createDataBase still
	 * triggers this, leaving an empty database that the copy then overwrites.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Tables come from the database copied out of the assets
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 */
	public void createDataBase() throws IOException {

		File check = new File(DB_PATH);

		// Only checks that the file exists, so any earlier file at DB_PATH stops the asset from
		// being copied again. A failed copy deletes its file below, so the next start tries again.
		boolean dbExist = checkDataBase(check);

		if (!dbExist) {

			// Opening and closing creates the database file and its directory, so the
			// FileOutputStream in copyDataBase has somewhere to write.
			this.getWritableDatabase().close();

			try {

				copyDataBase();

				// Drops the helper's connection to the overwritten file so the next open reads the
				// copied contents; if that file reports a version below DATABASE_VERSION, the next
				// open runs onUpgrade.
				this.close();

			} catch (IOException e) {
				check.delete();
				throw e;
			}

		}

	}

	public boolean checkDataBase(File check) {

		return check.exists();

	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 */

	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open("groceryDB");

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(DB_PATH);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream; each pass writes only the bytes actually read, so the
		// last partial buffer is not padded.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();

		myOutput.close();

		myInput.close();

	}

	/**
	 * Must be called before createTable or dropTable, which use the static db assigned here;
	 * opening by path skips the helper's version check.
	 */
	public void openDataBase() throws SQLException {

		// Open the database

		db = SQLiteDatabase.openDatabase(DB_PATH, null,
				SQLiteDatabase.OPEN_READWRITE);


	}

	@Override
	public synchronized void close() {

		// Closes the connection from openDataBase first, then any connection the helper itself
		// holds.
		if (db != null)

			db.close();

		super.close();

	}

	/**
	 * Adding new Category
	 * */
	void addCategory(Category category) {
		// Takes the helper's connection and closes it when done, as most methods here do, so the
		// next call reopens the database.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_NAME, category.getName()); // Category Name
		// The category id goes into a column named item_id, since KEY_ID and KEY_ITEM_ID share
		// that name.
		values.put(KEY_ITEM_ID, category.getId());
		values.put(KEY_IMAGE_ID, category.getImage_id()); // Image id
		// Inserting Row
		db.insert(TABLE_CATEGORY, null, values);
		db.close(); // Closing database connection
	}

	// Updating single item

	public void updateItemInITEM_TABLE(Item item) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_STATUS, item.getStatus());
		values.put(KEY_ITEM_QTY, item.getItemQty());

		// updating row
		db.update(TABLE_ITEM, values, KEY_ITEM_ID + " = ?",
				new String[] { String.valueOf(item.getItemID()) });
		db.close();



	}



	/**
	 * All CRUD(Create, Read, Update, Delete) Operations
	 */

	public List<Category> getAllCatagories() {

		String selectQuery = "SELECT  * FROM " + TABLE_CATEGORY;

		List<Category> catagories = new ArrayList<Category>();

		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);

		// Columns are read by position: 0 as the id, 1 as the name, 2 as the name in the language.
		if (cursor.moveToFirst()) {
			do {
				Category category = new Category();
				category.setId(cursor.getString(0));
				category.setName(cursor.getString(1));
				category.setNameInLanguage(cursor.getString(2));
				catagories.add(category);


			} while (cursor.moveToNext());
		}
		cursor.close();


		db.close();

		return catagories;

	}

	public List<Item> getItemsForThisCategory(String categoryID) {
		String selectQuery = "SELECT  * FROM " + TABLE_ITEM
				+ " WHERE " + KEY_CAT_ID
				+ " = ?";

		List<Item> items = new ArrayList<Item>();
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(categoryID) });

		if (cursor.moveToFirst()) {
			do {
				Item item = new Item();
				// Reading by position needs the items columns in the order status, item_id,
				// cat_id, name, language name, unit, item_qty.
				item.setStatus(cursor.getString(0));
				item.setItemID(cursor.getString(1));
				item.setCategoryID(cursor.getString(2));
				item.setItemName(cursor.getString(3));
				item.setNameInLanguage(cursor.getString(4));
				item.setUnit(cursor.getString(5));
				item.setItemQty(cursor.getString(6));

				items.add(item);
			} while (cursor.moveToNext());
		}
		cursor.close();
		// closing connection
		db.close();

		// returning items
		return items;
	}

	//LIST MODULE

	public void addToList(Item itemDetails, String table_name) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_CAT_ID, itemDetails.getCategoryID());
		values.put(KEY_ITEM_ID, itemDetails.getItemID());
		values.put(KEY_NAME, itemDetails.getNameInLanguage());
		values.put(KEY_QTY, itemDetails.getItemQty());
		// New entries start with pending as the text false, which getNoOfItemsPending counts. List
		// tables replace on a duplicate item_id, so re-adding an item overwrites its row,
		// resetting pending and leaving price and location null.
		values.put(KEY_PENDING, "false");

		// Inserting Row
		db.insert(quoteIdentifier(table_name), null, values);
		db.close(); // Closing database connection

	}

	public List<FinalList> readListForThisCategory(String category_ID,
	                                               String table_name) {

		String selectQuery = "SELECT  * FROM " + quoteIdentifier(table_name)
				+ " WHERE cat_id = ?";

		List<FinalList> list = new ArrayList<FinalList>();
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(category_ID) });

		if (cursor.moveToFirst()) {
			do {
				FinalList item = new FinalList();
				// Positions follow the createTable column order: item_id, cat_id, name, qty,
				// pending, price, location.
				item.setCategory_id(cursor.getString(1));
				item.setItem_id(cursor.getString(0));
				item.setItemName(cursor.getString(2));
				item.setQty(cursor.getString(3));
				// Appending an empty string turns a null column into the four-character text null,
				// so a row with no price gets that text rather than a Java null.
				item.setPending(cursor.getString(4) + "");
				item.setPrice(cursor.getString(5) + "");
				item.setLocation(cursor.getString(6) + "");
				list.add(item);
			} while (cursor.moveToNext());
		}
		db.close();
		cursor.close();
		return list;

	}

	public void deleteItemFromList(Item item, String table_name) {
		Log.d("DELETE", table_name+" "+String.valueOf(item.getItemID()));
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(quoteIdentifier(table_name),
				KEY_ITEM_ID + " = ?",
				new String[]{String.valueOf(item.getItemID())});
		db.close();
	}

	public void updateItemInLIST_TABLE(FinalList finalList, String table_name) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		// Trimming keeps a padded value such as " false" matching the exact text false that
		// getNoOfItemsPending compares against.
		values.put(KEY_PENDING, finalList.getPending().trim());
		values.put(KEY_QTY, finalList.getQty());
		values.put("price", finalList.getPrice());
		values.put("location", finalList.getLocation());

		// updating row
		db.update(quoteIdentifier(table_name), values, KEY_ITEM_ID + " = ?",
				new String[] { String.valueOf(finalList.getItem_id()) });
		db.close();

	}

	public String getUnitForSelectedItem(int ITEM_ID) {
		String unit;
		String selectQuery = "SELECT " + KEY_UNIT + " FROM " + TABLE_ITEM + " WHERE "
				+ KEY_ITEM_ID + " ='" + ITEM_ID + "'";

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor != null)
			cursor.moveToFirst();


		// An item id with no row leaves the cursor before the first row, and getString then throws
		// instead of returning null.
		unit = cursor.getString(0);


		db.close();

		cursor.close();

		return unit;

	}

	public int getNoOfItemsForCategory(String catID, String table_name) {

		SQLiteDatabase db = this.getReadableDatabase();
		String getCountQuery = "SELECT COUNT(*) FROM " + quoteIdentifier(table_name)
				+ " WHERE cat_id= ?";


		Cursor cursor = db
				.rawQuery(getCountQuery, new String[] { catID.trim() });
		if (cursor != null)
			cursor.moveToFirst();

		// COUNT(*) always yields exactly one row, so moveToFirst succeeds and a category with no
		// entries gives 0.
		int count = cursor.getInt(0);
		cursor.close();
		db.close();

		return count;


	}

	public int getNoOfItemsPending(String catID, String table_name) {

		SQLiteDatabase db = this.getReadableDatabase();
		// Only rows whose pending is exactly the text false count; rows with false, false and true
		// give 2.
		String getCountQuery = "SELECT COUNT(*) FROM " + quoteIdentifier(table_name)
				+ " WHERE cat_id= ? AND "+KEY_PENDING+" = 'false'";


		Cursor cursor = db
				.rawQuery(getCountQuery, new String[] { catID.trim() });
		if (cursor != null)
			cursor.moveToFirst();

		int count = cursor.getInt(0);
		cursor.close();
		db.close();

		return count;


	}

	public String getNameForItem(String itemId) {

		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT  "+KEY_NAME+" FROM "+ TABLE_ITEM
				+ " WHERE item_id= ?";


		Cursor cursor = db
				.rawQuery(selectQuery, new String[] { itemId.trim() });
		if (cursor != null)
			cursor.moveToFirst();

		// An unknown item id leaves no row, and getString then throws.
		String name = cursor.getString(0);
		cursor.close();
		db.close();

		return name;


	}

	public String getUnitForSelectedItem(String ITEM_ID) {
		String unit;
		String selectQuery = "SELECT " + KEY_UNIT + " FROM " + TABLE_ITEM + " WHERE "
				+ KEY_ITEM_ID + " = ?";

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(ITEM_ID) });

		if (cursor != null)
			cursor.moveToFirst();


		unit = cursor.getString(0);

		cursor.close();
		db.close();

		return unit;

	}

	/**
	 * Runs when the stored version is below DATABASE_VERSION: adds userLists if it is absent and
	 * drops the table named list, keeping every other table and its rows.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d("onUpgrade","Creating userlists");

		db.execSQL("CREATE TABLE IF NOT EXISTS userLists('list_id' integer primary key autoincrement,'list_name' varchar,'location' VARCHAR)");

		db.execSQL("drop table if exists list");
	}

	public void selectAll_ON(String categoryID) {
		// Marks every item in the category with status true and quantity 0; SQLite matches Status
		// to the status column regardless of case.
		String selectAllQuery = "UPDATE "+TABLE_ITEM +" SET Status ='true', item_qty = '0' WHERE cat_id = ?";
		SQLiteDatabase db = this.getWritableDatabase();

		db.execSQL(selectAllQuery, new Object[] { String.valueOf(categoryID) });

		db.close();
	}

	public void selectAll_OFF(String categoryID, String table_name) {

		// Removes every list row for the category, the same effect as deleteAllFromList.
		String selectAllQuery = "DELETE FROM " + quoteIdentifier(table_name)
				+ " WHERE cat_id= ?;";

		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(selectAllQuery, new Object[] { String.valueOf(categoryID) });


		db.close();
	}

	public void deleteAllFromList(String categoryID, String table_name) {
		String deleteAllQuery = "DELETE FROM " + quoteIdentifier(table_name)
				+ " WHERE cat_id = ?";
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(deleteAllQuery, new Object[] { String.valueOf(categoryID) });
		db.close();

	}

	/**
	 * Each element must be an Item, or the cast throws partway through and leaves the rows already
	 * inserted. Rows carry the same values as addToList, inserted one at a time on one connection.
	 */
	public void addToListOnSelectAll(List items, String table_name) {

		SQLiteDatabase db = this.getWritableDatabase();

		for(int i=0; i < items.size(); i++){
			Item itemDetails = (Item) items.get(i);

			ContentValues values = new ContentValues();
			values.put(KEY_CAT_ID, itemDetails.getCategoryID());
			values.put(KEY_ITEM_ID, itemDetails.getItemID());
			values.put(KEY_NAME, itemDetails.getNameInLanguage());
			values.put(KEY_QTY, itemDetails.getItemQty());
			values.put(KEY_PENDING, "false");

			// Inserting Row
			db.insert(quoteIdentifier(table_name), null, values);

		}
		db.close(); // Closing database connection

	}

	/**
	 * Only the name is stored; list_id comes from autoincrement and location stays null until
	 * updateLocation sets it. The list's own table is made separately by createTable.
	 */
	public void createList(ListDetails listDetails) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("list_name",listDetails.getListName());

		db.insert("userLists",null,values);
		db.close();
	}

	public List<ListDetails> getUserLists() {

		String selectQuery = "SELECT  * FROM " + "userLists";
		// Select All Query
		List<ListDetails> userLists = new ArrayList<ListDetails>();

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				ListDetails listDetails = new ListDetails();
				// Positions follow the userLists columns created in onUpgrade: list_id, list_name,
				// location.
				listDetails.setList_id(cursor.getString(0));
				listDetails.setListName(cursor.getString(1));
				listDetails.setLocation(cursor.getString(2));

				// Adding list to result
				userLists.add(listDetails);
			} while (cursor.moveToNext());
		}

		cursor.close();
		// closing connection
		db.close();

		// returning lists
		return userLists;
	}

	public void createTable(String list_name) {

		// item_id is the primary key with ON CONFLICT REPLACE, so inserting an existing id
		// replaces that row instead of failing. Without IF NOT EXISTS, a name already in use makes
		// execSQL throw.
		String createQuery = "CREATE TABLE " + quoteIdentifier(list_name) + " ('item_id' TEXT PRIMARY KEY,'cat_id' TEXT,'name' TEXT,'qty' TEXT,'pending' TEXT,'price' TEXT,'location' TEXT,UNIQUE(item_id)ON CONFLICT REPLACE);";
		// Closes the static db from openDataBase, so openDataBase must run again before the next
		// createTable or dropTable.
		db.execSQL(createQuery);
		db.close();
	}

	public void dropTable(String table_name)
	{
		String dropQuery = "Drop table " + quoteIdentifier(table_name) +";";
		// Drops only the list's table; its userLists row is removed separately by
		// deleteFromUserLists.
		db.execSQL(dropQuery);
		db.close();
	}

	public void deleteFromUserLists(String table_name) {

		SQLiteDatabase db = this.getWritableDatabase();
		// Matches by name, so lists sharing one name are all removed.
		db.delete("userLists",
				"list_name" + " = ?",
				new String[]{table_name});
		db.close();
	}

	public void updateLocation(String location,String list_name){
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put("location", location);

		// Sets location on each userLists row with a matching name; nothing changes if the name is
		// absent.
		db.update("userLists",values,"list_name = ?",new String[]{String.valueOf(list_name)});
		db.close();
	}

}
