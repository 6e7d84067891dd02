// Stand-in for com.dinuscxj:CircleProgressBar (not served): a ring showing progress of max.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Layout attributes go only to View here and the ring keeps a fixed color and stroke width,
 * whereas the library reads its own styleable attributes, such as colors, stroke width and style,
 * from them.
 */
public class CircleProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private volatile int max = 100;
    private volatile int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(0x43, 0xA0, 0x47));
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        // This stub draws only a solid 270-degree arc, with no percentage text and no other
        // styles, while the library also draws the progress text and offers line and sector
        // styles.
        canvas.drawArc(oval, 135, 270f * Math.max(0, Math.min(progress, max)) / Math.max(max, 1), false, paint);
    }
}
