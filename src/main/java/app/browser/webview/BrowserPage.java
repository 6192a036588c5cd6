/*
 * Builds one browser tab's view. It inflates the page layout, inserts a ScrollableWebView into the
 * web view container and hands it, with the progress bar, to a WebViewHelper that later calls
 * delegate to. initData turns typed text into either an address or a search query and loads it.
 * onReceivedTitle updates the title text and keeps a list of titles. The class also serves as a
 * touch listener that drags a view by its margins. The full-screen layout depends on the Context
 * being a BrowserActivity and is skipped otherwise.
 */
package app.browser.webview;

import app.browser.AppConfig;
import app.browser.BrowserActivity;
import app.browser.R;
import app.browser.model.ForbidRule;
import app.browser.util.AppGlobal;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BrowserPage implements View.OnTouchListener {
	Handler mHandler = AppGlobal.getHandler();
	private ImageView searchlayout_lefticon;
	public Activity context;
	/**
	 * 增加一个titles列表存储网页标题
	 */
	public List<String> titles = new ArrayList<String>();

	/**
	 * mianActivity must be set before initView, because WebViewHelper and the full-screen layout
	 * both read it; it stays null for other activities.
	 */
	public BrowserPage(Context context) {
		this.context = (Activity) context;
		if (context instanceof BrowserActivity)
			mianActivity = (BrowserActivity) context;
		initView();
	}

	private TextView search_text;
	/** 刷新按钮 */
	private ImageView mImageRefresh;
	/** 进度条 */
	private ProgressBar progressbar;
	private View rl_titlelayout;
	private View rl_searchbg;

	private RelativeLayout ineditable_searchbar_layout;
	public FrameLayout rootView;

	/**
	 * Text counts as an address when it has an http or https scheme or contains a dot.
	 * "example.com" splits into two parts and qualifies; "hello" does not and later becomes a
	 * search.
	 */
	public static boolean isNetportUrl(String searchUrl) {
		if (searchUrl == null || searchUrl.equals("")) {
			return false;
		}
		return searchUrl.toLowerCase().startsWith("http://")
				|| searchUrl.toLowerCase().startsWith("https://")
				|| searchUrl.split("\\.").length > 1;
	}

	// webview容器
	private RelativeLayout rl_webview_root;
	public BrowserActivity mianActivity;
	ScrollableWebView mWebView;
	private Button mFullScreenButton;

	/**
	 * Tags the root with this page so that code holding only the view can get back to it.
	 */
	public View getView() {
		rootView.setTag(this);
		return rootView;
	}

	public View initView() {
		rootView = (FrameLayout) LayoutInflater.from(context).inflate(
				R.layout.browser_page, null);
		search_text = (TextView) rootView.findViewById(R.id.search_text);
		mImageRefresh = (ImageView) rootView.findViewById(R.id.mike_icon);
		rl_searchbg = rootView.findViewById(R.id.rl_searchbg);
		progressbar = (ProgressBar) rootView.findViewById(R.id.progressbar);
		progressbar.setVisibility(View.VISIBLE);
		rl_titlelayout = rootView.findViewById(R.id.rl_titlelayout);
		rl_webview_root = (RelativeLayout) rootView
				.findViewById(R.id.rl_webview_root);
		// Fills the container at first; setFullScreenWebViewLayoutParam below replaces these
		// params with ones carrying the right top margin.
		mWebView = new ScrollableWebView(context);
		// ---set a webView ----
		RelativeLayout.LayoutParams replayParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		mWebView.setLayoutParams(replayParams);
		// Index 0 places the web view beneath the container's other children.
		rl_webview_root.addView(mWebView, 0);

		ineditable_searchbar_layout = (RelativeLayout) rootView
				.findViewById(R.id.ineditable_searchbar_layout);
		searchlayout_lefticon = (ImageView) rootView
				.findViewById(R.id.searchlayout_lefticon);

		mWebViewManager = new WebViewHelper(mianActivity, mWebView, progressbar, context);
		setFullScreenWebViewLayoutParam();


		rl_searchbg.setOnClickListener(new SearchClick(this));
		mImageRefresh.setOnClickListener(new ReloadClickListener(this));

		// Registering the container lets long presses on the page open the activity's context
		// menu.
		context.registerForContextMenu(rl_webview_root);
		return rootView;
	}


	public void setFullScreenWebViewLayoutParam() {
		int strip_height = context.getResources().getDimensionPixelSize(
				R.dimen.strip_height);
		// Only a BrowserActivity knows the full-screen state, so for any other host the initial
		// full-size params stay.
		if (mianActivity == null) {
			return;
		}
		// In full screen there is no top offset and the title bar does not scroll. Otherwise the
		// view starts below a strip_height band and the title scrolls with the page.
		if (mianActivity.isFullScreenMode()) {
			RelativeLayout.LayoutParams replayParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			replayParams.topMargin = 0;
			mWebView.setLayoutParams(replayParams);
			mWebView.setTitleScrollable(false);
		} else {
			mWebView.setTitleScrollable(true);
			RelativeLayout.LayoutParams replayParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			replayParams.topMargin = strip_height;
			mWebView.setLayoutParams(replayParams);

		}

	}

	private int _xDelta, _yDelta;
	private int lastX;
	private int lastY;
	boolean isMove, wordSearch;

	/**
	 * Drags v by changing its FrameLayout margins. Example: a press at raw (300, 500) with margins
	 * (100, 200) stores offsets (200, 300). A move to (320, 505) then sets margins (120, 205) and,
	 * being more than 10 px from the press point, marks a move.
	 */
	@Override
	public boolean onTouch(final View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:// 手指按下屏幕
			FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) v
					.getLayoutParams();
			_xDelta = (int) event.getRawX() - lParams.leftMargin;

			_yDelta = (int) event.getRawY() - lParams.topMargin;
			lastX = (int) event.getRawX();
			lastY = (int) event.getRawY();
			isMove = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			break;
		case MotionEvent.ACTION_POINTER_UP:
			break;
		case MotionEvent.ACTION_MOVE:
			int X = (int) event.getRawX();
			int Y = (int) event.getRawY();
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v
					.getLayoutParams();
			layoutParams.leftMargin = X - _xDelta;
			layoutParams.topMargin = Y - _yDelta;
			layoutParams.rightMargin = -250;
			layoutParams.bottomMargin = -250;
			v.setLayoutParams(layoutParams);
			if (Math.abs(X - lastX) > 10 || Math.abs(Y - lastY) > 10)
				isMove = true;
			rootView.invalidate();
			break;
		case MotionEvent.ACTION_UP:

			break;
		}
		// The event is consumed only once a drag passes the 10 px threshold, so a tap still
		// reaches other handlers. The flag stays set through ACTION_UP.
		return isMove ? true : false;
	}

	public View getTitleLayout() {
		return ineditable_searchbar_layout;
	}

	/**
	 * Reloads the stored url field, which holds the last formatted address.
	 */
	public void initData() {
		initData(url);
	}

	public String url;

	public void initData(String url) {
		// The parameter shadows the field; the formatted value is stored in this.url only after
		// loading starts.
		url = formatUrl(url);
		changeTitleLayout();
		mWebViewManager.refreshProgress();
		mWebViewManager.initNopicture();
		mWebView.setVisibility(View.INVISIBLE);// 隐藏掉再去webview加载
		mWebView.loadUrl(url);
		this.url = url;
	}

	/**
	 * 网址格式化成特定的格式
	 */
	public String formatUrl(final String url_str) {
		String url = "";
		if (isNetportUrl(url_str)) {
			url = url_str;
			if (url != null && url.startsWith("http://")) {
				String stripped = url.replaceFirst("^(http://)+", "");
				if (!stripped.equals("")) {
					url = "http://" + stripped;
				}
			}
			if (url != null && url.startsWith("https://")) {
				String stripped = url.replaceFirst("^(https://)+", "");
				if (!stripped.equals("")) {
					url = "https://" + stripped;
				}
			}
			if (url != null && url.startsWith("https://http://")) {
				String stripped = url.replaceFirst("^https://http://", "");
				if (!stripped.equals("")) {
					url = "http://" + stripped;
				}
			}
			// Mixed schemes collapse to plain http whichever one came first.
			if (url != null && url.startsWith("http://https://")) {
				String stripped = url.replaceFirst("^http://https://", "");
				if (!stripped.equals("")) {
					url = "http://" + stripped;
				}
			}
			if (!url.startsWith("http://") && !url.startsWith("https://")) {
				url = "http://" + url;
			}

		} else {
			if (url_str != null) {
				url = AppConfig.searchPrefix + Uri.encode(url_str);
			}
		}
		return url;
	}

	public ScrollableWebView getWebView() {
		return mWebView;
	}

	/**
	 * The null check matters only if the public mWebViewManager is cleared, since initView assigns
	 * it during construction.
	 */
	public void setForbitList(List<String> rfForbitlist) {
		if (mWebViewManager != null)
			mWebViewManager.setForbitList(rfForbitlist);
	}

	public void setForbitRules(final List<ForbidRule> rules) {
		if (mWebViewManager != null)
			mWebViewManager.setForbitRules(rules);
	}

	public WebViewHelper mWebViewManager;

	public WebViewHelper getWebViewManager() {
		return mWebViewManager;
	}

	/**
	 * Unlike onReceivedTitle, this neither checks wordSearch nor records the title.
	 */
	public void changeTitle(final String title) {
		if (!TextUtils.isEmpty(title)) {
			search_text.setText(title);
		}
	}

	/**
	 * While wordSearch is set, page titles are ignored entirely. Otherwise each non-empty title is
	 * shown and appended to titles, duplicates included, so the list grows with every title event.
	 */
	public void onReceivedTitle(final String title) {
		if (!wordSearch) {
			if (search_text != null && !TextUtils.isEmpty(title)) {
				search_text.setText(title);
			}
			if (titles != null && !TextUtils.isEmpty(title)) {
				titles.add(title);
			}
		}
	}

	public void changeTitleLayout() {
		searchlayout_lefticon.setImageResource(R.drawable.searchlayout_left_icon);
	}

	final void showSearch(final String titleText) {
	}

}
