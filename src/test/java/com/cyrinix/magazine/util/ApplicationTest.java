package com.cyrinix.magazine.util;

import static org.junit.Assert.assertEquals;

import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
	/**
	 * Only outWidth and outHeight are set, as a bounds-only decode would leave them.
	 */
	private static int sampleSize(int width, int height, int minSideLength) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.outWidth = width;
		opts.outHeight = height;
		return Application.computeSampleSize(opts, minSideLength, Constants.MAX_BITMAP_BYTE);
	}

	@Test
	public void sampleSizeKeepsTheDecodedBitmapWithinThePixelBound() {
		// 8,000,000 pixels already fit within the bound, so no sampling.
		assertEquals(1, sampleSize(2000, 4000, -1));
		// 12,000,000 pixels: halving each side gives 3,000,000
		assertEquals(2, sampleSize(3000, 4000, -1));
		// 36,000,000 pixels need 3 a side, which the decoder rounds down to 2: so 4
		assertEquals(4, sampleSize(6000, 6000, -1));
		// a shorter side of 500 allows sampling down to 8, beyond the pixel bound's 4
		assertEquals(8, sampleSize(4000, 12000, 500));
	}
}
