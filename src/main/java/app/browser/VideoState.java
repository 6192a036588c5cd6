package app.browser;

/**
 * 视频全屏状态与事件码
 */
public class VideoState {
    public static boolean isFullScreenMode = false;
    public static boolean isVerticalVideo = false;

    public static final int NavigateUrlEvent = 1;
    public static final int ShowRepeatAd = 2;
    public static final int CheckVertical = 3;
}
