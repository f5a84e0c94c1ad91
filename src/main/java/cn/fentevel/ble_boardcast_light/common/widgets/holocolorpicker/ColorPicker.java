/*
 * Draws a rainbow ring with a draggable pointer and a two-half centre disc, and turns the
 * pointer's angle into a colour and a 0–100 progress. onSizeChanged builds the ring's shader, and
 * onDraw paints from mUnit, mColor and the centre settings. onTouchEvent drives moveTo, which
 * alone writes mUnit, mColor and mProgress and alone calls colorAt. The pointer angle and the
 * gradient both measure a turn clockwise from the top, so the reported colour matches the colour
 * under the pointer.
 */
package cn.fentevel.ble_boardcast_light.common.widgets.holocolorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.fentevel.ble_boardcast_light.common.utils.DensityUtil;

/**
 * A colour ring with a pointer. The ring runs clockwise from the top through red, magenta, blue,
 * cyan, green and yellow back to red; the pointer's place on it is both the colour and a progress
 * from 0 (top) to 100 (a full turn). A touch that starts on the ring starts a change, each move
 * reports the colour and progress, and lifting the finger ends the change and selects the colour.
 * Touches elsewhere pass on to the views below.
 */
public class ColorPicker extends View {
    /**
     * Seven stops with red at both ends, so the ring closes without a seam. colorAt splits a turn
     * into six equal segments between them, matching the evenly spaced stops of the SweepGradient
     * built from this array.
     */
    private static final int[] COLORS = {0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF, 0xFF00FF00,
            0xFFFFFF00, 0xFFFF0000};

    private final Paint mColorWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Not final because setmColorWheelThickness changes it; it widens both the drawn stroke and
     * the touch band in onTouchEvent.
     */
    private int mColorWheelThickness;
    private final int mPointerRadius;

    /** Pointer position as a fraction of a turn clockwise from the top, 0 to 1. */
    private float mUnit;
    /**
     * Starts as red, the colour at the top, so a first touch at the top reports no colour change.
     */
    private int mColor = COLORS[0];
    /**
     * Last reported progress, kept only so moveTo can report changes; it starts at 0, like mUnit.
     */
    private int mProgress;
    private int mOldCenterColor;
    private boolean mShowOldCenterColor = true;
    private boolean mShowNewCenterColor = true;
    /**
     * True from an accepted ACTION_DOWN until UP or CANCEL; moves are ignored while it is false.
     */
    private boolean mTracking;

    private OnColorChangedListener onColorChangedListener;
    private OnColorSelectedListener onColorSelectedListener;

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mColorWheelThickness = DensityUtil.dip2px(context, 6);
        mPointerRadius = DensityUtil.dip2px(context, 10);
        mColorWheelPaint.setStyle(Paint.Style.STROKE);
        mPointerPaint.setColor(Color.WHITE);
    }

    public int getColor() {
        return mColor;
    }

    public void setOldCenterColor(int color) {
        mOldCenterColor = color;
        invalidate();
    }

    public void setShowOldCenterColor(boolean show) {
        mShowOldCenterColor = show;
        invalidate();
    }

    public void setShowNewCenterColor(boolean show) {
        mShowNewCenterColor = show;
        invalidate();
    }

    /**
     * Ring thickness in px.
     */
    public void setmColorWheelThickness(int thickness) {
        mColorWheelThickness = thickness;
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        onColorChangedListener = listener;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        onColorSelectedListener = listener;
    }

    /**
     * Radius of the ring's centre line, inset by the pointer radius so the pointer disc stays
     * inside the view; a 200 px square with a 30 px pointer gives 70 px.
     */
    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - mPointerRadius;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on each size change because the gradient is centred on the view; the stops are
        // spread evenly because positions is null.
        SweepGradient gradient = new SweepGradient(w / 2f, h / 2f, COLORS, null);
        // A sweep gradient starts at 3 o'clock; turn it to start at the top like the pointer.
        Matrix matrix = new Matrix();
        matrix.setRotate(-90, w / 2f, h / 2f);
        gradient.setLocalMatrix(matrix);
        mColorWheelPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = radius();
        // A view too small to hold the pointer draws nothing.
        if (radius <= 0) {
            return;
        }
        mColorWheelPaint.setStrokeWidth(mColorWheelThickness);
        canvas.drawCircle(cx, cy, radius, mColorWheelPaint);

        // The centre disc is half the ring radius. drawArc angles run clockwise from 3 o'clock, so
        // the old colour starts at 6 o'clock and fills the left half and the new colour starts at
        // 12 o'clock and fills the right. Either one fills the whole disc when the other is
        // hidden.
        float centerRadius = radius / 2f;
        mRect.set(cx - centerRadius, cy - centerRadius, cx + centerRadius, cy + centerRadius);
        if (mShowOldCenterColor) {
            mCenterPaint.setColor(mOldCenterColor);
            canvas.drawArc(mRect, 90, mShowNewCenterColor ? 180 : 360, true, mCenterPaint);
        }
        if (mShowNewCenterColor) {
            mCenterPaint.setColor(mColor);
            canvas.drawArc(mRect, 270, mShowOldCenterColor ? 180 : 360, true, mCenterPaint);
        }

        // Inverse of moveTo: taking off a quarter turn puts unit 0 at the top, and with y pointing
        // down a growing angle moves clockwise; unit 0.25 gives angle 0, the right side.
        double angle = mUnit * 2 * Math.PI - Math.PI / 2;
        float px = cx + (float) (radius * Math.cos(angle));
        float py = cy + (float) (radius * Math.sin(angle));
        // A white disc with a 0.7-size disc of the current colour on top, leaving a white rim.
        canvas.drawCircle(px, py, mPointerRadius, mPointerPaint);
        // mCenterPaint is shared with the centre halves, so its colour is set again here.
        mCenterPaint.setColor(mColor);
        canvas.drawCircle(px, py, mPointerRadius * 0.7f, mCenterPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates relative to the view centre, as moveTo expects.
        float x = event.getX() - getWidth() / 2f;
        float y = event.getY() - getHeight() / 2f;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float distance = (float) Math.hypot(x, y);
                // A band on both sides of the ring's centre line; with the default 6 dp ring and
                // 10 dp pointer, a down within 13 dp of the line is accepted.
                float reach = mColorWheelThickness / 2f + mPointerRadius;
                if (Math.abs(distance - radius()) > reach) {
                    // Declining the down means this view gets no more events from that gesture, so
                    // it goes to the views below.
                    return false;
                }
                mTracking = true;
                disallowParentIntercept(true);
                if (onColorSelectedListener != null) {
                    onColorSelectedListener.onStartChange();
                }
                // onStartChange always comes before the first colour report from moveTo.
                moveTo(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mTracking) {
                    moveTo(x, y);
                }
                return mTracking;
            case MotionEvent.ACTION_UP:
            // A cancel ends the change the same way a lift does, and it also reports the colour as
            // selected.
            case MotionEvent.ACTION_CANCEL:
                if (!mTracking) {
                    return false;
                }
                mTracking = false;
                disallowParentIntercept(false);
                if (onColorSelectedListener != null) {
                    onColorSelectedListener.onStopChange();
                    onColorSelectedListener.onColorSelected(mColor);
                }
                return true;
            default:
                // Any other action, including pointer-down values that carry a pointer index, is
                // claimed only while a drag is in progress.
                return mTracking;
        }
    }

    /**
     * Keeps a scrolling parent from taking over the drag.
     */
    private void disallowParentIntercept(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * Puts the pointer at the angle of the touch and reports a changed colour or progress.
     */
    private void moveTo(float x, float y) {
        // atan2 returns (-π, π]. Adding a quarter turn makes the top 0, and negative results (the
        // upper-left quarter) wrap by a full turn, so the unit stays in [0, 1). A touch on the
        // right gives atan2 0, angle π/2 and unit 0.25.
        double angle = Math.atan2(y, x) + Math.PI / 2;
        if (angle < 0) {
            angle += 2 * Math.PI;
        }
        mUnit = (float) (angle / (2 * Math.PI));
        int color = colorAt(mUnit);
        // Rounds to 0–100; a unit of 0.995 or more, just left of the top, gives 100.
        int progress = Math.round(mUnit * 100);
        boolean colorChanged = color != mColor;
        boolean progressChanged = progress != mProgress;
        mColor = color;
        mProgress = progress;
        invalidate();
        // Colour is reported before progress, and each only when it differs from the last value.
        if (onColorChangedListener != null) {
            if (colorChanged) {
                onColorChangedListener.onColorChanged(color);
            }
            if (progressChanged) {
                onColorChangedListener.onProgressChange(progress);
            }
        }
    }

    /**
     * The ring colour at a fraction of a turn, blended between the two nearest colour stops.
     */
    private static int colorAt(float unit) {
        // These guards keep i + 1 inside the array.
        if (unit <= 0) {
            return COLORS[0];
        }
        if (unit >= 1) {
            return COLORS[COLORS.length - 1];
        }
        // For unit 0.25, p is 1.5, i is 1 and the fraction is 0.5, halfway from magenta to blue:
        // red rounds 127.5 to 128, green is 0 and blue is 255.
        float p = unit * (COLORS.length - 1);
        int i = (int) p;
        p -= i;
        int c0 = COLORS[i];
        int c1 = COLORS[i + 1];
        return Color.argb(255,
                Math.round(Color.red(c0) + p * (Color.red(c1) - Color.red(c0))),
                Math.round(Color.green(c0) + p * (Color.green(c1) - Color.green(c0))),
                Math.round(Color.blue(c0) + p * (Color.blue(c1) - Color.blue(c0))));
    }

    public interface OnColorChangedListener {
        void onColorChanged(int color);

        void onProgressChange(int progress);
    }

    public interface OnColorSelectedListener {
        void onStartChange();

        void onStopChange();

        void onColorSelected(int color);
    }
}
