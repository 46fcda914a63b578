/*
 * Mutable drive folder entry holding a title and an id. Both are set in the constructor and can be
 * replaced through the setters.
 */
package com.zenrelin.googledrive;

public class JswDriveFolderInfo {
	private String title;
	private String id;
	
	public JswDriveFolderInfo(String title, String id) {
		this.title = title;
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
