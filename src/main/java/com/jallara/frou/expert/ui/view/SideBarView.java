/*
 * Vertical letter index bar. onDraw splits the height into equal rows, one per label, and draws
 * each label centred in its row. onTouchEvent maps the finger's Y to a row index and reports to
 * the listener on press, on moving into another row, and on release or cancel. The current field
 * remembers the last reported row during a gesture.
 */
package com.jallara.frou.expert.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引栏: 竖排 A-Z 和 #, 按下, 滑动, 抬起时把手指所在的字母告诉监听器
 */
public class SideBarView extends View {
    /**
     * There are 27 labels, and the order here is the row order, from top to bottom.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LetterSelectListener listener;
    /**
     * A value of -1 means no finger is down; during a gesture it holds the row last reported.
     */
    private int current = -1;

    public SideBarView(Context context) {
        this(context, null);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnLetterSelectListen(LetterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each label gets one 27th of the height; at a height of 540 px a row is 20 px.
        float itemHeight = (float) getHeight() / LETTERS.length;
        // This offset moves the baseline so that each glyph is centred vertically on its row's
        // middle.
        float offset = -(paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * i + itemHeight / 2 + offset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, at a height of 540 px a touch at y = 105 gives 105 / 540 * 27 = 5.25, which
        // becomes row 5, "F".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // A finger dragged above the top or below the bottom is clamped to "A" or "#", so the
        // array index is always valid.
        index = Math.max(0, Math.min(index, LETTERS.length - 1));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                current = index;
                if (listener != null) {
                    listener.onLetterSelected(LETTERS[index]);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves within one row report nothing; only entering another row calls
                // onLetterChanged.
                if (index != current) {
                    current = index;
                    if (listener != null) {
                        listener.onLetterChanged(LETTERS[index]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            // A cancel is handled like a lift and also reports the letter under the finger's last
            // position.
            case MotionEvent.ACTION_CANCEL:
                current = -1;
                if (listener != null) {
                    listener.onLetterReleased(LETTERS[index]);
                }
                break;
        }
        // Returning true for every event keeps the whole gesture on this view, so its move and up
        // events arrive here.
        return true;
    }

    /**
     * The listener gets onLetterSelected on press, onLetterChanged on each row change while
     * moving, and onLetterReleased on lift or cancel.
     */
    public interface LetterSelectListener {
        void onLetterSelected(String letter);

        void onLetterChanged(String letter);

        void onLetterReleased(String letter);
    }
}
