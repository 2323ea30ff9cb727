/*
 * Keeps one Matrix as the image transform. The scale detector post-scales it about the pinch
 * focus, and a one-finger move post-translates it by the distance since the last event. Each
 * change is pushed with setImageMatrix, which takes effect because the scale type is MATRIX.
 */
package com.valrirel.csgoguide;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that two fingers zoom (pinch) and one finger moves, both through the image matrix.
 */
public class ZoomableImageView extends ImageView {

	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private float lastX, lastY;

	public ZoomableImageView(Context context) {
		this(context, null);
	}

	public ZoomableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event goes to the detector first, so isInProgress already reflects this event when
		// the drag check runs.
		scaleDetector.onTouchEvent(event);
		// After a finger lifts, follow one that stays down.
		int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
		// Dragging is skipped while a pinch is running, so two fingers only scale.
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
			matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			setImageMatrix(matrix);
		}
		// The last position is updated on every event, including DOWN, so the first move measures
		// from where the finger landed. When pointer 0 lifts, pointer 1's position is taken
		// instead, so the next drag does not jump.
		lastX = event.getX(index);
		lastY = event.getY(index);
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}
}
