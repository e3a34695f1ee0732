/*
 * Finds magazine pages whose text contains a search phrase by parsing the search XML from the
 * app's assets on every call, through the Application helper. A single instance is created on
 * first use and kept for the process. searchFromPages walks the page elements under the first
 * pages element and returns one map per match, keyed by page number, page title and trimmed text.
 */
package com.cyrinix.magazine.view;

import com.cyrinix.magazine.util.Application;
import com.cyrinix.magazine.util.Constants;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The magazine's page resources; one shared instance.
 */
public class ImageResource {
	private static ImageResource instance = null;

	public static ImageResource Instance() {
		if (instance == null) {
			instance = new ImageResource();
		}
		return instance;
	}

	/**
	 * One map per page of search.xml whose text holds sSearchText, ignoring case, in page order;
	 * an empty list when none does or the file can't be read.
	 */
	public ArrayList<HashMap> searchFromPages(String sSearchText) {
		ArrayList<HashMap> results = new ArrayList<HashMap>();
		try {
			// This depends on Application.onCreate having run, because LoadAssetFile reads through
			// the stored application instance.
			InputStream is = Application.LoadAssetFile(Constants.SEARCH_TEXT_FILE);
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
			is.close();
			// If there is no pages element, root is null and the resulting exception is caught, so
			// the call returns an empty list.
			Element root = (Element) doc.getElementsByTagName(Constants.NODE_PAGES).item(0);
			NodeList pages = root.getElementsByTagName(Constants.NODE_PAGE);
			// Both sides are lowercased, so matching ignores case; an empty search text matches
			// every page because contains("") is true.
			String sLower = sSearchText.toLowerCase();
			for (int i = 0; i < pages.getLength(); i++) {
				Element page = (Element) pages.item(i);
				String sText = page.getTextContent().trim();
				if (sText.toLowerCase().contains(sLower)) {
					// A missing or non-numeric index throws here and the rest of the pages are
					// skipped, but matches already added are still returned.
					int iPage = Integer.parseInt(page.getAttribute(Constants.ATTR_IMAGE_INDEX));
					HashMap<String, String> map = new HashMap<String, String>();
					map.put(Constants.SEARCH_PAGE_KEY, Integer.toString(iPage));
					map.put(Constants.SEARCH_TITLE_KEY, String.format(Constants.PAGE_WITH_NO, iPage));
					map.put(Constants.SEARCH_TEXT_KEY, sText);
					results.add(map);
				}
			}
		} catch (Exception ex) {

		}
		return results;
	}
}
