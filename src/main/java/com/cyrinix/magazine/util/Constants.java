/*
 * Holds the app's shared constants: numeric tuning values, XML node and attribute names, file
 * names and format patterns, and the map and bundle keys that connect search results to the search
 * screen. SearchActivity reads each result map through SEARCH_PAGE_KEY, SEARCH_TITLE_KEY and
 * SEARCH_TEXT_KEY, and returns the chosen page under SEARCH_SEL_PAGE. Renaming any of these keys
 * therefore only works if the code that builds and reads those maps and extras changes with it.
 */
package com.cyrinix.magazine.util;

public class Constants {
	//**********************************************************
	//common
	public static final int	THUMBNAIL_PADDING			= 10;
	public static final float PDF_PAGE_SCALE 			= 1.5f;
	/**
	 * At 4 bytes per pixel, a 1000 by 2000 bitmap needs exactly 8,000,000 bytes, so it just
	 * reaches this value.
	 */
	public static final int MAX_BITMAP_BYTE				= 8000000;	// max size of bitmap in memory
	public static final String PATH_SD_CARD				= "/sdcard/";

	/**
	 * SearchActivity converts this key's value in each result map with toString and then
	 * Integer.parseInt, so it must hold a decimal page number; for example, "12" becomes page 12,
	 * while a non-numeric value makes parseInt throw.
	 */
	public static final String SEARCH_PAGE_KEY			= "search_page";
	/**
	 * This key and the text key below are bound, in that order, to the item_title and item_text
	 * views of each result row through a SimpleAdapter.
	 */
	public static final String SEARCH_TITLE_KEY			= "search_title";
	public static final String SEARCH_TEXT_KEY			= "search_text";
	/**
	 * This is the key for the selected page in the result intent's extras; the page is stored as a
	 * string such as "12", not as an int.
	 */
	public static final String SEARCH_SEL_PAGE			= "search_selected_page";

	public static final String AUTHOR_TITLE_KEY			= "author_title";
	public static final String AUTHOR_CONTENT_KEY		= "author_content";
	//xml config nodes
	public static final String	NODE_WEBSITE				= "website";
	// the property sub-node
	public static final String	NODE_PROPERTY				= "property";
	public static final String	NODE_SHOW_CONTACT			= "showContact";
	public static final String	NODE_CONTACT_URL			= "contactemail";
	public static final String	NODE_SHOW_BLOG				= "showBlog";
	public static final String	NODE_BLOG_URL				= "blogurl";
	public static final String	NODE_SHOW_AUTHOR			= "showAuthor";
	public static final String	NODE_AUTHOR					= "author";
	public static final String	NODE_LOCK_ORIENTATION		= "lockOrientation";
	public static final String	NODE_ADD_COVER				= "addCover";
	public static final String	NODE_CUSTOM					= "custom";
	public static final String	NODE_COVER_IMAGE			= "coverImage";
	public static final String	NODE_DESCRIPTION			= "description";
	public static final String	NODE_iN_DESC				= "description";
	public static final String	NODE_ORIENTATION_TYPE		= "orientationType";
	public static final String	NODE_NEED_AUDIO				= "needAudio";
	public static final String	NODE_CONFIGS				= "configs";
	public static final String	NODE_INTERNATIONAL			= "international";
	// sub-node of international
	public static final String	NODE_IN_LASTPAGE			= "lastpage";
	public static final String	NODE_IN_FIRSTPAGE			= "firstpage";
	public static final String	NODE_IN_ERROR				= "error";
	public static final String	NODE_IN_NONO				= "nonumber";
	public static final String	NODE_IN_INPUTNO				= "inputnumber";
	public static final String	NODE_IN_OK					= "ok";
	public static final String	NODE_IN_NEXTND				= "nextnotready";
	public static final String	NODE_IN_START				= "start";
	public static final String	NODE_IN_RETURN				= "return";
	public static final String	NODE_IN_BITMAPOOM			= "bitmapoom";
	public static final String	NODE_IN_NOSD				= "nosdcard";
	public static final String	NODE_IN_CANCEL				= "cancel";
	// sub-node of vals and keys
	public static final String	NODE_IN_COVER				= "cover";
	public static final String	NODE_IN_CONTACT				= "contact";
	public static final String	NODE_IN_BLOG				= "blog";
	public static final String	NODE_IN_AUTHOR				= "author";
	public static final String	NODE_IN_WEBSITE				= "website";

	public static final int SHOW_MODE_DAY				= 0;
	public static final int SHOW_MODE_NIGHT				= 1;
	
	/**
	 * This object carries no data of its own, so only the identity of this single shared instance
	 * can hold meaning.
	 */
	public static final Object	INIT_FLAG			= new Object();
	//**************************************************
	//attributes
	public static final String ATTR_APP_NAME 			= "ApplicationName";
	public static final String ATTR_IMAGE_TYPE 			= "imageType";

	// thumbnail attributes
	public static final String ATTR_IMAGE_INDEX			= "imageIndex";
	public static final String ATTR_IMAGE_SOURCE		= "imageSource";
	public static final String	ATTR_IMAGE_AUDIO			= "imageAudio";
	public static final String ATTR_THUMBNAIL_SOURCE	= "thumbnailSource";
	public static final String ATTR_SHOW_THUMB			= "showThumbnail";
	public static final String ATTR_KEY						= "key";	// normal key/value attributes
	public static final String ATTR_VALUE					= "value";
	public static final String ATTR_PUBLISHID			= "publishId";
	// the embedded hot spot parameters
	public static final String ATTR_EMBEDDED_LEFT		= "left";
	public static final String ATTR_EMBEDDED_TOP		= "top";
	public static final String ATTR_EMBEDDED_WIDTH		= "width";
	public static final String ATTR_EMBEDDED_HEIGHT		= "height";
	public static final String ATTR_EMBEDDED_LINK_TYPE	= "linkType";
	public static final String ATTR_EMBEDDEDTYPE 		= "embeddedType";

	//**********************************************************
	// files
	public static final String IMAGE_RESOURCE 			= "images.xml";
	public static final String SEARCH_TEXT_FILE			= "search.xml";
	public static final String COVER_FILE_NAME 			= "cover.xml";
	/**
	 * Passed to String.format with index 3, this yields "images3.png".
	 */
	public static final String IMAGE_NAME_FORMAT 		= "images%d.png";	// images(index).png
	
	//**********************************************************
	// nodes
	public static final String NODE_IMAGE 				= "image";
	public static final String NODE_PAGES 				= "pages";
	public static final String NODE_EMBEDDEDS 			= "embeddeds";
	public static final String NODE_EMBEDDED 			= "embedded";
	public static final String NODE_PAGE				= "page";

	//**********************************************************
	// id
	public static final int CLEAR_FUZZY_SCALE			= 6;
	public static final int PRELOAD_REDUCE				= 4;		// when preload, how reduce

	//**********************************************************
	public static final int SCREEN_WAKE_UNLOCK 			= 0;
	public static final int SCREEN_WAKE_LOCK 			= 1;

	/**
	 * Passed to String.format with page 5, this yields "page 5.".
	 */
	public static final String PAGE_WITH_NO 			= "page %d.";

}
