/*
 * Static helpers for an Android browser app. initApp wires startup: it stores the context, records
 * screen and status-bar sizes, loads saved config, then starts the X5, ad and analytics SDKs. The
 * URL helpers turn a download URL into a local file name and a category folder. putEndLocalName
 * fills the shared urlFileNameMap, and getLocalName and getLocalFile read it. SDCardDir and
 * CurrentAppPath are static paths set through permissionSuccessByExternalStorage. The remaining
 * methods cover size formatting, package queries, device ids, toasts, activity launching and view
 * resources.
 */
package app.browser.util;

import app.browser.R;
import app.download.store.DownloadInfo;
import app.browser.AppConfig;
import app.browser.base.Downloader;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class AppUtils {
	
	/**
	 * Context passed to initApp; getInstance returns null until initApp has run.
	 */
	private static Context instance;
	
	/**
	 * Set by initScreen from the default display; stays 0 until initApp runs.
	 */
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	
	/**
	 * Starts true and is replaced by the result of isSurportMSC(Context), either from the saved
	 * config or from a native library load attempt.
	 */
	public static boolean isSurportMSC = true;
	
	/**
	 * Only set on KitKat and above, so on older devices it stays 0.
	 */
	public static int sStatusBarHight = 0;
	
	/*
	 *存储卡相关 
	 **/
	public static String SDCardDir = "/";
	/**
	 * Copy of SDCardDir with a trailing slash, set by setDecorPath.
	 */
	public static String CurrentAppPath = "";
	
	/**
	 * Matched with contains() against the lowercased URL in array order, and the first hit wins;
	 * the video list is only tried when no image extension matched.
	 */
	public static String[] image_end_files = new String[]{".bmp",".gif",".jpeg",".jpg",".png"};
	public static String[] vedio_end_files = new String[]{".mp4",".3gp",".avi",".m3u",".m4a",".m4b",".m4p",".m4u",".m4v",".mov",".mp2",".mp3",".mpc",
	".mpeg",".mpe",".mpg4",".mpg",".rmvb"};
	
	
	/**
	 * Created lazily by putEndLocalName and keyed by URL; the first name stored for a URL is kept.
	 */
	private static Map<String, String> urlFileNameMap = null;
	
	private static void initScreen(Context context) {
		screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		screenHeight = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sStatusBarHight = StatusBarUtils.getStatusHeight(context);
        }
	}
	
	/**
	 * Does nothing when the view or its params are null. The existing params object is reused, so
	 * a subclass such as margin params keeps its other fields.
	 */
	public static void setLayoutParams(View v, int width, int height) {
		if(v != null){
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			if(lp != null){
				lp.height = height;
				lp.width = width;
				v.setLayoutParams(lp);
			}
		}
	}
	
	
	/**
	 * @Description: 获得目标文件大小
	 */
	public static String getFileSize(Context context,String path) {
		// Size comes from available() on a new stream and is shown in MB with two decimals, e.g.
		// 1,572,864 bytes gives 1.5, which prints as "1.50MB". A missing file or any exception
		// gives "0MB"; the context is not read.
		String size = "0MB";
		File file = new File(path);
		if (!file.exists()) {
			return size;
		}
		FileInputStream inputs = null;
		float fileSize = 0.0f;
		try {
			inputs = new FileInputStream(file);
			if (null != inputs) {
				fileSize = inputs.available() / 1024f / 1024f;
				String m_fileSize = Get2Float(fileSize + "");
				size = m_fileSize + "MB";
			} else {
				size = "0MB";
			}
			inputs.close();
		} catch (Exception e) {
			if (null != inputs) {
				inputs = null;
			}
		}
		return size;
	}
	
	/**
	 * Parses the APK archive at path and returns its declared package name, or null if the archive
	 * cannot be read.
	 */
	public static String getPackageName(Context context,String path) {
		PackageManager pm = context.getPackageManager();
		PackageInfo info = pm.getPackageArchiveInfo(path,PackageManager.GET_ACTIVITIES);
		if(info != null){  
			 return info.applicationInfo.packageName;  
		}
		return null;
	}
	public static boolean hasInstalled(Context context,String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException for an absent package, and the catch
			// turns that into false.
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName,0);
			if (info != null) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}
	public static void UnInstallApp(Context context,String packageName){
		Uri packageURI = Uri.parse("package:"+packageName);
	    Intent uninstallIntent = new Intent(Intent.ACTION_DELETE,packageURI);
	    context.startActivity(uninstallIntent);
	}
	public static String getLocalName(String url){
		String ExtName = "";
		try {
			if(urlFileNameMap != null && urlFileNameMap.containsKey(url)){
				return urlFileNameMap.get(url);
			}
			// Default when no known extension matches: the last path segment, leading slash
			// included and original case kept.
			String fileName = url.substring(url.lastIndexOf("/"));
			String mdName = md5(url);
			if(url.toLowerCase().contains(".apk")){
				ExtName = url.toLowerCase();
				ExtName = ExtName.substring(0, ExtName.indexOf(".apk"))+".apk";
				fileName = ExtName.substring(ExtName.lastIndexOf("/"));
				if(fileName.contains("=") || fileName.contains("&")){
					fileName = mdName+".apk";
				}
			}else{
				boolean hasImage = false;
				for(int i=0;i<image_end_files.length;i++){
					boolean hasFile = url.toLowerCase().contains(image_end_files[i]);
					if(hasFile){
						ExtName = url.toLowerCase();
						ExtName = ExtName.substring(0, ExtName.indexOf(image_end_files[i]))+image_end_files[i];
						fileName = ExtName.substring(ExtName.lastIndexOf("/"));
						if(fileName.contains("=") || fileName.contains("&")){
							fileName = mdName+image_end_files[i];
						}
						hasImage = true;
						break;
					}
				}
				if(!hasImage){
					for(int i=0;i<vedio_end_files.length;i++){
						boolean hasFile = url.toLowerCase().contains(vedio_end_files[i]);
						if(hasFile){
							ExtName = url.toLowerCase();
							ExtName = ExtName.substring(0, ExtName.indexOf(vedio_end_files[i]))+vedio_end_files[i];
							fileName = ExtName.substring(ExtName.lastIndexOf("/"));
							if(fileName.contains("=") || fileName.contains("&")){
								fileName = mdName+vedio_end_files[i];
							}
							break;
						}
					}
				}
			}
			
			// Keeps the last 30 characters so the extension survives. An MD5 name plus ".apk" is
			// 32 + 4 = 36 characters, so it is cut to its last 30.
			if(fileName.length() > 30){
				fileName = fileName.substring(fileName.length() - 30,fileName.length());
			}
			// Drops the leading slash taken from the lastIndexOf("/") split.
			return fileName.replace("/", "");
		} catch (Exception e) {
		}
		return url;
	}
	public static String getLocalFile(String url){
		String fileName = getLocalName(url);
		String dirPath = AppHelper.sApkDir;
		
		
		// A non-null name registered with putEndLocalName replaces the derived name; the folder is
		// chosen by the same URL checks in both branches.
		if(urlFileNameMap != null && urlFileNameMap.containsKey(url) && urlFileNameMap.get(url) != null){
			fileName = urlFileNameMap.get(url);
			// hasFile is reused as "a category was found", so the sFileDir fallback below applies
			// only when no extension list matched.
			boolean hasFile = url.toLowerCase().contains(".apk");
			if(hasFile){
				dirPath = AppHelper.sApkDir;	
			}else{
				for(int i=0;i<image_end_files.length;i++){
					boolean hasFile1 = url.toLowerCase().contains(image_end_files[i]);
					if(hasFile1){
						dirPath = AppHelper.sImageDir;
						hasFile = hasFile1;
						break;
					}
				}
				if(!hasFile){
					for(int i=0;i<vedio_end_files.length;i++){
						boolean hasFile2 = url.toLowerCase().contains(vedio_end_files[i]);
						if(hasFile2){
							dirPath = AppHelper.sVedioDir;
							hasFile = hasFile2;
							break;
						}
					}
				}
			}
			if(!hasFile){
				dirPath = AppHelper.sFileDir;
			}
		}else{
			boolean hasFile = url.toLowerCase().contains(".apk");
			if(hasFile){
				dirPath = AppHelper.sApkDir;	
			}else{
				for(int i=0;i<image_end_files.length;i++){
					boolean hasFile1 = url.toLowerCase().contains(image_end_files[i]);
					if(hasFile1){
						dirPath = AppHelper.sImageDir;
						hasFile = hasFile1;
						break;
					}
				}
				if(!hasFile){
					for(int i=0;i<vedio_end_files.length;i++){
						boolean hasFile2 = url.toLowerCase().contains(vedio_end_files[i]);
						if(hasFile2){
							dirPath = AppHelper.sVedioDir;
							hasFile = hasFile2;
							break;
						}
					}
				}
			}
			if(!hasFile){
				dirPath = AppHelper.sFileDir;
			}
		}
		// Stops a doubled slash when the name already starts with '/', as the unchanged URL
		// returned on failure may.
		if(fileName.startsWith("/")){
			return dirPath+fileName;
		}else{
			return dirPath+"/"+fileName;
		}
	}

	/**
	 * A value containing '=' is split on '='. The second piece, with double quotes and ']'
	 * removed, is stored. For example, attachment; filename="a.zip" is stored as a.zip. A value
	 * like "name=" splits into one piece, so nothing is stored. A null value is stored as null.
	 */
	public static void putEndLocalName(String key,String localName){
		if(urlFileNameMap == null){
			urlFileNameMap = new HashMap<String, String>();
		}
		// The first registration for a URL wins; later calls are ignored.
		if(urlFileNameMap.containsKey(key)){
			return ;
		}
		if(localName != null && localName.contains("=")){
			String[] ms = localName.split("=");
			if(ms != null && ms.length >= 2){
				String fileName = ms[1];
				fileName = fileName.replace("\"", "");
				fileName = fileName.replace("]", "");
				urlFileNameMap.put(key, fileName);
			}
		}else{
			urlFileNameMap.put(key, localName);
		}
	}
	
	
	
	/**
	 * The result is cached in ConfigStore under "isSurportMSC". An empty stored value means it has
	 * not been probed yet, so the "msc" native library is loaded once and the outcome is saved as
	 * "true" or "false"; later calls only parse the saved string.
	 */
	public static boolean isSurportMSC(Context context){
		String str = ConfigStore.GetConfig(context, "isSurportMSC");
		if(str.equals("")){
			try {
				System.loadLibrary("msc");
			} catch (UnsatisfiedLinkError e){
				isSurportMSC = false;
			} catch (Exception e) {
				isSurportMSC = false;
			}
			// After a successful load, the current static value (true by default) is saved.
			ConfigStore.SetConfig(context, "isSurportMSC", isSurportMSC+"");
		}else{
			isSurportMSC = str.toLowerCase(Locale.getDefault()).equals("true");
		}
		return isSurportMSC;
	}
	
	/**
	 * @Description: 取整数位+2位小数
	 */
	public static String Get2Float(String f2) {
		String result = "0.00";
		if (f2 == null || "".equals(f2)) {
			return result;
		}
		double d = Double.valueOf(f2);
		DecimalFormat df = new DecimalFormat("0.00");
		result = df.format(d);
		return result;
	}
	
	
	/**
	 * Divides by 1 MiB, rounding up to two decimals, and returns MB only above 1; otherwise it
	 * returns KB. For example, 512,000 bytes gives 0.49 MB, so the KB branch gives "500.00KB".
	 * Exactly 1,048,576 bytes gives 1.00, which is not above 1, so it returns "1024.00KB".
	 */
	public static String bytes2kb(long bytes){
		BigDecimal filesize = new BigDecimal(bytes);
		BigDecimal megabyte = new BigDecimal(1024 * 1024);
		float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP)
				.floatValue();
		DecimalFormat df = new DecimalFormat("0.00");
		String resultStr = df.format(returnValue);
		if (returnValue > 1)
			return resultStr + "MB";
		BigDecimal kilobyte = new BigDecimal(1024);
		returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP)
				.floatValue();
		return df.format(returnValue) + "KB";
	}
	/**
	 * When write permission is granted, it refreshes SDCardDir and CurrentAppPath as a side
	 * effect. The returned path is the external cache directory in every case.
	 */
	public static String getSavePath(Context context) {
		if(context != null){
			if( ContextCompat.checkSelfPermission(
					context,Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED ){
				permissionSuccessByExternalStorage(context);
			}
		}
		return context
				.getExternalCacheDir()
				.getAbsolutePath();
	}
	/**
	 * Runs only while SDCardDir is still the "/" default and external memory is available. It then
	 * sets SDCardDir to the external storage root plus "." + package name + "/", so it is set at
	 * most once.
	 */
	protected static void UpdateExternCard(Context context) {
		if ((SDCardDir.equals("/"))
				&& (StorageUtils.externalMemoryAvailable())) {
			String packagePath = "." + context.getPackageName() + "/";
			String sdpath = GetFilePath(Environment
					.getExternalStorageDirectory()) + packagePath;
			SDCardDir = sdpath ;
		}
	}

	/**
	 * Makes sure the path ends in '/' so a relative part can be appended directly.
	 */
	private static String GetFilePath(File file) {
		String path = file.getPath();
		if (!path.endsWith("/")) {
			path = path + "/";
		}
		return path;
	}

	/**
	 * Copies SDCardDir into CurrentAppPath and adds a trailing slash if it is missing.
	 */
	public static void setDecorPath(Context context, boolean isAdd) {
		if ((Environment.getExternalStorageDirectory() != null)
				&& (context != null)) {
			AppUtils.CurrentAppPath = AppUtils.SDCardDir;
			if (AppUtils.CurrentAppPath == null) {
				return;
			}
			if (!AppUtils.CurrentAppPath.endsWith("/")) {
				AppUtils.CurrentAppPath += "/";
			}
		}
	}

	/**
	 * UpdateExternCard must run first so setDecorPath copies the freshly set SDCardDir.
	 */
	public static void permissionSuccessByExternalStorage(Context context) {
		UpdateExternCard(context);
		setDecorPath(context, true);
		
	}
	/**
	 * An Activity posts the toast through ToastRunnable on its UI thread; any other context shows
	 * it right away on the calling thread.
	 */
	public static void showToast(Context context, String msg) {
    	if (context instanceof Activity){
    		((Activity)context).runOnUiThread(new ToastRunnable(context, msg));
    	}else {
    		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    	}
	}
	
	/**
	 * Order matters: the context and screen sizes are stored before config is loaded. The X5
	 * environment starts with a callback, and the two ad SDKs start only when
	 * AppConfig.isAdEnabled. Analytics starts last, with the channel read from the UMENG_CHANNEL
	 * manifest meta-data.
	 */
	public static void initApp(Context context){
        instance = context;
        initScreen(context);
        ConfigStore.GetAllConfig(context);
        QbSdk.PreInitCallback cb = new X5InitCallback();
        QbSdk.initX5Environment(context, cb);
        if(AppConfig.isAdEnabled){
	        AdHelper.init(context);
	        TTAdSdk.init(context, new TTAdConfig.Builder()
	                .appId(AppConfig.ttAdAppId)
	                .useTextureView(false)
	                .appName(context.getString(R.string.app_name))
	                .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
	                .allowShowNotify(true)
	                .allowShowPageWhenScreenLock(true)
	                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI)
	                .supportMultiProcess(true)
	                .build());
        }
        UMConfigure.init(context,AppConfig.umengAppKey,getMetaData(context,"UMENG_CHANNEL"),UMConfigure.DEVICE_TYPE_PHONE, "");
	}
	
	/**
	 * Any failure, including an app with no meta-data bundle, is caught and gives an empty string.
	 */
	public static String getMetaData(Context context,String name){
		String channelID="";
		try{
			ApplicationInfo appInfo = context.getPackageManager()
			.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			return appInfo.metaData.getString(name,"");
		}catch (Exception e){
		}
		return channelID;
	}
	public static Context getInstance(){
		return instance;
	}
	/**
	 * Uses the telephony device id, or ANDROID_ID when that is null, but only if READ_PHONE_STATE
	 * is granted. Without it the permission is requested, and the cast requires the context to be
	 * an Activity. An empty result falls back to a stored "guid" in the "user" preferences.
	 */
	public static String getPhoneIMEI(Context context) {
		
		String deviceId = "";
		
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			// 检查是否有READ_PHONE_STATE权限
			int rs = ActivityCompat.checkSelfPermission(context,Manifest.permission.READ_PHONE_STATE);
			if (rs == PackageManager.PERMISSION_GRANTED) {
				if(tm.getDeviceId() == null){
					deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
				}else{
					deviceId = tm.getDeviceId();
				}
			} else {
				ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_PHONE_STATE},
	                    3333);
			}
		}
		if ("".equals(deviceId)) {
			SharedPreferences prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE);
			deviceId = prefs.getString("guid", "");
			if ("".equals(deviceId)) {
				//生成一个唯一的设备ID 并存储
				deviceId = UUID.randomUUID().toString().replace("-", "");
				// A UUID without dashes is 32 hex characters, so this always trims it to 15.
				if (deviceId.length() > 15) {
					deviceId = deviceId.substring(0, 15);
				}	
				SharedPreferences.Editor edit = prefs.edit();
				edit.putString("guid", deviceId);
				// commit() writes synchronously, so later calls read back the same id.
				edit.commit();
			}
		}
		return deviceId;
	}

	/**
	 * Returns the URL unchanged; the context is not read.
	 */
	public static String getUrl(Context context, String url){
		return url;
	}

	public static String getUrlEx(Context context, String url){
		return url;
	}

	public static void openUrl(Context context, String url){
	}
	
	/**
	 * Returns the digest as 32 uppercase hex characters, with each byte padded to two digits, e.g.
	 * 0x0a becomes "0A". Null or empty text gives "". The bytes come from the platform default
	 * charset.
	 */
	public static String md5(String text) {
		//加密后的字符串
		if(TextUtils.isEmpty(text)) return "";
		String encodeStr = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(text.getBytes());
			for (byte b : digest) {
				//获取低八位有效值
				int i = b & 0xff;
				//将整数转化为16进制
				String hexString = Integer.toHexString(i);
				if (hexString.length() < 2) {
					// 如果是一位的话，补0
					hexString = "0" + hexString;
				}
				encodeStr += hexString;
			}
			
			return encodeStr.toUpperCase();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
		
	}
	
	public static void goDownloadManagerActivity(Context context){
	}
	public static void startDownload(String url, Context context){
		// Delegates to Downloader, passing true for both flags.
		new Downloader(context, url, true, true).startDownload();
	}

	/**
	 * Reads ANDROID_ID through Settings.System rather than Settings.Secure as getPhoneIMEI does.
	 */
	public static String getAndroidId(Context context){
		return Settings.System.getString(context.getContentResolver(),
                Settings.System.ANDROID_ID);
	}
	
	/**
	 * Recycles the background bitmap only when the background is a BitmapDrawable. The view still
	 * holds that drawable, so replace the background before the view draws again.
	 */
	public static void releaseImageViewResouce(View v) {
		if (v == null)
			return;

		if (v.getBackground() != null) {
			Drawable b = v.getBackground();
			if (b == null || !(b instanceof BitmapDrawable))
				return;
			Bitmap bm = ((BitmapDrawable) b).getBitmap();
			if (bm != null && !bm.isRecycled()) {
				bm.recycle();
				bm = null;
			}
		}
	}
	/**
	 * Defaults to a new task that clears the existing one.
	 */
	public static void goActivity(Activity act, Class<?> clz) {
		goActivity(act, clz, true);
	}
	
	public static void goActivity(Context context, Class<?> clz, boolean isNewTask) {
		if (null == context) {
			return;
		}
		try {
			Intent intent = new Intent(context, clz);
			if (isNewTask) {
				// NEW_TASK together with CLEAR_TASK finishes the existing task's activities, so
				// the target becomes the root.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
			}
			context.startActivity(intent);
		} catch (Exception e) {
			// Launch failures, such as an unregistered activity, are printed and swallowed.
			e.printStackTrace();
		}
	}
	
	public static Drawable getCompoundDrawable(Context context,int resID,int w,int h){
		Drawable drawable = context.getResources().getDrawable(resID);
		// Bounds are set because setCompoundDrawables draws a drawable only at its own bounds.
		drawable.setBounds(0, 0, w, h);
		return drawable;
	}
	
	/**
	 * Mutates and returns the same DownloadInfo. The path is always set, but the size is set only
	 * when the file exists, using the same MB calculation as getFileSize.
	 */
	public static DownloadInfo getDetailFileInfo(Context context,String path,DownloadInfo downloadInfo)
	  {
	    downloadInfo.setPath(path);
	    File file = new File(path);
	    if (!file.exists())
	      return downloadInfo;
	    FileInputStream inputStream = null;
	    try
	    {
	      inputStream = new FileInputStream(file);
	      if (inputStream != null)
	      {
	        float size = inputStream.available() / 1024.0F / 1024.0F;
	        String curSize = Get2Float("" + size);
	        downloadInfo.setSize(curSize + "MB");
	      }
	      inputStream.close();
	    }
	    catch (Exception e)
	    {
	      if (inputStream != null)
	        inputStream = null;
	    }
	    return downloadInfo;
	  }
}
