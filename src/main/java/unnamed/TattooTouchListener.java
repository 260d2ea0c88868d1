/*
 * Tracks one- and two-finger gestures on an ImageView's picture. Each gesture saves the image
 * matrix at its start, and each move rebuilds the matrix from that saved copy plus the total
 * change so far, so rounding errors never add up. One finger translates the picture. A second
 * finger takes a new snapshot and then scales and rotates about the midpoint fixed at that moment.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves the picture of the touched ImageView through its image matrix: one finger drags it, two
 * fingers zoom and rotate it about the point between them.
 */
public class TattooTouchListener implements View.OnTouchListener {
    /**
     * The image matrix as it was when the current gesture, or its two-finger part, began.
     */
    private final Matrix start = new Matrix();
    private final PointF down = new PointF();
    private final PointF mid = new PointF();
    private float startDistance, startAngle;
    private boolean twoFingers;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The picture stays where the layout put it: from here on the matrix places it.
                start.set(view.getImageMatrix());
                // MATRIX scale type is needed for setImageMatrix to take effect.
                view.setScaleType(ImageView.ScaleType.MATRIX);
                view.setImageMatrix(start);
                down.set(event.getX(), event.getY());
                twoFingers = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The snapshot is taken again when the second finger lands, so the zoom starts
                // from wherever the one-finger drag left the picture.
                start.set(view.getImageMatrix());
                startDistance = distance(event);
                startAngle = angle(event);
                // The midpoint is fixed when the second finger lands, so the picture turns and
                // zooms around that point even if both fingers move.
                mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                twoFingers = true;
                break;
            case MotionEvent.ACTION_MOVE:
                Matrix matrix = new Matrix(start);
                if (!twoFingers) {
                    matrix.postTranslate(event.getX() - down.x, event.getY() - down.y);
                } else if (event.getPointerCount() > 1) {
                    // The zoom factor is the current finger distance over the starting one. For
                    // example, fingers going from 100 to 200 pixels apart double the size about
                    // mid.
                    float scale = distance(event) / startDistance;
                    matrix.postScale(scale, scale, mid.x, mid.y);
                    matrix.postRotate(angle(event) - startAngle, mid.x, mid.y);
                } else {
                    // After one of two fingers lifts, twoFingers stays true and moves change
                    // nothing until the next first-finger down.
                    break;
                }
                view.setImageMatrix(matrix);
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        // This is the angle in degrees of the line from finger 0 to finger 1; the change in it
        // since the second finger landed is the rotation applied.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
