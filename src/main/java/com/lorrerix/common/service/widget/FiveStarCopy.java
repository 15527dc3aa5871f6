/*
 * Draws five outlined yellow stars in a row on its canvas. Each star comes from getCompletePath,
 * centred on the origin. onDraw moves the canvas origin to each star centre in turn and tilts the
 * canvas so one tip points up. It undoes the tilt before each step sideways, so the steps run
 * straight across.
 */
package com.lorrerix.common.service.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class FiveStarCopy extends View {


    public FiveStarCopy(Context context) {
        super(context);
        initView(context);
    }

    public FiveStarCopy(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FiveStarCopy(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int startX = getWidth() / 2;
        int offset = getWidth() / 2 / 5;

        float sin18 = sin(18);
        float sin126 = sin(126);


        // Fully opaque yellow in ARGB. With STROKE style, only the outline of each closed path is
        // painted, 5 px wide.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xFFFFFF00);

        paint.setStrokeWidth(5);

        // Tilting by -18 degrees moves the tip at 288 degrees to 270. Because the y axis grows
        // downward, that tip points straight up. The translate after it is measured along the
        // tilted axes.
        canvas.rotate(-18);
        canvas.translate(50,130);

        Path p = getCompletePath(100, 50);

        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(p, paint);

        // Turning back by 18 degrees before moving makes the 200 px shift horizontal. With an
        // outer radius of 100, neighbouring stars just touch.
        canvas.rotate(18);
        canvas.translate(200,0);

        canvas.rotate(-18);
        Path p1 = getCompletePath(100, 50);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(p1, paint);


        canvas.rotate(18);
        canvas.translate(200,0);

        canvas.rotate(-18);
        Path p2 = getCompletePath(100, 50);

        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(p2, paint);


        canvas.rotate(18);
        canvas.translate(200,0);

        canvas.rotate(-18);
        Path p3 = getCompletePath(100, 50);

        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(p3, paint);



        canvas.rotate(18);
        canvas.translate(200,0);

        canvas.rotate(-18);
        Path p4 = getCompletePath(100, 50);

        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(p4, paint);

    }

    /**
     * Converts degrees to radians. For example, cos(180) gives -1, so a point at 180 degrees with
     * radius 50 lands at (-50, 0).
     */
    private float cos(int angle) {
        return (float) Math.cos(angle * Math.PI / 180);
    }

    private float sin(int angle) {
        return (float) Math.sin(angle * Math.PI / 180);
    }

    private Path getHalfPath(float r, float r2) {
        Path path = new Path();
        path.moveTo(r * cos(288), r * sin(288));
        path.lineTo(r2 * cos(360 - 252), r2 * sin(360 - 252));
        path.lineTo(r * cos(360 - 216), r * sin(360 - 216));
        path.lineTo(r2 * cos(180), r2 * sin(180));
        path.lineTo(r * cos(216), r * sin(216));
        path.lineTo(r2 * cos(252), r2 * sin(252));
        path.close();
        return path;
    }



    /**
     * Builds ten vertices 36 degrees apart around the origin. Even multiples of 36 sit on radius r
     * and form the tips; odd multiples sit on r2 and form the inner corners. close() joins the
     * vertex at 324 degrees back to (r, 0). With r=100 and r2=50, the tips lie 100 px out and the
     * inner corners 50 px out.
     */
    private Path getCompletePath(float r, float r2) {
        Path path = new Path();
        path.moveTo(r * cos(0), r * sin(0));
        path.moveTo(r * cos(0), r * sin(0));
        path.lineTo(r2 * cos(36), r2 * sin(36));
        path.lineTo(r * cos(72), r * sin(72));
        path.lineTo(r2 * cos(108), r2 * sin(108));
        path.lineTo(r * cos(144), r * sin(144));
        path.lineTo(r2 * cos(180), r2 * sin(180));
        path.lineTo(r * cos(216), r * sin(216));
        path.lineTo(r2 * cos(252), r2 * sin(252));
        path.lineTo(r * cos(288), r * sin(288));
        path.lineTo(r2 * cos(324), r2 * sin(324));
        path.close();
        return path;
    }

    private void initView(Context context) {

    }
}
