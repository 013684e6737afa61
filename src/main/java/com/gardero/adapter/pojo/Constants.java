/*
 * Defines shared string keys for category, location, list and currency values as compile-time
 * constants, so every user of a key reads one spelling.
 */
package com.gardero.adapter.pojo;

/* 
 * Constants for strings used by other activities
 * 
 */
public class Constants {
	public static final String CATEGORY_ID="category_ID";
	public static final String CATEGORY_NAME="category_name";
	public static final String LOCATION="location";
	public static final String LIST_NAME="list_name";
	public static final String LIST_ID="list_id";
	public static final String CURRENCY="currency";

}
