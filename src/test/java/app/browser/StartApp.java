package app.browser;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as the launcher would: mvn -q test -Dtest=StartApp [-Durl=ADDRESS]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        String url = System.getProperty("url");
        Intent intent = url == null || url.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setClassName("app.browser", BrowserActivity.class.getName());
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        String screen = activity.findViewById(R.id.iv_Law).isShown() ? "terms panel over the welcome cover"
                : activity.findViewById(R.id.divWelcome).isShown() ? "welcome cover" : "browser";
        System.out.println("screen:        " + screen);
        System.out.println("address bar:   " + activity.mUrl.getText());
        System.out.println("web view:      " + (activity.mWebView == null ? "(not created)"
                : shadowOf((android.webkit.WebView) activity.mWebView.getView()).getLastLoadedUrl()));
    }
}
