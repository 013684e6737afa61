/*
 * Builds a plain-text shopping list for one list table by walking every category, reading that
 * table's entries for it and appending each item's name, quantity and price. Categories with no
 * entries are left out. The database is created if needed, opened for the walk and closed before
 * returning.
 */
package com.gardero.grocery.msg;

import android.content.Context;

import com.gardero.DB.DAO.Category;
import com.gardero.DB.DAO.FinalList;
import com.gardero.DB.DatabaseHelper;
import com.gardero.grocery_tamil.ListOfLists_shop_Activity;

import java.io.IOException;
import java.util.List;

public class Message {

	static String listOfItems = "";
	static DatabaseHelper DBHelper;
	
	
	public static String formatListToSend(Context ctx, String table_name) {
		DBHelper = new DatabaseHelper(ctx);

		try {
			DBHelper.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}

		DBHelper.openDataBase();
		List<Category> cats = DBHelper.getAllCatagories();
		String finalListString = "";

		for (int i = 0; i < cats.size(); i++) {
			
			Category category = cats.get(i);
			List<FinalList> items_list = DBHelper.readListForThisCategory(
					category.getId(), table_name);
			
			if(items_list.size()==0) continue;
			
			finalListString = finalListString + category.getName() + " \n";

			for (int j = 0; j < items_list.size(); j++) {
				FinalList item = items_list.get(j);
				String engName = DBHelper.getNameForItem(item.getItem_id());
				finalListString = finalListString + engName;
				
				// Quantity and price are skipped when blank or when they hold the literal text
				// "null". For example, Apple with qty 2 and price 30 gives "Apple Qty: 2 / Price:
				// 30" plus a newline, and without a price the line ends right after the quantity.
				if(!item.getQty().equals("null") && !item.getQty().equals(""))
					finalListString = finalListString +" " + "Qty: "+ item.getQty();
				
				// When the shopping screen has a current currency set, it is placed between
				// "Price:" and the amount.
				if(!item.getPrice().equals("null") && !item.getPrice().equals(""))
				{	if(ListOfLists_shop_Activity.curr_shopping==null)
					finalListString = finalListString+" / Price: "+ item.getPrice() +"\n";
					else
						finalListString = finalListString+" / Price: "+ ListOfLists_shop_Activity.curr_shopping +" "+ item.getPrice() +"\n";
				}
				else{
					finalListString =finalListString+"\n";
				}
			}
		}
		
		DBHelper.close();
		// An empty result means no category had any entry, so a fixed message is sent instead.
		if(finalListString.equals(""))
			finalListString = "Nothing to buy !!";
		return finalListString;
	}
}
