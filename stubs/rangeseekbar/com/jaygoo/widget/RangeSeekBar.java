// Stand-in for jaygoo RangeSeekBar 2.0 (com.jaygoo.widget.RangeSeekBar): a line with one thumb
// (after setValue(float)) or two (after setValue(float, float), the start) between min and max,
// read from android:min / android:max in the layout (0 and 100 when absent). Touch drags the
// nearest thumb. In single-thumb mode the right value reported is max.
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    private final float min;
    private final float max;
    private final float radius;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float left;
    private float right;
    private boolean single;
    private boolean draggingLeft;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute ids in ascending order, as obtainStyledAttributes needs: max (API 1), min (API 26).
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.max, android.R.attr.min});
        // The library takes its range from its own rsb_min and rsb_max attributes; this stub reads
        // android:max and android:min instead.
        max = a.getFloat(0, 100f);
        min = a.getFloat(1, 0f);
        a.recycle();
        left = min;
        right = max;
        float density = getResources().getDisplayMetrics().density;
        radius = 10f * density;
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(3f * density);
        activePaint.setColor(0xFFE91E63);
        activePaint.setStrokeWidth(3f * density);
    }

    /** Single-thumb mode with the thumb at the value. */
    public void setValue(float value) {
        // Here the call alone switches the bar to single-thumb mode; in the library the mode comes
        // from the rsb_mode attribute and setValue only moves the thumb.
        single = true;
        update(value, max, false);
    }

    /** Two-thumb mode with the thumbs at the values. */
    public void setValue(float leftValue, float rightValue) {
        single = false;
        update(leftValue, rightValue, false);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(radius, y, getWidth() - radius, y, linePaint);
        float from = single ? radius : xOf(left);
        float to = single ? xOf(left) : xOf(right);
        canvas.drawLine(from, y, to, y, activePaint);
        canvas.drawCircle(xOf(left), y, radius, activePaint);
        if (!single) {
            canvas.drawCircle(xOf(right), y, radius, activePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = min + (event.getX() - radius) / (getWidth() - 2 * radius) * (max - min);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = single || Math.abs(value - left) <= Math.abs(value - right);
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggingLeft);
                }
                drag(value);
                break;
            case MotionEvent.ACTION_MOVE:
                drag(value);
                break;
            case MotionEvent.ACTION_UP:
                drag(value);
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this, draggingLeft);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void drag(float value) {
        if (draggingLeft) {
            update(value, right, true);
        } else {
            update(left, Math.max(left, value), true);
        }
    }

    /** Keeps min <= left <= right <= max (left alone in single mode), redraws and reports. */
    private void update(float leftValue, float rightValue, boolean fromUser) {
        right = Math.max(min, Math.min(max, rightValue));
        left = Math.max(min, Math.min(single ? max : right, leftValue));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left, right, fromUser);
        }
    }

    private float xOf(float value) {
        return radius + (value - min) / (max - min) * (getWidth() - 2 * radius);
    }
}
