/*
 * Ring view: a light grey full circle with an arc over it that starts at the top and runs
 * clockwise for process percent, green unless another colour is set. Both setters redraw at once,
 * and the ring fits the top-left square of the view's smaller side.
 */
package com.ralterix.bc.habit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A ring whose arc covers process percent of the circle, in the colour given by resource id.
 */
public class CircleView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint processPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float process;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp in pixels, for example 36 px at density 3.
        float stroke = 12 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.LTGRAY);
        processPaint.setStyle(Paint.Style.STROKE);
        processPaint.setStrokeWidth(stroke);
        processPaint.setColor(Color.GREEN);
    }

    public void setProcess(float process) {
        this.process = process;
        invalidate();
    }

    /**
     * @param colorRes a colour resource id, e.g. R.color.green
     */
    public void setProcessColor(int colorRes) {
        processPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke so the whole stroke stays inside the view.
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set(half, half, size - half, size - half);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // -90 degrees is the top; process 25 gives a 90-degree arc, and values over 100 are capped
        // to a full circle.
        canvas.drawArc(oval, -90, 360 * Math.min(process, 100f) / 100f, false, processPaint);
    }
}
