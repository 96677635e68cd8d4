// Stand-in for the circle progress bar library, which is not served here: a ring in the normal
// colour with the finished part (percent of the circle, from the top, clockwise) in the finished colour.
package com.circleprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Each onDraw paints a full ring in the normal colour, then the finished arc over it from -90
 * degrees. Each setter stores its value and calls invalidate. Percent is used as given, so 50
 * draws a 180 degree arc.
 */
public class CircleProgressbar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int normalBorderColor = Color.LTGRAY;
    private int finishedBorderColor = Color.BLUE;
    private int percent;

    public CircleProgressbar(Context context) {
        this(context, null);
    }

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setNormalBorderColor(int color) {
        normalBorderColor = color;
        invalidate();
    }

    public void setFinishedBorderColor(int color) {
        finishedBorderColor = color;
        invalidate();
    }

    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = (Math.min(width, height) - paint.getStrokeWidth()) / 2;
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        ring.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setColor(normalBorderColor);
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(finishedBorderColor);
        canvas.drawArc(ring, -90, 360f * percent / 100, false, paint);
    }
}
