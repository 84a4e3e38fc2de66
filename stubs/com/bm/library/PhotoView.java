// Stand-in for com.bm.library.PhotoView (not served by Maven Central).
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView that, once enabled, zooms its image with a two-finger pinch (1x to 4x). */
public class PhotoView extends AppCompatImageView {
    private ScaleGestureDetector detector;
    private final Matrix matrix = new Matrix();
    private float scale = 1f;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns pinch zoom on. */
    public void enable() {
        // Only pinch zoom is handled here. The library's PhotoView also zooms on a double tap and
        // lets a zoomed image be dragged.
        detector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float factor = Math.max(1f, Math.min(4f, scale * d.getScaleFactor())) / scale;
                if (scale == 1f) {
                    matrix.set(getImageMatrix());
                }
                scale *= factor;
                matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (detector != null) {
            detector.onTouchEvent(event);
            if (detector.isInProgress() || event.getPointerCount() > 1) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
