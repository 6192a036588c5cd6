package app.browser.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A page for the plugin dialogs, and the helpers the plugins use.
 */
public class AppHelper extends WebView {
    public static final String TEXTSIZE = "textsize";
    public static final String NOHISTORY_TOGGLE = "nohistory_toggle";

    public static int isNoPicture = 0;

    public static String sApkDir;
    public static String sImageDir;
    public static String sVedioDir;
    public static String sFileDir;

    final boolean targetSelf;

    public AppHelper(Context context) {
        this(context, false);
    }

    public AppHelper(Context context, boolean targetSelf) {
        super(context);
        this.targetSelf = targetSelf;
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new PluginWebViewClient(this));
    }

    public static String getParas(Context context, String id) {
        return "&pkg=" + context.getPackageName() + "&ver=" + getAppVersionCode(context);
    }

    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    public static String getConfig(Context context, String key, String def) {
        return ConfigStore.GetConfig(context, key, def);
    }

    public static void setConfig(Context context, String key, String value) {
        ConfigStore.SetConfig(context, key, value);
    }

    public static void showTips(Activity activity, String msg, boolean exit) {
        activity.runOnUiThread(new TipsDialogRunner(activity, msg, exit));
    }

    public static void showToast(Context context, String msg) {
        AppUtils.showToast(context, msg);
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(path);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static View findViewByName(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return activity.findViewById(id);
    }
}
