package com.cyrinix.magazine.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * The app's start-up class: Android creates it from the manifest before any screen, and it keeps
 * itself so that the static helpers below reach the app's assets and resources.
 */
public class Application extends android.app.Application {
	/**
	 * Null until onCreate runs, so LoadAssetFile and getStringFromResource throw
	 * NullPointerException if called before then.
	 */
	private static Application instance = null;

	@Override
	public void onCreate() {
		super.onCreate();
		// Kept so that static helpers with no Context can still reach assets and strings.
		instance = this;
	}

	// open a file in the assets folder; a missing name throws
	public static InputStream LoadAssetFile(String name) throws IOException {
		return instance.getAssets().open(name);
	}

	public static String getStringFromResource(int id) {
		return instance.getString(id);
	}

	// screen width in pixels
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	// no title bar and full screen; call before setContentView
	public static void setFullScreen(Activity activity) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Sample size for decoding the image whose bounds are in opts: the decoded bitmap has at most
	 * maxNumOfPixels pixels and, where minSideLength is not -1, its shorter side no smaller than
	 * minSideLength when the pixel bound allows; -1 means no bound. The result is a power of two,
	 * since the decoder rounds any other size down to one.
	 */
	public static int computeSampleSize(BitmapFactory.Options opts, int minSideLength,
			int maxNumOfPixels) {
		double w = opts.outWidth;
		double h = opts.outHeight;
		// Rounded up so the bound is never exceeded: 12,000,000 pixels with a bound of 3,000,000
		// gives sqrt(4) = 2.
		int iLower = (maxNumOfPixels == -1) ? 1
				: (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		// Truncated factor that brings the shorter side down to minSideLength, e.g. 4000 / 500 =
		// 8; max keeps the pixel bound met.
		int iInitial = (minSideLength == -1) ? iLower
				: Math.max(iLower, (int) Math.min(w / minSideLength, h / minSideLength));
		int iSampleSize = 1;
		// Smallest power of two not below iInitial: 3 becomes 4, and 0 or 1 stays 1.
		while (iSampleSize < iInitial) {
			iSampleSize <<= 1;
		}
		return iSampleSize;
	}
}
