package app.browser;

/**
 * 应用配置：各项开关与插件ID（为空表示关闭）
 */
public class AppConfig {
    public static String homeUrl = "https://www.baidu.com/";
    public static String searchPrefix = "https://www.baidu.com/s?wd=";
    public static String statusBarColor = "#000000";
    public static boolean isPortrait = true;
    public static boolean isTranslucentWindow = false;
    public static boolean allowScreenshot = true;
    public static boolean useSecondWebView = false;

    public static boolean showWelcome = true;
    public static boolean needLawAgreement = true;
    public static String lawsUrl = "file:///android_asset/laws.html";
    public static String privacyUrl = "file:///android_asset/privacy.html";

    public static boolean showTopSearchBar = true;
    public static boolean showBottomNavBar = true;
    public static boolean disableLongClick = false;
    public static boolean allowDownload = true;
    public static boolean backOnKeyDown = false;
    public static String injectedJavascript = "";
    public static boolean contextMenuEnabled = true;
    public static boolean openVideoSourceOnFullscreen = false;
    public static boolean disableVideoFullScreen = false;
    public static boolean showDirectionButton = false;

    public static boolean useExitAd = false;
    public static boolean isAdEnabled = false;
    public static String adId = "";
    public static String ttAdAppId = "";
    public static String umengAppKey = "";
    public static boolean showAdInfo = false;
    public static String videoAdMinutes = "0";

    public static String adLoaderId = "";
    public static boolean isPopInfoEnabled = false;
    public static String popInfoId = "";
    public static String popParamA = "";
    public static String popParamB = "";
    public static String popParamC = "";
    public static String taskInfoId = "";
    public static boolean isTaskEnabled = false;
    public static String taskBannerId = "";
    public static boolean isUpdateEnabled = false;
    public static String updateInfoId = "";
    public static String updateParamA = "";
    public static String updateParamB = "";
}
