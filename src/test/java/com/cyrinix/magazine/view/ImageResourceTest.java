package com.cyrinix.magazine.view;

import static org.junit.Assert.assertEquals;

import com.cyrinix.magazine.util.Constants;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageResourceTest {
	@Test
	public void matchesPageTextIgnoringCaseInPageOrder() {
		ArrayList<HashMap> pages = ImageResource.Instance().searchFromPages("wINTER");
		assertEquals(2, pages.size());
		assertEquals("1", pages.get(0).get(Constants.SEARCH_PAGE_KEY));
		assertEquals("page 3.", pages.get(1).get(Constants.SEARCH_TITLE_KEY));
		assertEquals("The coast in winter, from the harbour to the lighthouse.",
				pages.get(1).get(Constants.SEARCH_TEXT_KEY));
	}
}
