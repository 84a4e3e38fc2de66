/*
 * Shows a Fresco image fit-centred and draws it through one Matrix, applied in onDraw, which
 * pinch, drag and double tap change. Zoom is kept between 1x and 3x, and each change is followed
 * by keepInside, which shifts the content back so no gap shows at an edge. A confirmed single tap
 * is mapped back through the inverse matrix and then into the fit-centred image rectangle computed
 * from the size passed to update, which gives fractions of the image's width and height.
 */
package com.jalmelia.ljtq.ljweather.share.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalmelia.ljtq.ljweather.share.listener.OnPhotoTapListener;

/**
 * 大图页的带标签图片：居中完整显示，可双指缩放、缩放后拖动，双击复原。
 * 单击时把点击位置换算成图片宽高的比例 (0..1) 交给 OnPhotoTapListener。
 */
public class PhotoTagDraweeView extends SimpleDraweeView {
    private static final float MAX_SCALE = 3f;
    private final Matrix matrix = new Matrix();
    /**
     * Fed events only after setEnableScale(true); taps, double taps and drags always go through
     * gestureDetector.
     */
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private boolean enableScale;
    /**
     * The image's pixel size from update; it stays 0 until then, and imageRect then falls back to
     * the whole view.
     */
    private int imgWidth, imgHeight;
    private OnPhotoTapListener onPhotoTapListener;

    public PhotoTagDraweeView(Context context) {
        super(context);
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The matrix only ever gets uniform scales and translations, so MSCALE_X is the
                // total zoom.
                float scale = currentScale();
                // Clamps the step so the result stays within [1, 3]: at scale 2.5 a step of 1.5
                // becomes 3 / 2.5 = 1.2, and at scale 1 a step of 0.8 becomes 1.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onPhotoTapListener != null) {
                    float[] p = {e.getX(), e.getY()};
                    Matrix inverse = new Matrix();
                    // Undoes zoom and pan so the point is in unscaled view coordinates, the space
                    // imageRect is measured in.
                    matrix.invert(inverse);
                    inverse.mapPoints(p);
                    RectF rect = imageRect();
                    onPhotoTapListener.onPhotoTap(PhotoTagDraweeView.this,
                            (p[0] - rect.left) / rect.width(), (p[1] - rect.top) / rect.height());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Back to the identity matrix, that is, the fit-centred view at scale 1.
                matrix.reset();
                invalidate();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags pan only when zoomed in; the distances are the finger's movement reversed,
                // hence the negation.
                if (currentScale() > 1f) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    keepInside();
                }
                return true;
            }
        });
    }

    public void setEnableScale(boolean enableScale) {
        this.enableScale = enableScale;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    /**
     * 图片的像素宽高，用来算出图片在控件里的显示区域
     */
    public void update(int width, int height) {
        this.imgWidth = width;
        this.imgHeight = height;
        matrix.reset();
        invalidate();
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    //图片按比例居中时所占的区域；宽高未知时为整个控件
    private RectF imageRect() {
        float w = getWidth(), h = getHeight();
        if (imgWidth <= 0 || imgHeight <= 0) {
            return new RectF(0, 0, w, h);
        }
        // Fit-centre scale: a 2000x1000 image in a 1000x1000 view scales by 0.5 to 1000x500, so
        // top is 250 and bottom 750.
        float scale = Math.min(w / imgWidth, h / imgHeight);
        float dw = imgWidth * scale, dh = imgHeight * scale;
        return new RectF((w - dw) / 2, (h - dh) / 2, (w + dw) / 2, (h + dh) / 2);
    }

    //放大后不让控件边缘露出空白
    private void keepInside() {
        // Maps the view bounds through the matrix; at a scale of 1 or more the mapped rect covers
        // the view unless it has been panned off to one side.
        RectF r = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(r);
        // If the left edge has moved right of 0 it is pulled back by that much; otherwise, if the
        // right edge is inside the view, it is pushed out to the view edge. The same holds
        // vertically.
        float dx = r.left > 0 ? -r.left : (r.right < getWidth() ? getWidth() - r.right : 0);
        float dy = r.top > 0 ? -r.top : (r.bottom < getHeight() ? getHeight() - r.bottom : 0);
        matrix.postTranslate(dx, dy);
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the rest of the gesture coming
        // to this view.
        if (enableScale) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The matrix applies only to this draw; restoring the save count leaves the canvas as it
        // was for later drawing.
        int count = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }
}
