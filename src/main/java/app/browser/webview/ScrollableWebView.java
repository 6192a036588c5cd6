/*
 * A WebView subclass that records finger drags, decides per gesture whether parent views may
 * intercept touches, and animates a search bar between shown and hidden states. dispatchTouchEvent
 * first forwards every event to an optional external listener, then tracks drag offsets from raw
 * screen coordinates. setTwoHead has to run before anim, because anim reads the search bar layout,
 * and frame updates are delegated to SearchBarAnimListener. canScrollHorizontally derives its
 * answer from the computed scroll range rather than the stock implementation.
 */
package app.browser.webview;

import app.browser.BrowserActivity;
import app.browser.util.AppUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class ScrollableWebView extends BridgeWebView {

    public BrowserActivity webViewPage;
    protected int webview_height;
    public int parentHash = -1;
    int totalTranslationInterval = 0;

    private View.OnTouchListener mOnTouchListener;
    private float lastY;
    private float lastX;
    private float offsetY;
    private float offsetX;

    View webview;
    RelativeLayout searchbar_layout;
    int head_height = 50;

    private boolean isScroll = true;
    private boolean isShow = true;

    private ValueAnimator backTopAni;

    public ScrollableWebView(Context context) {
        super(context);
    }


    public ScrollableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    public ScrollableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Parents are blocked from intercepting by default for every event; only a move can relax
        // this below.
        requestDisallowInterceptTouchEvent(true);
        if (mOnTouchListener != null) {
            mOnTouchListener.onTouch(this, ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // offsetY is cleared on down, cancel and up so a finished drag leaves no distance
                // behind; offsetX is only updated during moves.
                offsetY = 0;
                lastY = ev.getRawY();
                lastX = ev.getRawX();
                break;
            case MotionEvent.ACTION_CANCEL:
                offsetY = 0;
                break;
            case MotionEvent.ACTION_UP:
                offsetY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                offsetY = ev.getRawY() - lastY;
                offsetX = ev.getRawX() - lastX;
                // lastX is set on ACTION_DOWN, so this tests where the gesture began: on a 1080 px
                // wide screen, a touch that started left of 216 px lets parents intercept,
                // anything further right keeps the gesture here.
                if(lastX < 1.0f * AppUtils.screenWidth / 5){
                    requestDisallowInterceptTouchEvent(false);
                }else{
                    requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setTwoHead(RelativeLayout searchbarLayout, View webview) {
        searchbar_layout = searchbarLayout;
        this.webview = webview;
        // Posting defers LayoutMeasureTask to the search bar's message queue instead of running it
        // immediately, when the view may not be laid out yet.
        searchbar_layout.post(new LayoutMeasureTask(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setTitleScrollable(boolean b) {
        isScroll = b;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void anim(final boolean isShow) {
        // Repeated calls for the current state return early, so an animation already heading there
        // is not restarted.
        if (this.isShow == isShow) {
            return;
        }
        // A running animator is cancelled before being replaced so two animators never drive the
        // bar at once.
        if (null != backTopAni && backTopAni.isRunning()) {
            backTopAni.cancel();
        }
        this.isShow = isShow;
        // Showing runs the value from 1 to 0 and hiding from 0 to 1; SearchBarAnimListener turns
        // that value into the bar's position.
        final float from = isShow ? 1 : 0;
        final float to = isShow ? 0 : 1;
        backTopAni = ValueAnimator.ofFloat(from, to);
        searchbar_layout.requestLayout();
        backTopAni.addUpdateListener(new SearchBarAnimListener(this));
        backTopAni.setDuration(120L);
        backTopAni.start();
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        final int offset = computeHorizontalScrollOffset();
        // range is the content width beyond the viewport, e.g. 2000 minus 1080 gives 920.
        final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        if (range == 0) return false;
        if (direction < 0) {
            return offset > 0;
        } else {
            // With range 920, offset 919 is the last position still reporting room to the right.
            return offset < range - 1;
        }
    }

    public void setWebViewPage(BrowserActivity webViewPage) {
        this.webViewPage = webViewPage;
    }

    public void setParent(int hashCode) {
        this.parentHash = hashCode;
    }

    public void setOnTouchListenerWebview(OnTouchListener onTouchListener) {
        mOnTouchListener = onTouchListener;
    }

}
