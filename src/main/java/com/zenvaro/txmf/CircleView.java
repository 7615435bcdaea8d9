/*
 * Draws a translucent disc holding blue water whose surface height is the level from
 * setmWaterLevel, clamped to 0..1, and whose surface is one sine wavelength across the circle.
 * After startWave, a runnable that posts itself again advances the wave phase every 30 ms and
 * invalidates, so onDraw repaints the moving wave. Detaching removes the runnable and clears the
 * flag, so a later startWave can start it again.
 */
package com.zenvaro.txmf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形水波进度：圆内的水位是进度（0 到 1），水面是一条移动的波浪
 */
public class CircleView extends View {
    private static final int WAVE_FRAME_MS = 30;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint waterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circlePath = new Path();
    private final Path wavePath = new Path();
    private float mWaterLevel;
    //波浪的相位，一个波长为 1
    private float wavePhase;
    /**
     * Guards startWave: a second post would run two chains and advance the phase twice per frame.
     */
    private boolean waving;

    private final Runnable waveStep = new Runnable() {
        @Override
        public void run() {
            // A step of 0.05 turns one full wavelength in 20 frames, about 600 ms at 30 ms each;
            // the modulo keeps the phase in [0, 1).
            wavePhase = (wavePhase + 0.05f) % 1f;
            invalidate();
            postDelayed(this, WAVE_FRAME_MS);
        }
    };

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setColor(0x66FFFFFF);
        waterPaint.setColor(0xFF29B6F6);
    }

    public void startWave() {
        if (waving) return;
        waving = true;
        post(waveStep);
    }

    public void setmWaterLevel(float level) {
        mWaterLevel = Math.max(0f, Math.min(1f, level));
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(waveStep);
        waving = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        // Level 0 puts the surface at the circle's bottom and 1 at its top; e.g. radius 100, cy
        // 100, level 0.25 gives 100 + 100 - 50 = 150.
        float surface = cy + radius - 2 * radius * mWaterLevel;
        float amplitude = radius / 10;
        wavePath.reset();
        wavePath.moveTo(cx - radius, cy + radius);
        for (float x = -radius; x <= radius; x += 2) {
            // (x + radius) / (2 * radius) runs from 0 to 1 across the diameter, so exactly one
            // wavelength spans the circle, shifted sideways by the phase.
            double angle = 2 * Math.PI * ((x + radius) / (2 * radius) + wavePhase);
            wavePath.lineTo(cx + x, surface + amplitude * (float) Math.sin(angle));
        }
        wavePath.lineTo(cx + radius, cy + radius);
        wavePath.close();
        circlePath.reset();
        circlePath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        // The clip keeps water out of the square's corners; save and restore drop the clip again
        // after drawing.
        canvas.clipPath(circlePath);
        canvas.drawPath(wavePath, waterPaint);
        canvas.restore();
    }
}
