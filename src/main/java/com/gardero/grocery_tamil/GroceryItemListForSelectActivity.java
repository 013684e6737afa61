package com.gardero.grocery_tamil;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.gardero.DB.DAO.FinalList;
import com.gardero.DB.DAO.Item;
import com.gardero.DB.DatabaseHelper;
import com.gardero.adapters.GroceryListAdapter;
import com.gardero.grocery.msg.Message;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.List;

public class GroceryItemListForSelectActivity extends ListActivity implements View.OnClickListener {
	private AdView adView;
	Dialog qtyDialog;
	
	GroceryListAdapter adapter;
	DatabaseHelper DBHelper;
	TextView[] textViews;
	List items;
	private List finalList;
	View view;
	Integer position = 0;
	boolean qtyFlag = false;
	
	//*Start App*//
	private StartAppAd startAppAd = new StartAppAd(this);
	
	ListView listView;
	
	CheckBox selectAll ;
	 Button reset;
	 TextView txt;
	 private String list_name;
	 
	
	Typeface font;
	TextView categoryName;
	
	//***********************AD****************************
	// The Google AdMob ad unit ID used to target ad requests
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /***************************************************************/
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		font = Typeface.createFromAsset(getAssets(), "custom_TTF.ttf");  
		
		//*****************************StartApp********************************************
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		
		setContentView(R.layout.activity_grocery_list_for_select);   //set the view
		 
		// Must run after setContentView, because showAd looks up the ad layout in the inflated
		// view.
		showAd(DashboardActivity.screen_size);
		 
		/** Getting the arguments from the Intent */
		Intent i = getIntent();
		
		list_name = i.getStringExtra("list_name") ;
		
		//Set the Title of the Activity
		txt = (TextView) findViewById(R.id.txt_activity_name);
		String activity_title = list_name + " : " + getString(R.string.title_activity_grocery_item_list_for_select);
		txt.setText(activity_title);
		   
	   //Initialize DB
       DBHelper=new DatabaseHelper(this);
       
		categoryName = (TextView) findViewById(R.id.catName);
		
		categoryName.setTypeface(font);
		String catName =  i.getStringExtra("category_name").toString();
		categoryName.setText(catName);
		
		addCustomTitle();
		
		reset = (Button) findViewById(R.id.btnReset);
		selectAll = (CheckBox) findViewById(R.id.chkSelectAll);
		
      /**
       * Reset button click event
       */
  	reset.setOnClickListener(new View.OnClickListener() {
  		
  		@Override
  		public void onClick(View v) {
  			DBHelper.openDataBase();
  			// The category ID comes from the intent, so a category with no items works too.
  			String cat_id = getIntent().getStringExtra("category_ID");
  			
				for (int i = 0; i < items.size(); i++) {
					//Uncheck All the items
					((Item)items.get(i)).setStatus("false");					
					//clearing the Qty
					((Item)items.get(i)).setItemQty("");	
					}
				//Clear the DB though select_all_OFF DB function
				DBHelper.selectAll_OFF(cat_id, list_name);
				//clearing the finalList 
				finalList.clear();
				adapter.notifyDataSetChanged();
				
               //Close thre DB connection
              DBHelper.close();
           
            //Clear the select_all checkbox
				if (selectAll.isChecked())
					selectAll.setChecked(false);
			}
		});     
           
        
  		/**
  		 * Select All check box onclick event
  		 */
		selectAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DBHelper.openDataBase();
				String cat_id = getIntent().getStringExtra("category_ID");

				//If checked
				if (selectAll.isChecked()) {
					for (int i = 0; i < items.size(); i++) {
						//Mark the items which in the List
						((Item)items.get(i)).setStatus("true");						
						
						//Adding Each Item to the final list
 					     DBHelper.addToList(((Item)items.get(i)), list_name);
				
					}
				} else {
					for (int i = 0; i < items.size(); i++) {
	
						//Mark the items which in the List
						((Item)items.get(i)).setStatus("false");
						
					  DBHelper.deleteItemFromList(((Item)items.get(i)), list_name);
					  
					  //clearing the finalList
					  finalList.clear();
					}
				}
				
				// Reloading after the adds or deletes keeps the final list in step with what the
				// database now holds for this category and list. It is refilled in place, since the
				// adapter holds this same list.
				finalList.clear();
				finalList.addAll(DBHelper.readListForThisCategory(cat_id, list_name));
				
				adapter.notifyDataSetChanged();
				
				DBHelper.close();
			}
		});
				

		//Call Database
       DBHelper.openDataBase();
		
       //Getting Category ID
       String cat_id = i.getStringExtra("category_ID").toString();
		items = DBHelper.getItemsForThisCategory(cat_id);
		
		//List for having the list for the category
		finalList = DBHelper.readListForThisCategory(cat_id, list_name);
		
		//Check the select-all box if all the items are in the list
			if (finalList.size() == items.size())
				selectAll.setChecked(true);
			else
				selectAll.setChecked(false);
		
		
		adapter = new GroceryListAdapter(this,
				R.layout.groceryselectlist_adapter , items, selectAll, list_name,finalList);
		setListAdapter(adapter);
		
		//Close thre DB connection
       DBHelper.close();
       
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		super.onListItemClick(l, v, position, id);
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	
	@Override
	public void onClick(View vw) {
		  //Get the data from Tag
		   final Integer position = (Integer) vw.getTag(R.id.positionID);
		   final List items_temp = (List) vw.getTag(R.id.itemsID);
		   final GroceryListAdapter adapter = (GroceryListAdapter) vw.getTag(R.id.adapter);
		   final CheckBox selectAll = (CheckBox) vw.getTag(R.id.selectAll);
		   final String table_name = (String) vw.getTag(R.id.table_name);
		   final List fList = (List) vw.getTag(R.id.fList);
		   //checkbox
		   if(vw.getId() == R.id.checkStatus) {
			 if (((CheckBox)vw).isChecked()) {
				 
				 ((Item)items_temp.get(position)).setItemQty("0");
				 ((Item)items_temp.get(position)).setStatus("true");
				 
				   	addToDB(adapter, position, items_temp, vw.getContext(), table_name);
				   	
					// No item is unchecked any more, so Select All follows.
					if (!isAnyUnchecked(items_temp))
					//Check the SelectAll
					selectAll.setChecked(true);
			   } else {
	     		  // Unchecking any single item means not every item is selected.
	     		  selectAll.setChecked(false);//Uncheck the Select All
	     		  
 					 ((Item)items_temp.get(position)).setItemQty("0");
	     		  
 					((Item)items_temp.get(position)).setStatus("false");
			      
	     		     
	     		    DatabaseHelper dbHelper = new DatabaseHelper(vw.getContext());
	     		    dbHelper.openDataBase();
	     		    dbHelper.deleteItemFromList(((Item)items_temp.get(position)), table_name);
	     		    dbHelper.close();
	     		    // The adapter's copy of the list drops the item too, or the row shows it ticked again.
	     		    fList.removeIf(f -> ((FinalList) f).getItem_id().equals(((Item) items_temp.get(position)).getItemID()));
			   
		       }
		   
		   }else {
					qtyDialog = new Dialog(vw.getContext());
					qtyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
					qtyDialog.setContentView(R.layout.dialog_setqty);
					
					Window window = qtyDialog.getWindow();
				    WindowManager.LayoutParams wlp = window.getAttributes();

				    // The dialog's position depends on the screen size class recorded by
				    // DashboardActivity: top on "small", centred otherwise.
				    if (DashboardActivity.screen_size.equals("small")) {
				    	wlp.gravity = Gravity.TOP;
				    } else {
				    	wlp.gravity = Gravity.CENTER;
				    }
				    window.setAttributes(wlp);
				    
					final EditText qty = (EditText) qtyDialog.findViewById(R.id.editTextQty);
					Button done = (Button) qtyDialog.findViewById(R.id.btnDone);
					Button cancel = (Button) qtyDialog.findViewById(R.id.btnCancel);
					TextView unitText = (TextView) qtyDialog.findViewById(R.id.unit);
					
					DatabaseHelper DBHelper = new DatabaseHelper(vw.getContext());
				    DBHelper.openDataBase();
				    
				    //getting the Item_ID
				    String item_id = ((Item)items_temp.get(position)).getItemID();
				    //getting the Unit of the selected item to set it on the Textview of Unit
				    final String unit = DBHelper.getUnitForSelectedItem(item_id);
					
					//get The Qty from the item
					String qty_val = ((Item)items_temp.get(position)).getItemQty();
					
					if (qty_val.contains(unit)) {
						// Quantities are stored as "<number> <unit>", so splitting on the unit and
						// trimming recovers the number for editing, e.g. "2 kg" with unit "kg"
						// gives "2 " and then "2".
						qty_val= qty_val.split(unit)[0];
						qty.setText(qty_val.trim());
						qty.setSelection(qty.getText().length());
					 } else {
						// A stored "0" marks an item selected without a quantity, so the field is
						// shown empty instead of "0".
						if (qty_val.equals("0"))
							qty.setText("");
						else
							qty.setText(qty_val);
						qty.setSelection(qty.getText().length());
					 }
					
					
					unitText.setText(unit);
					
					//Click of Done button
					done.setOnClickListener(new View.OnClickListener() { 
						@Override
						public void onClick(View v) {
							//getting the Quantity
							String quantity = qty.getText() + "";
							
							// Empty input is stored as "0" (selected, no quantity); otherwise the
							// unit is appended, e.g. "3" with unit "kg" is stored as "3 kg".
							if (quantity == null || quantity.equalsIgnoreCase("")) {
						    	  ((Item)items_temp.get(position)).setItemQty("0");
							  }
							 else {
								
								((Item)items_temp.get(position)).setItemQty(quantity + " " + unit);
							  }
								  // The matching final-list entries get the item's quantity text,
								  // so the adapter's view of the list agrees with the item
								  // after notifyDataSetChanged.
								  for (int i = 0; i < fList.size(); i++) {
									  if (((FinalList)fList.get(i)).getItem_id().equals(((Item)items_temp.get(position)).getItemID())) { 
										  ((FinalList)fList.get(i)).setQty(((Item)items_temp.get(position)).getItemQty());
									  }
								  }
							qtyFlag = true;
							((Item)items_temp.get(position)).setStatus("true");
							//Adding each item to the finalList
							addToDB(adapter, position, items_temp, v.getContext(), table_name);
							
							if (!isAnyUnchecked(items_temp))
								//Check the SelectAll
								selectAll.setChecked(true);
							
							 // The keyboard was forced open when the dialog appeared, so it is
							 // hidden before the dialog closes.
							 InputMethodManager imm = (InputMethodManager)qtyDialog.getWindow().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
							    imm.hideSoftInputFromWindow(qtyDialog.getCurrentFocus().getWindowToken(), 0);
					    		 			        		
					    		adapter.notifyDataSetChanged();

							  qtyDialog.cancel();
						}
					});
					
					//Click of Cancel button
					cancel.setOnClickListener(new View.OnClickListener() {						
						@Override
						public void onClick(View v) {
							 InputMethodManager imm = (InputMethodManager)qtyDialog.getWindow().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
							    imm.hideSoftInputFromWindow(qtyDialog.getCurrentFocus().getWindowToken(), 0);
							
							qtyDialog.cancel();
						}
					});
					
				   
				    
				    // The unit was already read, so the database is closed before the dialog
				    // shows; Done writes through addToDB, which opens its own helper.
				    DBHelper.close();
					qtyDialog.show() ;
			
					//to Show the Keyboard
					qtyDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
					InputMethodManager imm = (InputMethodManager) qtyDialog.getWindow().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		
	   }
		
       }
	
	/**
	 * Each call opens and closes its own DatabaseHelper on the given context, so it works from
	 * dialog callbacks as well.
	 */
	private void addToDB(GroceryListAdapter adapter, Integer position, List data, Context ctx, String table) {
		 DatabaseHelper DBHelper = new DatabaseHelper(ctx);
		   DBHelper.openDataBase();
		   
		   DBHelper.addToList(((Item)data.get(position)), table);
		   DBHelper.close();
}

	
	private void addCustomTitle(){
		  ImageButton imgShare = (ImageButton) findViewById(R.id.ibtnShare);
			
		  //Handle Click events
			imgShare.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					 sharingIntent.setType("text/plain");
					
					 //Message to send 
					 String shareBody = Message.formatListToSend(getBaseContext(), list_name);
					  
					  sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Shopping List");
					  sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
					  startActivity(Intent.createChooser(sharingIntent, "Share via"));
					  
					  //Show StartApp
					  startAppAd.showAd();
					  // Loads another interstitial so one is ready for the next share.
					  startAppAd.loadAd();
				}
			});
	}
	
	
	/*** Returns true if any item is still unchecked, so the selectAll box stays unchecked ***/
		private boolean isAnyUnchecked(List items) {
			// An empty list returns false, which callers read as "all checked".
			boolean flag = false;
			
			for (int i = 0 ; i < items.size(); i++) {
			  if (((Item)items.get(i)).getStatus().equals("false"))
			    	flag = true;
			}
			
			return flag;
		}
	    
	    /**
	     * ******************* Ads *****************************
	     */
private void showAd( String size){
		//Ad
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		LinearLayout layout = (LinearLayout)findViewById(R.id.adLayout);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	
	
	 @Override
	protected void onDestroy() {
	    // Destroy the AdView.
	    if (adView != null) {
	      adView.destroy();
	    }
	    // The AdView is destroyed before the activity itself is torn down.
	    super.onDestroy();
	  }
	  
	  @Override
	  public void onResume() {
	    super.onResume();
	    if (adView != null) {
	      adView.resume();
	    }
	    startAppAd.onResume();
	   
	  }

  @Override
  public void onPause() {
    if (adView != null) {
      // The AdView is paused before the activity's own pause handling.
      adView.pause();
    }
    super.onPause();
    startAppAd.onPause();
  }
}
