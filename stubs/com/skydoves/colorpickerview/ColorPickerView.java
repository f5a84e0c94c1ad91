/*
 * Stand-in for the ColorPickerView library (the served 2.x has another API): a colour wheel,
 * hue around the circle and saturation from the centre (white) out to the rim. A touch moves the
 * selector to the finger and reports the colour there; the first layout places it at the centre
 * and reports that colour once.
 */
package com.skydoves.colorpickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.RED};

    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorListener colorListener;
    /**
     * When set, a colour is reported only as the finger lifts; else on every touch event too.
     */
    private boolean actionUp;
    private float selectorX;
    private float selectorY;
    private boolean placed;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        selectorPaint.setColor(Color.DKGRAY);
    }

    public void setColorListener(ColorListener colorListener) {
        this.colorListener = colorListener;
    }

    public void setACTON_UP(boolean actionUp) {
        this.actionUp = actionUp;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cx = w / 2f;
        float cy = h / 2f;
        huePaint.setShader(new SweepGradient(cx, cy, HUES, null));
        whitePaint.setShader(new RadialGradient(cx, cy, Math.max(radius(), 1f), Color.WHITE,
                Color.TRANSPARENT, Shader.TileMode.CLAMP));
        if (!placed && w > 0 && h > 0) {
            placed = true;
            selectorX = cx;
            selectorY = cy;
            report();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius(), huePaint);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius(), whitePaint);
        canvas.drawCircle(selectorX, selectorY, selectorPaint.getStrokeWidth() * 3, selectorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        // A finger outside the wheel puts the selector on the rim in its direction.
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float distance = (float) Math.hypot(dx, dy);
        float scale = distance > radius() ? radius() / distance : 1f;
        selectorX = getWidth() / 2f + dx * scale;
        selectorY = getHeight() / 2f + dy * scale;
        invalidate();
        if (!actionUp || action == MotionEvent.ACTION_UP) {
            report();
        }
        return true;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    /**
     * The colour the wheel shows under the selector: hue from the angle clockwise from the right,
     * saturation from the distance to the centre.
     */
    private int selectedColor() {
        float dx = selectorX - getWidth() / 2f;
        float dy = selectorY - getHeight() / 2f;
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (hue < 0) {
            hue += 360f;
        }
        float saturation = Math.min((float) Math.hypot(dx, dy) / radius(), 1f);
        return Color.HSVToColor(new float[]{hue, saturation, 1f});
    }

    private void report() {
        if (colorListener != null) {
            colorListener.onColorSelected(selectedColor());
        }
    }
}
