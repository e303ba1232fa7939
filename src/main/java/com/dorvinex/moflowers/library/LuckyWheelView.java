/*
 * Draws a wheel of coloured, labelled slices with a fixed pointer at the top, and spins it to a
 * chosen slice. The wheel's whole state is one clockwise angle, wheelAngle. onDraw rotates the
 * canvas by that angle before drawing the slices. startLuckyWheelWithTargetIndex animates the
 * angle from its current value to one that puts the target slice under the pointer, then reduces
 * it modulo 360 and calls the listener. Call setData before spinning: while the item list is empty
 * nothing is drawn and spins are ignored.
 */
package com.dorvinex.moflowers.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * The spin wheel of the spin game: one coloured slice per item with its text, and a fixed pointer
 * at the top. Slice 0 starts centred under the pointer and the slices follow clockwise.
 */
public class LuckyWheelView extends View {

    private static final long SPIN_DURATION_MS = 4000;

    /**
     * The paints, the rect and the path are kept in fields and reused by every onDraw call instead
     * of being built each frame.
     */
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF wheelRect = new RectF();
    private final Path pointerPath = new Path();

    private List<LuckyItem> items = new ArrayList<>();
    /**
     * Number of full turns added to each spin before the final offset. setRound only affects spins
     * started after the call.
     */
    private int round = 5;
    /** Clockwise turn of the wheel in degrees. */
    private float wheelAngle;
    /**
     * Stays set for the length of one animation, so a second start call cannot run a competing
     * animator on the same angle.
     */
    private boolean spinning;
    private LuckyRoundItemSelectedListener listener;

    public interface LuckyRoundItemSelectedListener {
        /**
         * Receives the chosen slice as a 1-based number, index + 1.
         */
        void LuckyRoundItemSelected(int index);
    }

    public LuckyWheelView(Context context) {
        this(context, null);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slicePaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        pointerPaint.setColor(Color.DKGRAY);
        pointerPaint.setStyle(Paint.Style.FILL);
    }

    public void setData(List<LuckyItem> items) {
        // Keeps the given list itself, so later changes to it show on the next redraw.
        this.items = items;
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Spins the wheel for the set number of full turns and stops with items[index] under the
     * pointer, then reports index + 1. Ignored while a spin is running.
     */
    public void startLuckyWheelWithTargetIndex(final int index) {
        if (spinning || items.isEmpty()) {
            return;
        }
        spinning = true;
        float sweep = 360f / items.size();
        // After a finished spin this is already in [0, 360), because onAnimationEnd reduces the
        // angle.
        float start = wheelAngle % 360f;
        // Slice i is drawn centred i * sweep clockwise from the top, so turning by 360 - index *
        // sweep brings slice index back under the pointer. The double modulo keeps the result in
        // [0, 360) even when index * sweep exceeds 360. Example: 8 items give a sweep of 45, and
        // index 2 gives a stop of 270.
        float stop = ((360f - index * sweep) % 360f + 360f) % 360f;
        // With round 5, the example spins to 1800 + 270 = 2070 degrees.
        float end = round * 360f + stop;
        // Only reached when round is 0 or less. Adding a full turn keeps the wheel moving forward
        // instead of backward or standing still.
        if (end <= start) {
            end += 360f;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(SPIN_DURATION_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                wheelAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reducing the angle to [0, 360) leaves the picture unchanged and keeps start
                // small for the next spin.
                wheelAngle = wheelAngle % 360f;
                spinning = false;
                invalidate();
                if (listener != null) {
                    listener.LuckyRoundItemSelected(index + 1);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Squares the view on its smaller side. A side measured as 0 is replaced by the other, so
        // width 600 and height 0 give 600 by 600.
        int size = width == 0 ? height : (height == 0 ? width : Math.min(width, height));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = items.size();
        if (count == 0) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // Example: a 600 px content square gives a 50 px pointer and a 275 px radius, leaving half
        // a pointer height above the rim.
        float pointerHeight = size / 12f;
        float radius = size / 2f - pointerHeight / 2f;
        wheelRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / count;
        textPaint.setTextSize(radius / 7f);

        canvas.save();
        canvas.rotate(wheelAngle, cx, cy);
        for (int i = 0; i < count; i++) {
            LuckyItem item = items.get(i);
            // An angle of -90 points straight up, so slice 0 is centred under the pointer before
            // rotation.
            float center = -90f + i * sweep;
            slicePaint.setColor(item.color);
            canvas.drawArc(wheelRect, center - sweep / 2f, sweep, true, slicePaint);
            if (item.text != null) {
                canvas.save();
                // Turning by center + 90 makes the slice's mid-line point up, so the text is drawn
                // upright along it. It sits 72% of the radius out from the centre and is centred
                // by the text paint's alignment.
                canvas.rotate(center + 90f, cx, cy);
                canvas.drawText(item.text, cx, cy - radius * 0.72f, textPaint);
                canvas.restore();
            }
        }
        // Restoring before drawing the pointer keeps the pointer out of the wheel's rotation, so
        // it stays fixed at the top.
        canvas.restore();

        // top is the upper edge of the content square. The rim lies half a pointer height below
        // it, so the tip at 1.5 pointer heights reaches one pointer height inside the rim.
        float top = cy - radius - pointerHeight / 2f;
        float halfWidth = pointerHeight / 2f;
        pointerPath.reset();
        pointerPath.moveTo(cx - halfWidth, top);
        pointerPath.lineTo(cx + halfWidth, top);
        pointerPath.lineTo(cx, top + pointerHeight * 1.5f);
        pointerPath.close();
        canvas.drawPath(pointerPath, pointerPaint);
    }
}
