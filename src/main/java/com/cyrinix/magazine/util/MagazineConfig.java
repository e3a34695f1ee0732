package com.cyrinix.magazine.util;

/**
 * Settings kept for the app's run.
 */
public class MagazineConfig {
	// the last search text, put back when the search screen opens again
	private static String searchText = "";

	public static String getSearchText() {
		return searchText;
	}

	/**
	 * Held in a static field, so it lasts only while the process lives.
	 */
	public static void setSearchText(String searchText) {
		MagazineConfig.searchText = searchText;
	}
}
