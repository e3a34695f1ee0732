/*
 * Drives SearchActivity under Robolectric against the shipped search assets. Each test opens the
 * screen, types into the search field, clicks search and reads the result list's adapter rows as
 * maps. MagazineConfig holds the last search text in a static field that outlives any activity, so
 * it is cleared before each test to stop one test's query from prefilling the next screen. The
 * tests cover matching, choosing a row, blank and unknown queries, cancelling, and restoring the
 * last search on reopening.
 */
package com.cyrinix.magazine.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyrinix.magazine.util.Constants;
import com.cyrinix.magazine.util.MagazineConfig;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
	@Before
	public void clearLastSearch() {
		MagazineConfig.setSearchText("");
	}

	private static SearchActivity open() {
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
		// Running pending main-looper work lets anything the activity posted during start-up
		// finish before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static ListAdapter search(Activity activity, String text) {
		((EditText) activity.findViewById(R.id.text_search)).setText(text);
		activity.findViewById(R.id.btn_search).performClick();
		// The adapter is read straight after the click, so these tests rely on the search filling
		// the list within the click handler.
		return ((ListView) activity.findViewById(R.id.result_content)).getAdapter();
	}

	private static Object cell(ListAdapter rows, int row, String key) {
		// Each row is a map keyed by the Constants search keys, the shape built by
		// ImageResource.searchFromPages.
		return ((Map<?, ?>) rows.getItem(row)).get(key);
	}

	@Test
	public void searchListsMatchingPagesAndPickingOneReturnsItsPage() {
		SearchActivity activity = open();
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		// An uppercase query still finds pages with lowercase text, because matching ignores case.
		ListAdapter rows = search(activity, "GARDENS");
		assertEquals(2, rows.getCount());
		assertEquals("page 1.", cell(rows, 0, Constants.SEARCH_TITLE_KEY));
		assertEquals("Gardens under snow: which plants survive the frost.",
				cell(rows, 1, Constants.SEARCH_TEXT_KEY));

		ListView list = activity.findViewById(R.id.result_content);
		// Clicking row 1 returns page "2", which is taken from the row's page key rather than the
		// row position.
		shadowOf(list).performItemClick(1);
		ShadowActivity shadow = shadowOf(activity);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals("2", shadow.getResultIntent().getStringExtra(Constants.SEARCH_SEL_PAGE));
	}

	@Test
	public void blankSearchKeepsTheListAndUnknownWordListsNothing() {
		SearchActivity activity = open();
		search(activity, "coast");
		// A whitespace-only query leaves the two rows from "coast" in place instead of running a
		// search.
		assertEquals(2, search(activity, "   ").getCount());
		assertEquals(0, search(activity, "zeppelin").getCount());
	}

	@Test
	public void cancelFinishesWithNoPage() {
		SearchActivity activity = open();
		activity.findViewById(R.id.btn_cancel_search).performClick();
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getResultIntent());
	}

	@Test
	public void reopeningShowsTheLastSearchAndItsResults() {
		// The second activity gets its text from MagazineConfig and reruns the search while
		// opening, so rows appear without a click.
		search(open(), "lighthouse");
		SearchActivity again = open();
		assertEquals("lighthouse",
				((EditText) again.findViewById(R.id.text_search)).getText().toString());
		ListAdapter rows = ((ListView) again.findViewById(R.id.result_content)).getAdapter();
		assertEquals(1, rows.getCount());
		assertEquals("3", cell(rows, 0, Constants.SEARCH_PAGE_KEY));
	}
}
