/*
 * Progress bar view. setProgress stores the value, capped at 100, and invalidates the view. onDraw
 * then paints a grey track inside the padding, a blue fill from the left, and the value as "N%"
 * centred in the bar.
 */
package com.jallara.frou.expert.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下载进度按钮: 按进度从左到右填充, 中间显示百分比
 */
public class ProgressToggleButton extends View {
    /**
     * Until setProgress is called the view draws an empty track labelled "0%".
     */
    private int progress = 0;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ProgressToggleButton(Context context) {
        this(context, null);
    }

    public ProgressToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text size is 12 sp in pixels, so it follows the user's font scale.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 设置进度 0-100, 超过100按100显示
     */
    public void setProgress(int progress) {
        // For example, 130 is stored as 100, so the fill never goes past the right edge.
        this.progress = Math.min(progress, 100);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        // One paint draws both rectangles, so its colour is set before each draw.
        barPaint.setColor(Color.parseColor("#cccccc"));
        canvas.drawRect(rect, barPaint);
        barPaint.setColor(Color.parseColor("#6bb0f7"));
        // The fill width is rect.width() times progress over 100, computed in float; for a 200 px
        // bar at 45 that gives 90 px.
        canvas.drawRect(rect.left, rect.top, rect.left + rect.width() * progress / 100, rect.bottom, barPaint);
        // Ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down and centres the glyphs on the bar's middle.
        float y = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + "%", rect.centerX(), y, textPaint);
    }
}
