/*
 * Shows a picture that can be zoomed and panned. The drawn transform is baseMatrix, which fits and
 * centres the drawable in the view, followed by zoomMatrix, which holds the user's zoom and drag.
 * Both detectors see every touch and change only zoomMatrix; applyMatrix then combines the two
 * into drawMatrix for the ImageView. A new drawable or a new frame rebuilds baseMatrix and resets
 * the zoom.
 */
package com.selrolin.tea.phone.util.feijinview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView whose picture fits the view and can be zoomed (pinch, or double tap for 2x) up to
 * 3x and dragged while zoomed. Clicks and long clicks still reach the view's listeners.
 */
public class PhotoView extends ImageView {

    private static final float MAX_ZOOM = 3f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch buffer for getZoom, reused so that reading the scale allocates nothing.
     */
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With MATRIX, ImageView draws through setImageMatrix; any other scale type would ignore
        // these matrices.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float zoom = getZoom();
                // Clamps the new zoom, then scales by the ratio to it. For example, at zoom 2.5 a
                // factor of 1.5 gives 3.75, which is clamped to 3, so the step is 3 / 2.5 = 1.2
                // about the pinch focus.
                float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                zoomMatrix.postScale(target / zoom, target / zoom, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At fit size, returning false leaves the drag to the parent, for example for
                // paging.
                if (getZoom() <= 1f) {
                    return false;
                }
                // While zoomed, a drag moves the picture instead of paging.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The detector's distances are the old position minus the new one, hence the
                // negation, so the picture follows the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above fit goes straight back to fit. At fit, the picture is scaled 2x
                // around the tap point, which stays under the finger.
                if (getZoom() > 1f) {
                    zoomMatrix.reset();
                } else {
                    zoomMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture needs a new fit and drops the old zoom.
        updateBaseMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Runs on each layout pass, changed or not, so the fit always uses the current size; any
        // zoom is reset at that point too.
        updateBaseMatrix();
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // super still runs so that click and long-click listeners fire. Returning true keeps the
        // gesture's later events coming even when no listener is set.
        super.onTouchEvent(event);
        return true;
    }

    /**
     * Fits the picture into the view, centred, and drops any zoom.
     */
    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        // ImageView's constructor sets an XML src before this class's fields exist.
        if (baseMatrix == null || drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        zoomMatrix.reset();
        applyMatrix();
    }

    private float getZoom() {
        zoomMatrix.getValues(values);
        // Every scale applied here is uniform and translations leave this entry alone, so the X
        // scale alone gives the zoom; 1 means fit size.
        return values[Matrix.MSCALE_X];
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies the zoom after the fit, so zoom and drag work in view coordinates,
        // which match the touch points the detectors report.
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }
}
