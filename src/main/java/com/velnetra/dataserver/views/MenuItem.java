package com.velnetra.dataserver.views;

/**
 * An item of the sliding menu; the list shows its title
 */
public class MenuItem {

	private int id;
	private String title;

	public MenuItem(int id, String title) {
		this.id = id;
		this.title = title;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public String toString() {
		return title;
	}
}
