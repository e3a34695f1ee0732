package com.cyrinix.magazine.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.cyrinix.magazine.util.Application;
import com.cyrinix.magazine.util.Constants;
import com.cyrinix.magazine.util.MagazineConfig;
import com.cyrinix.magazine.view.ImageResource;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Screen for searching page text: finishing with RESULT_OK returns the chosen page number, as a
 * string extra under SEARCH_SEL_PAGE.
 */
public class SearchActivity extends Activity {
	EditText __txtSearch = null;
	ImageView __btnSearch = null;
	ImageView __btnCancel = null;
	ListView __resultContent = null;
	/**
	 * Page number for each row of the result list, in the same order, so a row position indexes
	 * straight into this array.
	 */
	int[] __searchPages = null;

	private OnClickListener __doSearch = new OnClickListener() {
		@Override
		public void onClick(View v) {
			String sSearchText = __txtSearch.getText().toString();
			// Saved so onShow can put the same text back the next time this screen is shown.
			MagazineConfig.setSearchText(sSearchText);	// save search text
			getSearchResult();
		}
	};
	private OnClickListener __cancelSearch = new OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	private AdapterView.OnItemClickListener __resultClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Bundle pageNo = new Bundle();
			// The page travels as a string, so the receiver has to parse it back to an int.
			pageNo.putString(Constants.SEARCH_SEL_PAGE, Integer.toString(__searchPages[position]));
			Intent intent = new Intent();
			intent.putExtras(pageNo);
			setResult(RESULT_OK, intent);
			finish();
		}
	};

    /* Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		Application.setFullScreen(this);
        setContentView(R.layout.search);
		__txtSearch = findViewById(R.id.text_search);

        this.__btnSearch = findViewById(R.id.btn_search);
        this.__btnSearch.setOnClickListener(__doSearch);
        this.__btnCancel = findViewById(R.id.btn_cancel_search);
        this.__btnCancel.setOnClickListener(__cancelSearch);
        this.__resultContent = findViewById(R.id.result_content);
        this.__resultContent.setOnItemClickListener(__resultClick);
    }
    
	@Override  
    public void onResume() {  
        super.onResume();
		// Posted so it runs after layout; before that the button widths read in resizeSearchText
		// are still zero.
		this.__btnSearch.post(new Runnable() {
			@Override
			public void run() {				// init search text
				onShow();
				hideInputKeyboard();
			}
		});
    }

	// when show search activity
	public void onShow() {
		resizeSearchText();
		String sSearchText = MagazineConfig.getSearchText();
		__txtSearch.setText(sSearchText);
		// Posted so the keyboard is hidden only after setText has been applied.
		__txtSearch.post(new Runnable() {
			@Override
			public void run() {				// hide keyboard after search text show
				hideInputKeyboard();
			}
		});
		getSearchResult();	// search with the restored text, and refresh list
	}

	// set search text width to fill remain area
	private void resizeSearchText() {
		final int iSearchWidth = this.__btnSearch.getWidth();
		final int iCancelWidth = this.__btnCancel.getWidth();
		// Text box takes what the two buttons leave, minus a 25 px margin: screen 480, buttons 60
		// and 60 gives 335.
		final int iTextWidth = Application.getScreenWidth(this) - iSearchWidth - iCancelWidth - 25;
		ViewGroup.LayoutParams lp = __txtSearch.getLayoutParams();
		lp.width = iTextWidth;
		__txtSearch.setLayoutParams(lp);
	}

    // search the pages for the entered text
	private void getSearchResult() {
		String sSearchText = __txtSearch.getText().toString();
		// Blank or whitespace-only text does nothing, so the list and __searchPages keep their
		// previous results.
		if (sSearchText.trim().equals(""))
			return;
		ArrayList<HashMap> searchResults = ImageResource.Instance().searchFromPages(sSearchText);
		// The list and __searchPages are both built from this same searchResults, so row count and
		// array length always match.
		refreshSearchResult(searchResults);			// set result to result list
		int iCount = searchResults.size();
		__searchPages = new int[iCount];
		for (int i = 0; i < iCount; i++) {
			final String sPage = searchResults.get(i).get(Constants.SEARCH_PAGE_KEY).toString();
			// Each result's page value must parse as an int, or this throws NumberFormatException.
			__searchPages[i] = Integer.parseInt(sPage);
		}
		hideInputKeyboard();
	}

	// bind data to result list
	public void refreshSearchResult(ArrayList results) {
		/* create a SimpleAdapter with the search item layout to display the title and text */
		SimpleAdapter listAdapter = new SimpleAdapter(this, results, R.layout.search_item,
				new String[] { Constants.SEARCH_TITLE_KEY, Constants.SEARCH_TEXT_KEY },
				new int[] { R.id.item_title, R.id.item_text });
		this.__resultContent.setAdapter(listAdapter);
	}

	// hide keyboard
	private void hideInputKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.__txtSearch.getWindowToken(), 0);
	}
}
