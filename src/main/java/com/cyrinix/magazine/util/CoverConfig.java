/*
 * Loads display settings for a magazine reader from the "cover.xml" asset into one lazily created
 * shared instance. The settings are cover and orientation flags, button visibility, replacement UI
 * text, author details and a list of custom key/value rows. The private constructor parses the
 * file once through loadFromFile. Any exception during parsing is swallowed, so every field keeps
 * its default or whatever value was set before the failure. getValueOfString maps a string
 * resource id to the replacement text from the file, or falls back to the app's resource string.
 * getCoverBitmap decodes the configured cover asset, scaled down to fit Constants.MAX_BITMAP_BYTE.
 */
package com.cyrinix.magazine.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyrinix.magazine.main.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The defaults below stay in effect for any element that cover.xml omits. The setters change only
 * this in-memory copy, never the asset file.
 */
public class CoverConfig {
	// if to load a startwork cover image
	private boolean addCover = true;

	// the cover img file path in assets folder
	private String coverPath = "";

	// if to lock screen orientation for a better user experience
	private Boolean lockOrientation = false;
	/**
	 * Read with Integer.parseInt, so a non-numeric value throws inside loadFromFile; the catch
	 * there ends parsing, and elements after it in the file are not read.
	 */
	private int orientationType = 0;

	// if the audio resource is needed
	private Boolean needAudio = true;

	// if to show the author, blog and contact buttons
	private boolean showAuthor = true;
	private boolean showBlog = true;
	private boolean showContact = true;

	// widget back text -------------------
	private String in_Start = "";// start button text
	/**
	 * Each in_ field stays empty unless the matching child of the international element has
	 * non-blank text. getValueOfString treats an empty value as "use the app's own string
	 * resource".
	 */
	private String in_Ok = "";// ok button text
	private String in_Cancel = "";// cancel button text
	private String in_Return = "";// return button text
	private String in_Cover = "";// cover button text
	private String in_Author = "";// author button text
	private String in_Blog = "";// blog button text
	private String in_Contact = "";// contact button text
	private String in_Website = "";// website title text
	private String in_Description = "";// description title text
	private String in_FirstPage = "";// first page toast
	private String in_LastPage = "";// last page toast
	private String in_BitmapOOM = "";// bitmap Outofmemory toast
	private String in_NextNotReady = "";// next page not ready toast
	private String in_Error = "";// error modalDailog's title
	private String in_InputNumber = "";// input page number modalDailog's title
	private String in_NoSDCard = "";// sdcard unavailable text
	private String in_NoNumber = "";// input a error number text

	// -------------------------
	private String author = "";// author name
	private String website = "";// website name
	/**
	 * Any literal "<br>" sequence in the loaded text is turned into a newline when the file is
	 * read.
	 */
	private String description = "";// description text
	private String blog_url = "";// blog address
	private String contact_email = "";// contact email address

	/**
	 * Created by the first Instance() call and reused for every later call.
	 */
	private static CoverConfig instance = null;
	/**
	 * Set to true before parsing starts, so a parse that throws part way is not retried by later
	 * loadFromFile calls.
	 */
	private boolean loaded = false;

	/**
	 * Each row is a map with the keys "author_title" and "author_content". getCustomConfig hands
	 * out this same list, so changes a caller makes to it show up here.
	 */
	private ArrayList<HashMap<String, String>> customConfig = new ArrayList<HashMap<String, String>>();

	/**
	 * Parsing happens at construction, so the first Instance() call pays the cost of reading the
	 * asset.
	 */
	private CoverConfig() {
		loadFromFile();
	}

	public static CoverConfig Instance() {
		if (instance == null) {
			instance = new CoverConfig();
		}
		return instance;
	}

	/**
	 * Only direct children of the root element are examined, and names are matched ignoring case.
	 * If an element appears twice, the later one overwrites the earlier value. A missing element
	 * leaves its field untouched.
	 */
	public void loadFromFile() {
		if (!loaded) {
			loaded = true;
			DocumentBuilderFactory domfac;
			DocumentBuilder dombuilder;
			try {
				domfac = DocumentBuilderFactory.newInstance();
				dombuilder = domfac.newDocumentBuilder();
				InputStream is = Application.LoadAssetFile("cover.xml");
				Document doc = dombuilder.parse(is);
				is.close();
				Element root = doc.getDocumentElement();
				NodeList configs = root.getChildNodes();
				if (configs != null) {
					for (int i = 0; i < configs.getLength(); i++) {
						Node config = configs.item(i);
						if (config.getNodeName().equalsIgnoreCase("addCover")) {
							String sAdd = getNodeValue(config);
							// Boolean.parseBoolean yields true only for "true" in any case. For
							// example, "TRUE" gives true, while "yes", "1" or an empty string give
							// false.
							addCover = Boolean.parseBoolean(sAdd);
						}

						if (config.getNodeName().equalsIgnoreCase("showAuthor")) {
							String sShow = getNodeValue(config);
							showAuthor = Boolean.parseBoolean(sShow);
						}

						if (config.getNodeName().equalsIgnoreCase("showBlog")) {
							String sShow = getNodeValue(config);
							showBlog = Boolean.parseBoolean(sShow);
						}

						if (config.getNodeName().equalsIgnoreCase(
								"showContact")) {
							String sShow = getNodeValue(config);
							showContact = Boolean.parseBoolean(sShow);
						}

						if (config.getNodeName().equalsIgnoreCase("coverImage")) {
							coverPath = getNodeValue(config);
						}

						if (config.getNodeName().equalsIgnoreCase(
								"lockOrientation")) {
							String sLock = getNodeValue(config);
							lockOrientation = Boolean.parseBoolean(sLock);
						}

						if (config.getNodeName().equalsIgnoreCase(
								"orientationType")) {
							String sOriType = getNodeValue(config);
							orientationType = Integer.parseInt(sOriType);
						}

						if (config.getNodeName().equalsIgnoreCase("needAudio")) {
							String sNeed = getNodeValue(config);
							needAudio = Boolean.parseBoolean(sNeed);
						}

						// international -------------
						if (config.getNodeName().equalsIgnoreCase(
								"international")) {
							// These children only fill the in_ label fields. They are separate
							// from the top-level author, website and description elements handled
							// further down.
							NodeList internationals = config.getChildNodes();
							if (internationals != null) {
								for (int j = 0; j < internationals.getLength(); j++) {
									Node international = internationals.item(j);
									if (international.getNodeName()
											.equalsIgnoreCase("start")) {
										in_Start = getNodeValue(international);
									}

									if (international.getNodeName()
											.equalsIgnoreCase("ok")) {
										in_Ok = getNodeValue(international);
									}

									if (international.getNodeName()
											.equalsIgnoreCase("cancel")) {
										in_Cancel = getNodeValue(international);
									}

									if (international.getNodeName()
											.equalsIgnoreCase("return")) {
										in_Return = getNodeValue(international);
									}

									if (international.getNodeName()
											.equalsIgnoreCase("cover")) {
										in_Cover = getNodeValue(international);
									}

									if (international.getNodeName()
											.equalsIgnoreCase("author")) {
										in_Author = getNodeValue(international);
									}

									if (international.getNodeName()
											.equalsIgnoreCase("blog")) {
										in_Blog = getNodeValue(international);
									}

									if (international.getNodeName()
											.equalsIgnoreCase("contact")) {
										in_Contact = getNodeValue(international);
									}
									
									if (international.getNodeName()
											.equalsIgnoreCase("website")) {
										in_Website = getNodeValue(international);
									}
									
									if (international.getNodeName()
											.equalsIgnoreCase("description")) {
										in_Description = getNodeValue(international);
									}

									if (international.getNodeName()
											.equalsIgnoreCase("firstpage")) {
										in_FirstPage = getNodeValue(international);
									}

									if (international.getNodeName()
											.equalsIgnoreCase("lastpage")) {
										in_LastPage = getNodeValue(international);
									}

									if (international.getNodeName()
											.equalsIgnoreCase("bitmapoom")) {
										in_BitmapOOM = getNodeValue(international);
									}

									if (international.getNodeName()
											.equalsIgnoreCase("nextnotready")) {
										in_NextNotReady = getNodeValue(international);
									}

									if (international.getNodeName()
											.equalsIgnoreCase("error")) {
										in_Error = getNodeValue(international);
									}

									if (international.getNodeName()
											.equalsIgnoreCase("inputnumber")) {
										in_InputNumber = getNodeValue(international);
									}

									if (international.getNodeName()
											.equalsIgnoreCase("nosdcard")) {
										in_NoSDCard = getNodeValue(international);
									}

									if (international.getNodeName()
											.equalsIgnoreCase("nonumber")) {
										in_NoNumber = getNodeValue(international);
									}
								}
							}
						}
						// international end--------------------------------------

						if (config.getNodeName().equalsIgnoreCase("author")) {
							// This is the author's name shown as content. The "author" child of
							// international is the label of the author button.
							author = getNodeValue(config);
						}

						if (config.getNodeName().equalsIgnoreCase("website")) {
							website = getNodeValue(config);
						}

						if (config.getNodeName()
								.equalsIgnoreCase("description")) {
							description = getNodeValue(config);
							// The pattern has no regex special characters, so replaceAll swaps
							// each exact "<br>" for a line break.
							description = description.replaceAll("<br>", "\n");
						}

						// custom start ---------------------------
						if (config.getNodeName().equalsIgnoreCase("custom")) {
							NodeList properties = config.getChildNodes();
							if (properties != null) {
								// The list is cleared each time a custom element is met, so only
								// the properties of the last custom element survive.
								customConfig.clear();
								for (int j = 0; j < properties.getLength(); j++) {
									Node property = properties.item(j);
									if (property.getNodeName().equalsIgnoreCase(
											"property")) {
										String sKey = getAttrValue(property,
												"key");
										// Both attributes must be present. When one is missing,
										// getAttrValue throws, the outer catch ends parsing, and
										// the rows added so far remain. A trailing newline is
										// added to each value.
										String sValue = getAttrValue(property,
												"value") + "\n";

										HashMap<String, String> map = new HashMap<String, String>();
										map.put("author_title", sKey);
										map.put("author_content", sValue);

										customConfig.add(map);
									}
								}
							}
						}
						// custom end-------------------------------

						if (config.getNodeName().equalsIgnoreCase("blogurl")) {
							blog_url = getNodeValue(config);
						}

						if (config.getNodeName()
								.equalsIgnoreCase("contactemail")) {
							contact_email = getNodeValue(config);
						}

					}
				}
			} catch (Exception ex) {

			}
		}
	}

	/**
	 * Gets the resource text first, then returns the override unless it is empty. For example, if
	 * in_Ok holds "Confirm", R.string.button_ok gives "Confirm"; if in_Ok is "", it gives the
	 * resource text. An id not listed in the switch returns "", not the resource text.
	 */
	public String getValueOfString(int id) {
		String sDefault = getResourceValue(id);
		String s = "";

		switch (id) {
		case R.string.button_start:
			s = in_Start.equals("") ? sDefault : in_Start;
			break;

		case R.string.button_ok:
			s = in_Ok.equals("") ? sDefault : in_Ok;
			break;

		case R.string.button_cancel:
			s = in_Cancel.equals("") ? sDefault : in_Cancel;
			break;

		case R.string.button_return:
			s = in_Return.equals("") ? sDefault : in_Return;
			break;

		case R.string.button_cover:
			s = in_Cover.equals("") ? sDefault : in_Cover;
			break;

		case R.string.button_author:
			s = in_Author.equals("") ? sDefault : in_Author;
			break;

		case R.string.button_blog:
			s = in_Blog.equals("") ? sDefault : in_Blog;
			break;

		case R.string.button_contact:
			s = in_Contact.equals("") ? sDefault : in_Contact;
			break;

		case R.string.first_page:
			s = in_FirstPage.equals("") ? sDefault : in_FirstPage;
			break;

		case R.string.last_page:
			s = in_LastPage.equals("") ? sDefault : in_LastPage;
			break;

		case R.string.bitmap_outoutmemory:
			s = in_BitmapOOM.equals("") ? sDefault : in_BitmapOOM;
			break;

		case R.string.page_not_ready:
			s = in_NextNotReady.equals("") ? sDefault : in_NextNotReady;
			break;

		case R.string.error_title:
			s = in_Error.equals("") ? sDefault : in_Error;
			break;

		case R.string.input_page:
			s = in_InputNumber.equals("") ? sDefault : in_InputNumber;
			break;

		case R.string.error_need_sdcard:
			s = in_NoSDCard.equals("") ? sDefault : in_NoSDCard;
			break;

		case R.string.error_linkedpage:
			s = in_NoNumber.equals("") ? sDefault : in_NoNumber;
			break;
			
		case R.string.title_website:
			s = in_Website.equals("") ? sDefault : in_Website;
			break;
			
		case R.string.title_desc:
			s = in_Description.equals("") ? sDefault : in_Description;
			break;
		}

		return s;
	}

	/**
	 * Returns null when coverPath is blank, when the asset cannot be opened or decoded, or when
	 * any exception is thrown.
	 */
	public Bitmap getCoverBitmap() {
		Bitmap bitmap = null;
		if (!coverPath.trim().equals("")) {
			try {
				InputStream stream = Application.LoadAssetFile(coverPath);
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(stream, null, opts);
				stream.close();
				// The first pass fills only opts.outWidth and opts.outHeight, with no pixels
				// allocated. Those sizes and the byte limit decide how far to shrink the image.
				int iSampleSize = Application.computeSampleSize(opts, -1,
						Constants.MAX_BITMAP_BYTE);
				// The result is clamped to at least 1. A value of 2 halves the width and height,
				// keeping about a quarter of the pixels.
				opts.inSampleSize = Math.max(1, iSampleSize);
				opts.inJustDecodeBounds = false;

				// The first pass has read the stream past the header, so it is opened again.
				stream = Application.LoadAssetFile(coverPath);
				// The same opts object now carries the sample size, with bounds-only mode turned
				// off, so this pass allocates the real bitmap.
				bitmap = BitmapFactory.decodeStream(stream, null, opts);
				stream.close();

			} catch (Exception e) {

			}
		}

		return bitmap;
	}

	/**
	 * Provides the fallback text used by getValueOfString when cover.xml gives no override.
	 */
	private String getResourceValue(int id) {
		return Application.getStringFromResource(id);
	}

	/**
	 * Returns the value of the first child node whose text is not blank, without trimming it.
	 * Returns "" when there is no such child. Because the text is not trimmed, " true " makes
	 * Boolean.parseBoolean return false, and " 1 " makes Integer.parseInt throw.
	 */
	private String getNodeValue(Node node) {
		for (Node childNode = node.getFirstChild(); childNode != null; childNode = childNode
				.getNextSibling()) {
			String sValue = childNode.getNodeValue();
			if (!sValue.trim().equals("")) {
				return sValue;
			}
		}

		return "";
	}

	/**
	 * getNamedItem returns null when the attribute is absent, so reading its value then throws.
	 * loadFromFile relies on its catch for that case.
	 */
	private String getAttrValue(Node node, String name) {
		NamedNodeMap nodeMap = node.getAttributes();
		Node attrNode = nodeMap.getNamedItem(name);
		return attrNode.getNodeValue();
	}

	/**
	 * When false, callers are expected not to show a cover; getCoverBitmap does not check this
	 * flag itself.
	 */
	public boolean isAddCover() {
		return addCover;
	}

	public void setAddCover(boolean addCover) {
		this.addCover = addCover;
	}

	public boolean isShowAuthor() {
		return showAuthor;
	}

	public void setShowAuthor(boolean showAuthor) {
		this.showAuthor = showAuthor;
	}

	public boolean isShowBlog() {
		return showBlog;
	}

	public void setShowBlog(boolean showBlog) {
		this.showBlog = showBlog;
	}

	public boolean isShowContact() {
		return showContact;
	}

	public void setShowContact(boolean showContact) {
		this.showContact = showContact;
	}

	public String getCoverPath() {
		return coverPath;
	}

	/**
	 * Takes effect on the next getCoverBitmap call, which reopens the asset at this path.
	 */
	public void setCoverPath(String coverPath) {
		this.coverPath = coverPath;
	}

	/**
	 * Boxed Boolean. A value passed through setLockOrientation may be null, and unboxing it would
	 * then throw.
	 */
	public Boolean getLockOrientation() {
		return lockOrientation;
	}

	public void setLockOrientation(Boolean lockOrientation) {
		this.lockOrientation = lockOrientation;
	}

	public int getOrientationType() {
		return orientationType;
	}

	/**
	 * Overrides the value parsed from cover.xml for the rest of the process, since the file is
	 * never read again.
	 */
	public void setOrientationType(int orientationType) {
		this.orientationType = orientationType;
	}

	public Boolean getNeedAudio() {
		return needAudio;
	}

	public void setNeedAudio(Boolean needAudio) {
		this.needAudio = needAudio;
	}

	public String getIn_Start() {
		return in_Start;
	}

	/**
	 * Changing any in_ field through its setter changes what getValueOfString returns for the
	 * matching resource id; setting it to "" restores the resource text.
	 */
	public void setIn_Start(String in_Start) {
		this.in_Start = in_Start;
	}

	public String getIn_Ok() {
		return in_Ok;
	}

	public void setIn_Ok(String in_Ok) {
		this.in_Ok = in_Ok;
	}

	public String getIn_Cancel() {
		return in_Cancel;
	}

	public void setIn_Cancel(String in_Cancel) {
		this.in_Cancel = in_Cancel;
	}

	public String getIn_Return() {
		return in_Return;
	}

	public void setIn_Return(String in_Return) {
		this.in_Return = in_Return;
	}

	public String getIn_Cover() {
		return in_Cover;
	}

	public void setIn_Cover(String in_Cover) {
		this.in_Cover = in_Cover;
	}

	public String getIn_Author() {
		return in_Author;
	}

	public void setIn_Author(String in_Author) {
		this.in_Author = in_Author;
	}

	public String getIn_Blog() {
		return in_Blog;
	}

	public void setIn_Blog(String in_Blog) {
		this.in_Blog = in_Blog;
	}

	public String getIn_Contact() {
		return in_Contact;
	}

	public void setIn_Contact(String in_Contact) {
		this.in_Contact = in_Contact;
	}

	public String getIn_FirstPage() {
		return in_FirstPage;
	}

	public void setIn_FirstPage(String in_FirstPage) {
		this.in_FirstPage = in_FirstPage;
	}

	public String getIn_LastPage() {
		return in_LastPage;
	}

	public void setIn_LastPage(String in_LastPage) {
		this.in_LastPage = in_LastPage;
	}

	public String getIn_BitmapOOM() {
		return in_BitmapOOM;
	}

	public void setIn_BitmapOOM(String in_BitmapOOM) {
		this.in_BitmapOOM = in_BitmapOOM;
	}

	public String getIn_NextNotReady() {
		return in_NextNotReady;
	}

	public void setIn_NextNotReady(String in_NextNotReady) {
		this.in_NextNotReady = in_NextNotReady;
	}

	public String getIn_Error() {
		return in_Error;
	}

	public void setIn_Error(String in_Error) {
		this.in_Error = in_Error;
	}

	public String getIn_InputNumber() {
		return in_InputNumber;
	}

	public void setIn_InputNumber(String in_InputNumber) {
		this.in_InputNumber = in_InputNumber;
	}

	public String getIn_NoSDCard() {
		return in_NoSDCard;
	}

	public void setIn_NoSDCard(String in_NoSDCard) {
		this.in_NoSDCard = in_NoSDCard;
	}

	public String getIn_NoNumber() {
		return in_NoNumber;
	}

	public void setIn_NoNumber(String in_NoNumber) {
		this.in_NoNumber = in_NoNumber;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * This setter does not apply the "<br>" replacement that loading does, so text passed here is
	 * stored as given.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	public String getBlog_url() {
		return blog_url;
	}

	public void setBlog_url(String blog_url) {
		this.blog_url = blog_url;
	}

	public String getContact_email() {
		return contact_email;
	}

	public void setContact_email(String contact_email) {
		this.contact_email = contact_email;
	}

	/**
	 * Returns the live list, not a copy. Its contents reflect the last custom element read.
	 */
	public ArrayList<HashMap<String, String>> getCustomConfig() {
		return customConfig;
	}

	public String getIn_Website() {
		return in_Website;
	}

	public void setIn_Website(String in_Website) {
		this.in_Website = in_Website;
	}

	public String getIn_Description() {
		return in_Description;
	}

	/**
	 * Read by getValueOfString for R.string.title_desc. An empty value there means the resource
	 * text is used.
	 */
	public void setIn_Description(String in_Description) {
		this.in_Description = in_Description;
	}

}
