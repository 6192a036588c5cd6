package app.browser;

import app.browser.webview.WebViewHelper;
import app.browser.webview.ScrollableWebView;
import app.browser.webview.DownloadListenerImpl;
import app.browser.util.AppGlobal;
import app.browser.util.BitmapUtils;
import app.browser.util.ConfigStore;
import app.browser.util.PrefsUtil;
import app.browser.util.Event;
import app.browser.util.EventBus;
import app.browser.util.AppUtils;
import app.browser.util.PermissionUtils;
import app.browser.util.RuntimePermissions;
import app.browser.util.UpdateDialogHelper;
import app.browser.util.PopDialogHelper;
import app.browser.util.TaskDialogHelper;
import app.browser.util.SplashAd;
import app.browser.util.SplashAdLoader;
import app.browser.util.AdManager;
import app.browser.ads.AdLoader;
import app.browser.ads.UpdateChecker;
import app.browser.ads.PopInfoLoader;
import app.browser.ads.TaskInfoLoader;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrowserActivity extends Activity{

	public Activity context;
	WebView webView;
    ImageView iv_welcome;
	FrameLayout iv_Law;
    TextView tv_disagree;
    TextView tv_agree;
	FrameLayout frmWebsite;
	TextView counterDown;
    RelativeLayout rlAdd;
	SplashAd mISplashAd;
	boolean[] m_selected = new boolean[] { true, true, true, true, false, false, true };
	TextView txtAdInfo;
	ViewGroup divWelcome;
	ViewGroup divWebsite;
	
	public Handler mHandler = AppGlobal.getHandler();

	Runnable run = new JumpRunnable(this);
	
	private static final String TAG = "SdkDemo";
	private static final int MAX_LENGTH = 14;
	

	private static long exitTime = System.currentTimeMillis();
	ScrollableWebView mWebView;

	public WebViewHelper mWebViewManager;
	
	
	private static final int PERMISSIONS_REQUEST_CODE = 100;
	
	public static boolean isNetportUrl(String url) {
        if (url == null || url.equals("")) {
            return false;
        }
        if ((url.toLowerCase().startsWith("http://"))
                || (url.toLowerCase().startsWith("https://"))) {
            return true;
        }
        return url.split("\\.").length > 1;
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setRequestedOrientation(AppConfig.isPortrait?ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    	if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
    	if(AppConfig.isTranslucentWindow)
    	{
	    	getWindow().setFormat(PixelFormat.TRANSLUCENT);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	}
        AppGlobal.setStatusBarColor(this, Color.parseColor(AppConfig.statusBarColor));
		setContentView(R.layout.edbhehadecn);
		
		mHomeUrl = AppConfig.homeUrl;
		EventBus.register(this);

        Intent intent = this.getIntent();
        if (intent != null) {
            try {
                Uri uri = intent.getData();
                mIntentUrl = new URL(uri.toString());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
        }

		 try {

	            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
	                this.getWindow().setFlags(
	                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
	                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
	            }
	        } catch (Exception e) {
	        }

		 txtAdInfo = (TextView) findViewById(R.id.txtAdInfo);
		 
		 divWelcome = (ViewGroup) findViewById(R.id.divWelcome);
		 
		  divWebsite = (LinearLayout) findViewById(R.id.divWebsite);
		  mWebView1	= (ScrollableWebView)findViewById(R.id.webview1);

	       
        if (!AppConfig.allowScreenshot) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }	       
		  
		initBtnListenser();	       

		PtrClassicFrameLayout ptrFrame =
            (PtrClassicFrameLayout) findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        
        mWebView1.setVisibility(AppConfig.useSecondWebView?View.GONE:View.VISIBLE);
        ptrFrame.setVisibility(AppConfig.useSecondWebView?View.VISIBLE:View.GONE);
        
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new RefreshHandler(this,ptrFrame));
        
        mTestHandler.sendEmptyMessageDelayed(MSG_INIT_UI, 10);
        
        
        String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE };
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	        if (!PermissionUtils.isHasPermisssions(this, permissions)) {
	        	PermissionUtils.requestPermisssions(this, permissions,
	                    PERMISSIONS_REQUEST_CODE);
	        }
	    }
		if(AppConfig.isAdEnabled)
		{
			AdManager.getInstance().getAd(this,AppConfig.adId);
		}
		if(!"".equals(AppConfig.adLoaderId))
		{
			AdLoader.show(this, AppConfig.adLoaderId);
		}
		if(AppConfig.isPopInfoEnabled)
		{
			if(!"".equals(AppConfig.popInfoId))
			{
				PopInfoLoader.show(this, AppConfig.popInfoId);
			}
			else
			{
				PopDialogHelper.show(this, AppConfig.popParamA,AppConfig.popParamB,AppConfig.popParamC);
			}
		}
		if(!"".equals(AppConfig.taskInfoId))
		{
			TaskInfoLoader.show(this, AppConfig.taskInfoId);
		}
		if(AppConfig.isUpdateEnabled)
		{
			if(!"".equals(AppConfig.updateInfoId))
			{
				UpdateChecker.show(this, AppConfig.updateInfoId);
			}
			else
			{
				UpdateDialogHelper.show(this, AppConfig.updateParamA,AppConfig.updateParamB);
			}
		}
		
		if(AppConfig.isTaskEnabled)
		{
			if(!"".equals(AppConfig.taskBannerId))
			{
				AdLoader.show(this, AppConfig.taskBannerId);
			}
			else
			{
				TaskDialogHelper.show(this);
			}
		}
		int iVideoAdTime = Integer.parseInt(AppConfig.videoAdMinutes);
	    if ( iVideoAdTime > 0)
	    {
	    	PopVideoAd();
	    }
	    divWelcome.setVisibility(AppConfig.showWelcome?View.VISIBLE:View.GONE);
	    if(!AppConfig.showWelcome)
	    	return;
        if (!AppConfig.allowScreenshot) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        rlAdd = (RelativeLayout) findViewById(R.id.rl_add);
        iv_welcome = (ImageView) findViewById(R.id.iv_welcome);
        webView = (WebView)findViewById(R.id.biecfbaeecn);
        iv_Law = (FrameLayout) findViewById(R.id.iv_Law);
        tv_disagree =  (TextView) findViewById(R.id.tv_disagree);
        tv_agree =  (TextView) findViewById(R.id.tv_agree);
        frmWebsite =  (FrameLayout) findViewById(R.id.frmWebsite);
        counterDown = (TextView) findViewById(R.id.counterDown);
        String hasAgreedLaw = ConfigStore.GetConfig(this, "hasAgreedLaw", "false");
        boolean hasAgreed = hasAgreedLaw.equals("true");

		  if(hasAgreed  || !AppConfig.needLawAgreement){
			  if(iv_Law != null) {
				  iv_Law.setVisibility(View.GONE);
			  }
	    	  initWelcome();
		  }
	      else{
	    	  if(counterDown != null)
	    		  counterDown.setVisibility(View.GONE);
			  if(iv_Law != null){
				  iv_Law.setVisibility(View.VISIBLE);
			  }
	      }
		  findViewById(R.id.tv_disagree).setOnClickListener(new AgreementClickListener(this));
          findViewById(R.id.tv_agree).setOnClickListener(new AgreeClickListener(this));
          findViewById(R.id.iv_welcome).setOnClickListener(new MainLawClickListener(this, hasAgreed));
		  findViewById(R.id.counterDown).setOnClickListener(new SplashLawClickListener(this, hasAgreed));
          
          findViewById(R.id.linkLaws).setOnClickListener(new LawsLinkClickListener(this));
          findViewById(R.id.linkPrivate).setOnClickListener(new PrivacyLinkClickListener(this));
          findViewById(R.id.btnCloseWeb).setOnClickListener(new HideWebsiteClickListener(this));
          if(!AppConfig.isAdEnabled && (!AppConfig.needLawAgreement || (AppConfig.needLawAgreement && hasAgreed)) ){
			  CounterDownTimer cdt = new CounterDownTimer(BrowserActivity.this, 3000, 1000);
              cdt.start();
          
          }

			  EditText edt = new EditText(this);
			  edt.setOnTouchListener(new NoOpTouchListener(this));
	    
    }

	final void jumpWithPermission() {
			jump();
    }

  private void initWelcome(){
	  String hasAgreedLaw = ConfigStore.GetConfig(this, "hasAgreedLaw", "false");
	  boolean hasAgreed = hasAgreedLaw.equals("true");
	  if(AppConfig.needLawAgreement && !hasAgreed ){
		  startActivity(new Intent(BrowserActivity.this, BrowserActivity.class));
		  finish();
		  return;
	  }
      if(AppConfig.isAdEnabled)
      {
    	  mISplashAd = new SplashAdLoader(this);
          mISplashAd.load(rlAdd);
      }
    

  }
  
    final void jump() {
    	divWelcome.setVisibility(View.GONE);
    }


    private void PopVideoAd() {

     	if(AppConfig.showAdInfo)
    	{
     	  txtAdInfo.setVisibility(View.VISIBLE);

    	}
		   int iVideoAdTime = Integer.parseInt(AppConfig.videoAdMinutes);
		   VideoAdTimer timer = new VideoAdTimer(this,iVideoAdTime * 1000 * 60,1000);
		   timer.start();
    }
    public String formatLongToTimeStr(Long l) {
    	int hour = 0;
		int minute = 0;
		int second = l.intValue();

		if (second >= 60) {
			minute = second / 60;         //取整
			second = second % 60;         //取余
		}
		if (minute >= 60) {
			hour = minute / 60;
			minute = minute % 60;
		}
		return (hour > 0 ? hour + "小时" : "") + (minute > 0 ? minute + "分" : "") +  second + "秒";
	}

    
    private URL mIntentUrl;
    
    public void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }
	private ValueCallback<Uri> uploadFile;
	public static final int FILE_CHOOSER_RESULT_CODE = 10000;
	public ValueCallback<Uri> uploadMessage;
	public ValueCallback<Uri[]> uploadMessageAboveL;

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }


    
    public void checkFullScreen()
    {
		isFullScreenMode = PrefsUtil.getBoolean(AppGlobal.getContext(), "fullscreen_toggle", false);
		fullScreen(isFullScreenMode);
    }
    
    public void showFullScreen(boolean bFullScreen) {
		if(AppConfig.showTopSearchBar)
		findViewById(R.id.topSearchBar).setVisibility(
				bFullScreen ? View.GONE : View.VISIBLE);
		if(AppConfig.showBottomNavBar)
		findViewById(R.id.bottomNavigateBar).setVisibility(
				bFullScreen ? View.GONE : View.VISIBLE);

		findViewById(R.id.progressBar1).setVisibility(
				bFullScreen ? View.GONE : View.VISIBLE);
		setStatusBarVisibility(!bFullScreen);
	}
    
    private boolean isFullScreenMode = false;
    
  	private void setStatusBarVisibility(boolean visible) {
  		int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
  		context.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
  	}

	public void fullScreen(boolean bFullScreen)
    {
    }

	public void setFullScreenLayoutParam(boolean bFullScreen)
    {
    }

    
	public boolean isFullScreenMode() {
		return isFullScreenMode;
	}
    
	private ScrollableWebView mWebView1;
    
    private LinearLayout mVedioView;
    public LinearLayout getVedioView() {
    	initVedioView();
		return mVedioView;
	}
    
    private void initVedioView() {
    	if(mVedioView == null)
    	{
    		mVedioView = new LinearLayout(this);
    		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			((ViewGroup) getWindow().getDecorView()).addView(mVedioView,
					param);
    	}
	}

	final void changGoForwardButton(final com.tencent.smtt.sdk.WebView view) {
        if (view.canGoBack())
        	mBack.setAlpha(enable);
            
        else
        	mBack.setAlpha(disable);
        if (view.canGoForward())
        	mForward.setAlpha(enable);
            
        else
        	mForward.setAlpha(disable);
    }
    
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            exit();
        }
    }
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

			break;
		case Configuration.ORIENTATION_PORTRAIT:
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			break;
		default:
			break;

		}
	}
	
	private final int disable = 120;
	
	private final int enable = 255;

	private final int mUrlStartNum = 0;
    
    public void exit() {
    	if (!AppConfig.useExitAd)
    	{
			if ((System.currentTimeMillis() - exitTime) > 2000) {
		           Toast.makeText(getApplicationContext(), "再按一次退出程序",
		                   Toast.LENGTH_SHORT).show();
		           exitTime = System.currentTimeMillis();
			}
			else {
				finish();
				System.exit(0);
			}
    	}
    	else
    	{
    	   if(AppConfig.isAdEnabled)
           {
			   TTNativeExpressAd bannerAD = AdManager.getInstance().getAd(this, AppConfig.adId);

			   if(bannerAD == null) {
				   CustomAlertDialog dialog = new CustomAlertDialog(this).setTitleEx("提示").setMessageEx("确定要退出吗？")
										.setNegativeButton("确定",
												new FinishOnClickListener(this)).setPositiveButton("再看一会儿",
												new AdClickListener(this));
				   dialog.show();
			   }
			   else {
				   AdExitDialog dialog = new AdExitDialog(this);
				   dialog.setPositiveButton("确认退出", new FinishOnClickListener(this));
				   dialog.setAd(bannerAD);
				   dialog.show();

			   }
           }
           else
           {
        	   CustomAlertDialog dialog = new CustomAlertDialog(this).setTitleEx("提示").setMessageEx("确定要退出吗？")
        								.setNegativeButton("确定",
        										new FinishOnClickListener(this)).setPositiveButton("再看一会儿",
        										new CancelOnClickListener());
        	   dialog.show();
           }
    	}
    }

   


    public void onReceivedTitle(String title)
    {
    	mUrl.setText(title);
    	if(title.contains("404 Not Found") || title.contains("找不到网页") || title.contains("网页无法打开"))
    	{
    		mWebView.loadUrl("file:///android_asset/gaieagbeebb.html");
    	}
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
    
    private ProgressBar mPageLoadingProgressBar = null;// 网页加载的水平进度条

    private void initProgressBar() {
        mPageLoadingProgressBar = (ProgressBar) findViewById(R.id.progressBar1);
        mPageLoadingProgressBar.setMax(100);
        mPageLoadingProgressBar
                .setProgressDrawable((getResources()
                        .getDrawable(R.drawable.iafedijdedn)));
    }
    
    
    @SuppressWarnings("deprecation")
    public void clearClipboard() {
        ClipboardManager c = (ClipboardManager) this
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (c != null) {
            try {
                c.setPrimaryClip(c.getPrimaryClip());
                c.setText(null);
            } catch (Exception e) {
            }
        }
    }
    
    final void init() {
    	
    	
        mWebView = (ScrollableWebView)findViewById(AppConfig.useSecondWebView?R.id.webview2:R.id.webview1);
        RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(llp);

        if(!AppConfig.disableLongClick) {
            mWebView.setOnLongClickListener(new WebLongClickListener(this));

            // 长按粘贴时剪贴板内容可能随表单上传，这里定时处理剪贴板
            final Handler handler = new Handler();
            handler.postDelayed(new ClipboardClearer(this, handler), 2000);
        }		
        initProgressBar();
        mWebView.setWebViewPage(this);
        mWebView.setDownloadListener(new DownloadListenerImpl(this));
        
        mWebViewManager = new WebViewHelper(this, mWebView, mPageLoadingProgressBar,context);

        BitmapUtils.saveBitmap(this,mWebView);
        initProgressBar();
        mWebView.setWebViewClient(new PageWebViewClient(this));
        WebSettings settings = mWebView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);

        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDisplayZoomControls(false);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setAppCachePath(this.getDir("appcache", Context.MODE_PRIVATE).getPath());
        settings.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE)
                .getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        long time = System.currentTimeMillis();
        if (mIntentUrl == null) {
             mWebView.loadUrl(mHomeUrl);
        } else {
        	mWebView.loadUrl(mIntentUrl.toString());
        }
        TbsLog.d("time-cost", "cost time: "
                + (System.currentTimeMillis() - time));
        
        CookieSyncManager.createInstance(this);
        
		        
        
        enableX5FullscreenFunc();
        CookieSyncManager.getInstance().sync();
        
    }
    
    private void enableX5FullscreenFunc() {
		 if (mWebView.getX5WebViewExtension() != null) {
		 Bundle data = new Bundle();
		 data.putBoolean("standardFullScreen", true);
		 data.putBoolean("supportLiteWnd", false);
		 data.putInt("DefaultVideoScreen", 2);
		 mWebView.getX5WebViewExtension()
		 .invokeMiscMethod("setVideoParams", data);
		 }
		 }

    void startThirdpartyApp(String url) {
        try {
            Intent intent = Intent
                    .parseUri(url, Intent.URI_INTENT_SCHEME);
            if (getPackageManager().resolveActivity(intent, 0) == null) {
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id="
                                + intent.getPackage()));
            }
            startActivity(intent);
        } catch (Exception e) {
            Log.e("SdkDemo", e.getMessage());
        }

    }
    
    boolean urlCanLoad(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")
                || url.startsWith("ftp://") || url.startsWith("file://")) {
            return true;
        }
        return false;
    }
    
    private ImageButton mBack, mForward, mExit, mHome, mMore;
    EditText mUrl;
    String mHomeUrl = "";
    boolean mNeedTestPage = false;
    int mCurrentUrl = 0;
    private ImageView QR_code_icon,iv_voice;
    private void initBtnListenser() {
        mBack = (ImageButton) findViewById(R.id.btnBack1);
        mForward = (ImageButton) findViewById(R.id.btnForward1);
        mExit = (ImageButton) findViewById(R.id.btnExit1);
        mHome = (ImageButton) findViewById(R.id.btnHome1);
        mUrl = (EditText) findViewById(R.id.search_text);
        mMore = (ImageButton) findViewById(R.id.btnMore);
        QR_code_icon = (ImageView) findViewById(R.id.QR_code_icon);
        iv_voice = (ImageView) findViewById(R.id.iv_voice);
        findViewById(R.id.topSearchBar).setVisibility(AppConfig.showTopSearchBar?View.VISIBLE:View.GONE);
		findViewById(R.id.bottomNavigateBar).setVisibility(AppConfig.showBottomNavBar?View.VISIBLE:View.GONE);
        
        mBack.setOnClickListener(new BackClickListener(this));
        mForward.setOnClickListener(new ForwardClickListener(this));
        mUrl.setOnKeyListener(new UrlKeyListener(this));

        mMore.setOnClickListener(new MoreClickListener(this));

        mUrl.setOnFocusChangeListener(new UrlFocusListener(this));
        mUrl.addTextChangedListener(new UrlTextWatcher(this));

        mHome.setOnClickListener(new HomeReloadClickListener(this));
        mExit.setOnClickListener(new ExitButtonListener(this));
        
        if(!AppUtils.isSurportMSC){
        	iv_voice.setVisibility(View.INVISIBLE);
        }else{
        	iv_voice.setVisibility(View.VISIBLE);
        	iv_voice.setOnClickListener(new VoiceClickListener(this));
        }
        
        QR_code_icon.setOnClickListener(new QrClickListener(this));
        
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& VideoState.isFullScreenMode) {
			VideoState.isFullScreenMode = false;
			setRequestedOrientation(AppConfig.isPortrait?ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			showFullScreen(VideoState.isFullScreenMode);
			if(AppConfig.backOnKeyDown)
			{
				if (mWebView != null && mWebView.canGoBack()) {
					mWebView.goBack();
					if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN)
						changGoForwardButton(mWebView);
					return true;
				}
				else
				{
					return super.onKeyDown(keyCode, event);
				}
			}
			else
			{
				return super.onKeyDown(keyCode, event);
			}
		} else 
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	final void requestPermissions() {
		RuntimePermissions.requestPermissions(this, new PermissionCallback(this), Manifest.permission.RECORD_AUDIO);
	}

	final void showIatDialog() {
		BaseDialog dialog = new SpeechDialog(this).create();
		if (dialog != null) {
			dialog.show();
		}
	}

	
	public void loadUrl(String url)
    {
    	if (mWebView == null) {
			return;
		}
    	mWebView.loadUrl(formatUrl(url));
    	mWebView.requestFocus();
    }

	public String formatUrl(String strUrl) {
		String strNewUrl = "";
		if (isNetportUrl(strUrl)) {
			if ((strUrl != null) && (strUrl.startsWith("http://"))) {
				strNewUrl = strUrl.replaceFirst("^(http://)+", "");
				if (!strNewUrl.equals(""))
					strUrl = "http://" + strNewUrl;
			}
			if ((strUrl != null) && (strUrl.startsWith("https://"))) {
				strNewUrl = strUrl.replaceFirst("^(https://)+", "");
				if (!strNewUrl.equals(""))
					strUrl = "https://" + strNewUrl;
			}
			if ((strUrl != null) && (strUrl.startsWith("https://http://"))) {
				strNewUrl = strUrl.replaceFirst("^https://http://", "");
				if (!strNewUrl.equals(""))
					strUrl = "http://" + strNewUrl;
			}
			if ((strUrl != null) && (strUrl.startsWith("http://https://"))) {
				strNewUrl = strUrl.replaceFirst("^http://https://", "");
				if (!strNewUrl.equals(""))
					strUrl = "http://" + strNewUrl;
			}

			strUrl = (strUrl.startsWith("http://") || strUrl.startsWith("https://")) ? strUrl
					: "http://" + strUrl;

			strNewUrl = strUrl;

		} else {
			if (strUrl != null) {
				strNewUrl = AppConfig.searchPrefix + Uri.encode(strUrl);
			} else {
				strNewUrl = "";
			}
		}
		return strNewUrl;
	}
    
    
	@Subscribe(threadMode = ThreadMode.MAIN)
    public void message(Event<String> event) {
         if( event.getCode() == VideoState.NavigateUrlEvent){
        	 loadUrl(event.getData());
         }
         if( event.getCode() == VideoState.ShowRepeatAd){
          	PopVideoAd();
          }
         if( event.getCode() == VideoState.CheckVertical){
           	checkVertical();
           }
    }
    
	/***
     * 监听屏幕转向，设置横频
     */
    private void checkVertical(){
    	new OrientationCountDownTimer(this,1500,500).start();
    }


    
    
    public static final int MSG_INIT_UI = 1;
    public static final int MSG_OPEN_TEST_URL = 0;
    
    Handler mTestHandler = new TestHandler(this);


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        TbsLog.d(TAG, "onActivityResult, requestCode:" + requestCode + ",resultCode:" + resultCode);
        if (resultCode == RESULT_OK) {
            if (requestCode == 0 && uploadFile != null) {
                Uri result = intent == null || resultCode != RESULT_OK ? null
                        : intent.getData();
                uploadFile.onReceiveValue(result);
                uploadFile = null;
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
        }

        if (requestCode == QrClickListener.REQUEST_CODE_SCAN && resultCode == RESULT_OK && intent != null) {
            loadUrl(intent.getStringExtra("SCAN_RESULT"));
        }
        if (requestCode == BrowserActivity.FILE_CHOOSER_RESULT_CODE) {
            if (null == this.uploadMessage && null == uploadMessageAboveL)
                return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }
    
    
    
    
    @Override
	protected void onNewIntent(Intent intent) {
    	if(intent != null && mWebView!= null)
    	{
    		if(intent.getData() != null)
    		mWebView.loadUrl(intent.getData().toString());
    	}
    	
	}
    
    /**
     * 判断是否为下载的Url
     */
    public boolean isDownloadUrl(Context context, String urlStr) {
        if (!AppConfig.allowDownload) {
        	AppUtils.showToast(context,"不允许下载");
        	return false;
        }
                
        URL url = null;
        try {
            url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // 设置请求类型为Get类型
            conn.setRequestMethod("GET");
            String types = conn.getHeaderField("Content-Type");
            Log.e("DownloadCheck", "types:" + types);
            if (types == null
                    || types.contains("text/html")) {
                conn.disconnect();
                return false;
            }
                
            String ends = conn.getHeaderField("Content-Disposition");// attachment;filename="xxx.apk"
                
            if(ends != null)
            {
                AppUtils.putEndLocalName(urlStr, ends);
            }
                
            conn.disconnect();
        } catch (Exception e) {
            Log.e("DownloadCheck", "err:" + e.getMessage());
            e.printStackTrace();
            return false;
        }

        AppGlobal.runInMainThread(new NetworkCheckRunnable(this, context, urlStr));
        return true;
    }
    
    @Override
    protected void onDestroy() {
    	
    	if(mTestHandler != null)
    	{
    		mTestHandler.removeCallbacksAndMessages(null);
    	}
    	if(mWebView != null)
		{
        mWebView.destroy();
                }
		EventBus.unregister(this);
		super.onDestroy();
    }





}
