/*
 * Clips the image view's drawing to the circle inscribed in its bounds, so any drawable shows
 * round.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

//圆形头像：内容按视图的内切圆裁剪
public class XCRoundImageView extends AppCompatImageView {
    private final Path path = new Path();

    public XCRoundImageView(@NonNull Context context) {
        super(context);
    }

    public XCRoundImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // The radius is half the shorter side: a 200×120 view gets a circle of radius 60 centred
        // at (100, 60).
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Save and restore confine the clip to this view's own drawing.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
