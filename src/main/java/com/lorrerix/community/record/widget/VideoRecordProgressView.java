/*
 * Draws a circular record button and reports its press lifecycle. The view is measured as a fixed
 * 120dp square; at rest it draws a small white disc inside a ring of the line colour, and while
 * pressed a large disc with an arc in the primary colour whose sweep is currentProgress as a share
 * of maxProgress. Touch down, up and cancel each set the draw state, request a redraw and notify
 * the ProgressStateListener. Progress values are set from outside, and isInRange compares the
 * current value against the min and max bounds.
 */
package com.lorrerix.community.record.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorrerix.community.R;
import com.welnovia.utils.ResourceUtils;
import com.welnovia.utils.DensityUtils;

public class VideoRecordProgressView extends View {
    private static final String TAG = "VideoRecordProgressView";
    private static final int STATE_IDLE = 0;
    private static final int STATE_PRESSED = 1;
    private static final int STATE_FINISHED = 2;

    private Paint paint;
    /**
     * Used both as the measured size and as the pressed disc's full width.
     */
    private int diameter;
    private int strokeWidth;
    private int padding;
    private boolean active;


    private double maxProgress;
    private double minProgress;
    private double currentProgress;

    private RectF arcBounds;
    private int state = STATE_IDLE;
    private ProgressStateListener listener;

    public VideoRecordProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public VideoRecordProgressView(Context context) {
        this(context, null);
    }

    public VideoRecordProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Defaults give a 0 to 100 scale starting empty.
        maxProgress = 100;
        minProgress = 0;
        currentProgress = 0;
        state =STATE_IDLE;

        diameter = DensityUtils.dp2px(getContext(), 120.0F);
        strokeWidth = DensityUtils.dp2px(getContext(), 5.0F);
        padding = DensityUtils.dp2px(getContext(), 10.0F);

        // Inset by half the stroke so the stroke stays inside the square; integer division means a
        // 15px stroke gives a 7px inset, so bounds 7 to 353 for a 360px diameter.
        arcBounds = new RectF(strokeWidth / 2, strokeWidth / 2, diameter - strokeWidth / 2, diameter - strokeWidth / 2);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reset to FILL on each draw because the pressed branch leaves the paint in STROKE style.
        paint.setStyle(Paint.Style.FILL);
        int width = getWidth();
        int height = getHeight();

        switch (state) {
            case STATE_IDLE:
                paint.setColor(ResourceUtils.getColor(getContext(), R.color.default_line_color));
                float x = width/2;
                float y = height/2;
                // Example with a 360px diameter and 30px padding: the outer disc has radius 120
                // and the white disc radius 90, leaving a 30px ring.
                canvas.drawCircle(x, y, diameter/4 + padding, paint);

                paint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, diameter/4, paint);

                break;

            case STATE_PRESSED:
                paint.setColor(ResourceUtils.getColor(getContext(), R.color.default_line_color));
                // The pressed disc has radius diameter/2 and so fills the whole view.
                canvas.drawCircle(width/2, height/2, diameter/2, paint);

                paint.setColor(ResourceUtils.getColor(getContext(), R.color.colorPrimary));
                paint.setStyle(Paint.Style.STROKE);
                // -90 starts the arc at twelve o'clock and a positive sweep runs clockwise.
                canvas.drawArc(arcBounds, -90, sweepAngle(), false, paint);

                break;
        }

    }

    private int sweepAngle() {
        // Example: current 30 with max 120 gives 30*360/120 = 90 degrees, a quarter circle.
        return (int) (currentProgress * 360.0 / maxProgress);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's specs are overridden, so the view always measures as a square of the
        // diameter.
        int size = MeasureSpec.makeMeasureSpec(diameter, MeasureSpec.EXACTLY);
        setMeasuredDimension(size, size);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true claims the gesture, so the matching UP or CANCEL is delivered to
                // this view.
                state = STATE_PRESSED;
                invalidate();
                if (listener != null) {
                    listener.onPressStart();
                }
                return true;
            case MotionEvent.ACTION_UP:
                state = STATE_IDLE;
                invalidate();
                if (listener != null) {
                    listener.onPressEnd();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves fall through to default handling and do not change state or notify the
                // listener.
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_CANCEL:
                // Looks the same as release but reports onPressCancel, so callers can tell an
                // aborted press from a finished one.
                state = STATE_IDLE;
                invalidate();
                if (listener != null) {
                    listener.onPressCancel();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public double getIndicationMaxProgress() {
        return maxProgress;
    }

    public void setIndicationMaxProgress(double maxProgress) {
        this.maxProgress = maxProgress;
    }

    public double getIndicationMinProgress() {
        return minProgress;
    }

    public void setIndicationMinProgress(double minProgress) {
        this.minProgress = minProgress;
    }

    public double getIndicationCurrentProgress() {
        return currentProgress;
    }

    public void setIndicationCurrentProgress(double currentProgress) {
        this.currentProgress = currentProgress;
        // Only this setter redraws; changes to min or max show on the next redraw.
        invalidate();
    }

    public boolean isInRange() {
        // Both ends are inclusive: with min 30 and max 100, values 30 and 100 are in range and
        // 29.9 is not.
        return currentProgress >= minProgress && currentProgress <= maxProgress;
    }

    public void setOnProgressStateListener(ProgressStateListener listener) {
        this.listener = listener;
    }

    public interface ProgressStateListener {
        void onPressStart();

        void onPressEnd();

        void onPressCancel();
    }
}
