/*
 * Checks that CoverConfig reads the shipped cover settings from the test assets. It covers the
 * feature flags, orientation lock and type, author and contact fields, the custom credits list,
 * the button labels and the size of the decoded cover image. Every value is read through the
 * single shared instance.
 */
package com.cyrinix.magazine.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.cyrinix.magazine.main.R;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
// decodes the cover image as Android does, from the bytes that the stream still holds
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoverConfigTest {
	@Test
	public void readsTheShippedCoverXmlItsLabelsAndItsCoverImage() {
		CoverConfig config = CoverConfig.Instance();
		assertTrue(config.isAddCover());
		assertFalse(config.isShowBlog());
		assertTrue(config.getLockOrientation());
		assertEquals(1, config.getOrientationType());
		assertFalse(config.getNeedAudio());
		assertEquals("The Editors", config.getAuthor());
		assertEquals("www.example.com", config.getWebsite());
		assertEquals("http://blog.example.com", config.getBlog_url());
		assertEquals("editors@example.com", config.getContact_email());
		// The expected value includes an embedded newline, so line breaks in the description are
		// kept.
		assertEquals("The winter issue.\nGardens, the coast and letters.", config.getDescription());

		List<HashMap<String, String>> custom = config.getCustomConfig();
		assertEquals(2, custom.size());
		assertEquals("Photos", custom.get(1).get(Constants.AUTHOR_TITLE_KEY));
		// The trailing newline shows that custom entries keep their content as read, without
		// trimming.
		assertEquals("Ben Lens\n", custom.get(1).get(Constants.AUTHOR_CONTENT_KEY));

		// The labels come from getValueOfString, so the expected text depends on how the cover
		// settings supply each resource id.
		assertEquals("Done", config.getValueOfString(R.string.button_ok));
		assertEquals("Cancel", config.getValueOfString(R.string.button_cancel));

		Bitmap cover = config.getCoverBitmap();
		assertEquals(120, cover.getWidth());
		assertEquals(160, cover.getHeight());
	}
}
