/*
 * Mutable record for one term entry with an id, a name, a description, a company_id link and a
 * listorder value, filled and read through getters and setters.
 */
package io.cynoto.bean.factory;

public class TermsBase {

	private int company_id;

	private String description;

	private int id;

	/**
	 * listorder is stored as given; nothing here sorts by it.
	 */
	private int listorder;

	private String name;

	public int getCompany_id() {
		return company_id;
	}

	public String getDescription() {
		return description;
	}

	public int getId() {
		return id;
	}

	public int getListorder() {
		return listorder;
	}

	public String getName() {
		return name;
	}

	public void setCompany_id(int company_id) {
		this.company_id = company_id;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setListorder(int listorder) {
		this.listorder = listorder;
	}

	public void setName(String name) {
		this.name = name;
	}
}
