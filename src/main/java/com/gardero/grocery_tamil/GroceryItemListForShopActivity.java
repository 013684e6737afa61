/*
 * Shows the shopping rows of one category of a named list and lets the user tick rows, tick or
 * reset all of them, and edit a row's quantity and price in a dialog. onCreate reads the list
 * name, currency and category from the launching intent, loads the matching FinalList rows through
 * DatabaseHelper, and hands that same list and the select-all box to FinalListAdapter. Each change
 * updates a FinalList in memory, writes it back with updateItemInLIST_TABLE between openDataBase
 * and close, and then calls notifyDataSetChanged. onClick and onEditorAction take the row
 * position, list and table name from tags on the view they receive, not from the fields. The
 * screen also carries a banner ad, a share button and an interstitial ad shown after sharing.
 */
package com.gardero.grocery_tamil;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.gardero.DB.DAO.FinalList;
import com.gardero.DB.DAO.Item;
import com.gardero.DB.DatabaseHelper;
import com.gardero.adapters.FinalListAdapter;
import com.gardero.grocery.msg.Message;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.List;

public class GroceryItemListForShopActivity extends ListActivity implements 
View.OnClickListener,TextView.OnEditorActionListener{

	/*
	 * These hold the name of the table, the category ID and the currency.
	 * */
	TextView txt;
	/**
	 * Taken from the "list_name" extra; used in the title, for loading rows, for every database
	 * write and for the shared text.
	 */
	String table_name;
	
	/**
	 * Taken from the "category_ID" extra; selects which rows of the list are loaded.
	 */
	String Cat_id;
	
	/**
	 * Taken from the "currency" extra; the quantity dialog reads it by casting the row's context
	 * to this activity.
	 */
	String currency;
	
	 String location;
	private static final String AD_UNIT_ID="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	/*
	 * These variables are for handling the mobile view platform.
	 * */
	View view;
	TextView categoryLable;
	/**
	 * Loaded from the "custom_TTF.ttf" asset and applied only to the category label.
	 */
	Typeface font;
	/*
	 * List View Variable for showing the data from an array list
	 * */
	ListView listView;
	/*
	 * This is used to get all the items from the DB
	 * */
	Item items[] ;
	/*
	 * This is the dialog for setting the quantity and the price
	 * */
	Dialog qtyDialog ;
	TextView[] textViews;
	/*
	 * These are checkbox and button for the grocery item
	 * */
	CheckBox selectAll ;
	/*
	 * This is the image view which holds the image 
	 * */
	ImageView imageV;
	Integer position=0;
	Button reset;
	/*
	 * This is for fetching final table items from the DB
	 * */
	List<FinalList> finalList;
	/*
	 * This is for fetching details from the DB
	 * */
	DatabaseHelper DBHelper;
	/*
	 * This is an intent object for reading Values
	 * */
	Intent intent;
	/*
	 * This is the adapter class for the grocery shop listings
	 * */
	FinalListAdapter adapter;
	boolean qtyFlag = false;
	/*
	 * This is for getting ad banner
	 * */
	private AdView adView;
	/**
	 * Created at construction with this activity; shown after sharing and told about resume and
	 * pause below.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		font = Typeface.createFromAsset(this.getAssets(), "custom_TTF.ttf");
		// requestWindowFeature has to come before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.activity_grocery_item_list_for_shop);
		// showAd looks up adLayout, so it has to run after setContentView.
		showAd(DashboardActivity.screen_size);
		Intent intent = getIntent();
		table_name = intent.getStringExtra("list_name");
		currency = intent.getStringExtra("currency");
		txt = (TextView)findViewById(R.id.txt_activity_name);
		String activity_title = table_name+" : "+
								getString(R.string.title_activity_grocery_item_list_for_shop);
		txt.setText(activity_title);
		reset=(Button)findViewById(R.id.btnResetForShop);
		selectAll = (CheckBox)findViewById(R.id.chkSelectAllForShop);
		DBHelper = new DatabaseHelper(getBaseContext()); 
		addCustomTitle();
		categoryLable = (TextView) findViewById(R.id.catName);
		categoryLable.setTypeface(font);
		// The "category_name" and "category_ID" extras must be present; a missing one gives null,
		// and toString then throws a NullPointerException.
		categoryLable.setText(intent.getStringExtra("category_name").toString());
		Cat_id = intent.getStringExtra("category_ID").toString();
/*
 * This section is for handling the Final List
 * */
		finalList = DBHelper.readListForThisCategory(Cat_id, table_name);
		// Select-all starts ticked when no row has pending "false"; an empty list also leaves it
		// ticked.
		if (!isAnyUnchecked(finalList))
		{
			selectAll.setChecked(true);
		}
		// The adapter holds this same list, so in-place changes below show up once
		// notifyDataSetChanged is called.
		adapter = new FinalListAdapter(this, R.layout.grocery_shop_list_adapter, finalList, selectAll,table_name,currency);
		listView = getListView();
		setListAdapter(adapter);
		adapter.notifyDataSetChanged();
	reset.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Reset writes pending "false" for every row through one open connection, then unticks
			// select-all because no row is ticked any more.
			DBHelper.openDataBase();
			for (int i=0;i<finalList.size();i++)
	
			{
				finalList.get(i).setPending("false");
				DBHelper.updateItemInLIST_TABLE(finalList.get(i), table_name);
			}
			DBHelper.close();
			adapter.notifyDataSetChanged();
			if (selectAll.isChecked())
			{
				selectAll.setChecked(false);
			}
		}
	});
	
	
	// By the time this runs, the click has already toggled the box, so isChecked gives its new
	// state.
	selectAll.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
				// Ticking saves "true" for every entry, unticking saves "false".
				if (selectAll.isChecked())
				{

				DBHelper.openDataBase();
				for (int i=0;i<finalList.size();i++)
					{
					
						finalList.get(i).setPending("true");
					
						DBHelper.updateItemInLIST_TABLE(finalList.get(i), table_name);
					}
					DBHelper.close();
					adapter.notifyDataSetChanged();
					}
				else
				{
					DBHelper.openDataBase();
					for (int i=0;i<finalList.size();i++)
					{
						finalList.get(i).setPending("false");
						DBHelper.updateItemInLIST_TABLE(finalList.get(i), table_name);
					}
					DBHelper.close();
					adapter.notifyDataSetChanged();
				}
			}
	});
}
	/**
	 * Row clicks only reach the default handling; the checkbox and quantity actions come through
	 * onClick.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

	
		super.onListItemClick(l, v, position, id);
	
		
	}
	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Returns true without adding items, so the menu is shown with whatever it holds.
	        return true;
	    }
	 
	 
	 @Override
	protected void onActivityResult(int requestCode,int resultCode, Intent data) {
		 // For request code 1 with RESULT_OK, the returned "result" becomes the quantity of the
		 // item at "position_return" (0 if absent).
		 if (requestCode==1)
		 {
			 if (resultCode==RESULT_OK)
			 {
				 String result=data.getStringExtra("result");
				 int position=data.getIntExtra("position_return",0);
					items[position].setItemQty(result);
				 		adapter.notifyDataSetChanged();
				 		
			 }
		 }
	}
		
	@Override
	public void onClick(View v) {
		// Every value comes from tags on the clicked view, and these locals shadow the fields of
		// the same names, so one listener can serve any row.
		final Integer position = (Integer)v.getTag(R.id.positionID);
		final FinalListAdapter adapter = (FinalListAdapter)v.getTag(R.id.adapter);
		CheckBox selectAll = (CheckBox)v.getTag(R.id.selectAll);
		final  String table_name = (String)v.getTag(R.id.table_name);
		final List fList = (List)v.getTag(R.id.fList);
		// A fresh helper is opened and closed around each single write.
		final DatabaseHelper helper = new DatabaseHelper(v.getContext());
		/*
		 * This is for changing the status value for the selecte item.
		 * */
		if (v.getId()==R.id.checkStatus_shop)
		{
			// The checkbox already shows its new state. After saving it, select-all is recomputed
			// from the whole list: with three rows, two already "true", ticking the third leaves
			// no "false" row, so select-all becomes ticked.
			if (((CheckBox)v).isChecked())
			{
				FinalList fl = ((FinalList)fList.get(position));
				fl.setPending("true");
				helper.openDataBase();
				helper.updateItemInLIST_TABLE(fl, table_name);
				helper.close();
				if (isAnyUnchecked(fList))
				{
					selectAll.setChecked(false);
				}
				else
				{
					selectAll.setChecked(true);
				}
				
			}
			else
			{
				FinalList fl = ((FinalList)fList.get(position));
				fl.setPending("false");
				helper.openDataBase();
				helper.updateItemInLIST_TABLE(fl, table_name);
				helper.close();
				if (isAnyUnchecked(fList))
				{
					selectAll.setChecked(false);
				}
				else
				{
					selectAll.setChecked(true);
				}

			}
		}
		
	
		else
		{
		// A new dialog is built on each click and kept in the qtyDialog field, which the Done and
		// Cancel listeners read.
		qtyDialog = new Dialog(v.getContext());
		qtyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		qtyDialog.setContentView(R.layout.dialog_setqty_price);

		Window window = qtyDialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();

		// On "small" screens the dialog sits at the top of the window; on others it is centred.
		if (DashboardActivity.screen_size.equals("small")) {
			wlp.gravity = Gravity.TOP;
		} else {
			wlp.gravity = Gravity.CENTER;
		}
		window.setAttributes(wlp);
		
		final EditText qty = (EditText)qtyDialog.findViewById(R.id.editTextQty);
		Button done = (Button)qtyDialog.findViewById(R.id.btnDone);
		Button cancel = (Button)qtyDialog.findViewById(R.id.btnCancel);
		TextView unitText = (TextView)qtyDialog.findViewById(R.id.unit);
		final EditText price = (EditText)qtyDialog.findViewById(R.id.editTextPrice);
		
		TextView currText = (TextView)qtyDialog.findViewById(R.id.curUnit);
		
		// This local helper shadows the field; it stays open while the unit is read and is closed
		// only after the listeners are set up.
		DatabaseHelper DBHelper = new DatabaseHelper(v.getContext());
		DBHelper.openDataBase();
		String item_id = ((FinalList)fList.get(position)).getItem_id();
		final String unit = DBHelper.getUnitForSelectedItem(item_id);
		String qty_val = ((FinalList)fList.get(position)).getQty();
		
		// A stored quantity holds the number, a space and the unit: with unit "kg", "2 kg" splits
		// to "2 " and is trimmed to "2", and focus moves to price. split reads the unit as a
		// regular expression.
		if (qty_val.contains(unit))
		{
			qty.setText(qty_val.split(unit)[0].trim());
			qty.clearFocus();
			price.requestFocus();
		}
		else if (qty_val.equals("0"))
		{
			qty.setText("");
			price.clearFocus();
			qty.requestFocus();
		}
		else
		{
			qty.setText(qty_val);
			
			qty.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View rv, boolean hasFocus) {
					if (hasFocus == false) 
					{
						// When the quantity box loses focus, focus moves to the price box after
						// 100 ms.
						new Handler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								qty.clearFocus();
								price.requestFocus();
							}
						},100);
					}
				}
			});
			
		}
		
		unitText.setText(unit);
		// This listener is a separate instance; the currency is the one of the screen that shows the row.
		currText.setText(((GroceryItemListForShopActivity) v.getContext()).currency);
		
		String priceVal = ((FinalList)fList.get(position)).getPrice();
		// The literal text "null" marks a missing price and is shown as an empty box; any other
		// value is shown with the cursor at its end.
		if (priceVal.equals("null"))
		{
			price.setText("");
		}
		else
		{
			price.setText(priceVal);
			price.setSelection(priceVal.length());
		}
		
		done.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				// Appending "" turns the Editable into a String that is never null.
				String quantity = qty.getText()+"";
				if (quantity!=null && !quantity.equalsIgnoreCase("")){
					((FinalList)fList.get(position)).setQty(quantity+" "+unit);
					
					for (int i=0;i<fList.size();i++)
					{
						if (((FinalList)fList.get(i)).getItem_id().equals(((FinalList)fList.get(position)).getItem_id()))
						{
							((FinalList)fList.get(i)).setQty(quantity+" "+unit);
						}
					}
				}else{
					((FinalList)fList.get(position)).setQty("0");
				}
				// Nothing in the code shown here reads this flag.
				qtyFlag=true;
				// An empty quantity box first sets "0" and then "" here, so the row ends with an
				// empty quantity. Input "3" with unit "kg" ends as "3 kg".
				if (quantity.equals(null)||quantity.equals(""))
				{
					((FinalList)fList.get(position)).setQty("");
					
				}
				else
				{
					((FinalList)fList.get(position)).setQty(quantity+" "+unit);
				
				}
				((FinalList)fList.get(position)).setPrice(price.getText()+"");
				// Only the edited row is written. Other rows with the same item_id have their
				// quantity changed in memory only.
				helper.openDataBase();
				helper.updateItemInLIST_TABLE(((FinalList)fList.get(position)), table_name);
				helper.close();
			
			// The keyboard is hidden while the dialog still owns the focused field, before the
			// dialog is cancelled.
			InputMethodManager imm = (InputMethodManager)qtyDialog.getWindow().
					getContext().
					getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(qtyDialog.getCurrentFocus()
					.getWindowToken(), 0);
			
			adapter.notifyDataSetChanged();
			qtyDialog.cancel();
				
			}
		});
		
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager)qtyDialog.getWindow().
						getContext().
						getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(qtyDialog.getCurrentFocus()
						.getWindowToken(), 0);
				qtyDialog.cancel();
			}
		});
		
		
		// Closes the helper opened for the unit lookup; Done writes through the separate helper.
		DBHelper.close();
		
		qtyDialog.show();
		// Clearing these flags after show lets the dialog's text fields receive the soft keyboard,
		// which is then forced open.
		qtyDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | 
				 WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		InputMethodManager imm = (InputMethodManager)qtyDialog.getWindow().
				getContext().
				getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		
		}
	}
	
	/**
	 * Returns true when any row's trimmed pending value equals "false". It checks the whole list
	 * with no early exit, and an empty list gives false. Values other than "false", such as
	 * "true", count as ticked.
	 */
	private boolean isAnyUnchecked(List<FinalList> data)
	{
		boolean flag = false ;
		for (int i=0;i<data.size();i++)
		{
			if (data.get(i).getPending().trim().equals("false"))
			{
				flag=true;
			}
		}
		return flag;
	}
	/*
	 * This is for creating the Customized title and adding it to the view.
	 * */
	private void addCustomTitle(){
		// Share sends the list text from Message.formatListToSend as plain text through a chooser,
		// then shows an interstitial ad and requests the next one.
		ImageButton imgShare = (ImageButton)findViewById(R.id.ibtnShare);
		imgShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String shareBody = Message.formatListToSend(
						GroceryItemListForShopActivity.this.getBaseContext(),
						GroceryItemListForShopActivity.this.table_name);
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Shopping List");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
				GroceryItemListForShopActivity.this.startAppAd.showAd();
				GroceryItemListForShopActivity.this.startAppAd.loadAd();
			}
		});
		
	}
	/*
	 * This is for showing the banner ad
	 * */
	private void showAd(String size) {
		// A smart-size banner is added to adLayout and loaded with a default request.
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		LinearLayout layout = (LinearLayout) findViewById(R.id.adLayout);
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	@Override
	  protected void onDestroy() {
	    // The banner is destroyed before the activity finishes tearing down.
	    if (adView != null) {
	      adView.destroy();
	    }
	     super.onDestroy();
	  }
	 @Override
	    public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
	        
	        // Only the Done action saves. The text becomes the price of the row at the tagged
	        // position in the list tagged itemsID, and that row is written to the tagged table.
	        if (actionId == EditorInfo.IME_ACTION_DONE){
				
	        	// This replaces the DBHelper field with a helper built on the editor's context.
	        	DBHelper = new DatabaseHelper(v.getContext());
	        	 List data =(List)v.getTag(R.id.itemsID);
	        	 String table_name = (String)v.getTag(R.id.table_name);
	        	 Integer position = (Integer)v.getTag(R.id.positionID);
	        	 ((FinalList)data.get(position)).setPrice(v.getText().toString());
	        	 FinalList item = ((FinalList)data.get(position));
	     		 DBHelper.openDataBase();
	        	 DBHelper.updateItemInLIST_TABLE(item, table_name);
	        	 DBHelper.close();
	        	 InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		         imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}

	        // Returns true for every action, so the editor event is always marked as handled.
	        return true;
	    }
	 @Override
	  	public void onResume() {
	  	  super.onResume();
	  	  // The banner is resumed only if showAd created it.
	  	  if (adView != null) {
	  	    adView.resume();
	  	  }
	  	  startAppAd.onResume();
	  	}
	  	/*
	  	 * This is for pausing the Adview
	  	 * */
	  	@Override
	  	public void onPause() {
	  	  // The banner is paused before super.onPause; the interstitial is told afterwards.
	  	  if (adView != null) {
	  	    adView.pause();
	  	  }
	  	  super.onPause();
	  	  startAppAd.onPause();
	  	}
}
