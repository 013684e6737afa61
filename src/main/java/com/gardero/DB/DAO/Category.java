/*
 * Plain holder for one category as strings; the category picker shows these, and on a tap it
 * passes the id and nameInLanguage on to the item screen.
 */
package com.gardero.DB.DAO;

/*To store the category attributes*/

public class Category {
	private String id;
	private String name;
	private String nameInLanguage;
	private String image_id;

	/*getters and setters*/
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNameInLanguage() {
		return nameInLanguage;
	}
	public void setNameInLanguage(String nameInLanguage) {
		this.nameInLanguage = nameInLanguage;
	}
	public String getImage_id() {
		return image_id;
	}

}
