// Stand-in for jaygoo's WaveLineView widget (jaygoo.widget.wlv): a line waving with the voice's volume.
package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveLineView extends View {
    private static final int MAX_VOLUME = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int volume;
    private float phase;
    private boolean animating;

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFF4998F9);
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(MAX_VOLUME, volume));
        invalidate();
    }

    public void setLineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void startAnim() {
        animating = true;
        invalidate();
    }

    public void stopAnim() {
        animating = false;
    }

    public void clearDraw() {
        volume = 0;
        phase = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        float middle = getHeight() / 2f;
        // a quiet line still ripples a little; the volume raises it up to half the view's height
        float amplitude = middle * (0.05f + 0.9f * volume / MAX_VOLUME);
        path.reset();
        path.moveTo(0, middle);
        for (int x = 1; x <= width; x++) {
            double angle = 4 * Math.PI * x / width + phase;
            double envelope = Math.sin(Math.PI * x / width);
            path.lineTo(x, (float) (middle - amplitude * envelope * Math.sin(angle)));
        }
        canvas.drawPath(path, paint);
        if (animating) {
            phase -= 0.15f;
            postInvalidateOnAnimation();
        }
    }
}
