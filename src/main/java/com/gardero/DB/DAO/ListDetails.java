/*
 * Holds one user list's id, name and location as strings; the name-only constructor sets just the
 * name, leaving id and location null until their setters run.
 */
package com.gardero.DB.DAO;

/*To store the list attributes*/

public class ListDetails {
	private String list_id;
	private String location;
	private String listName;
	
	
	public String getLocation() {
		return location;
	}
	/**
	 * @param location
	 */
	public void setLocation(String location) {
		this.location = location;
	}
	/**
	 * constructor
	 */
	public ListDetails(){
	}
	public ListDetails(String name){
		this.listName=name;
	}
	/*getters and setters*/
	public String getListName() {
		return listName;
	}
	public void setListName(String listName) {
		this.listName = listName;
	}
	public String getList_id() {
		return list_id;
	}
	public void setList_id(String list_id) {
		this.list_id = list_id;
	}

}
