/*
 * Draws a draggable sticker frame. A 160 dp box holds the content, a border and two corner
 * controls. Touches on the sticker body move it with the finger once they pass the touch slop; a
 * touch that never passes it counts as a click. The rotate handle has its own touch listener,
 * which scales and rotates the whole sticker around its centre. Subclasses supply the content
 * through setMainView. The StickerActionListener hears about every touch-down so the screen can
 * hide the controls of all stickers.
 */
package torlerio.phototattoos.TextStickerDemo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A sticker that the finger drags, with its control items: a border, a delete control that
 * removes the sticker from its parent, and a handle that scales and rotates it about its centre.
 * Any touch tells the StickerActionListener; a tap without a drag also runs the OnClickListener.
 */
public class DemoStickerView extends FrameLayout {

    public interface StickerActionListener {
        /** The sticker was touched: the screen hides the controls of every sticker. */
        void onHideControls();
    }

    private final StickerActionListener listener;
    private final View border;
    private final ImageView deleteControl, scaleControl;
    /**
     * The distance in pixels the finger must travel before a touch counts as a drag rather than a
     * tap.
     */
    private final int touchSlop;
    /**
     * The finger's raw screen position and the sticker's own x and y at touch-down; every move is
     * measured from these.
     */
    private float downX, downY, startX, startY;
    private boolean dragged;

    public DemoStickerView(Context context, StickerActionListener listener) {
        super(context);
        this.listener = listener;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A 160 dp square, centred in its parent until the first drag sets x and y.
        setLayoutParams(new FrameLayout.LayoutParams(dp(160), dp(160), Gravity.CENTER));
        border = new View(context);
        GradientDrawable line = new GradientDrawable();
        line.setStroke(dp(2), Color.WHITE);
        border.setBackground(line);
        // The border goes in first, and setMainView later inserts the content at index 0. The
        // children then run content, border, delete control, handle, and later children draw on
        // top.
        addView(border, contentParams());
        deleteControl = addControl(android.R.drawable.ic_delete, Gravity.TOP | Gravity.START);
        deleteControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(DemoStickerView.this);
            }
        });
        scaleControl = addControl(android.R.drawable.ic_menu_rotate, Gravity.BOTTOM | Gravity.END);
        // The handle consumes its own touches, so dragging it never reaches this view's
        // onTouchEvent and never moves the sticker.
        scaleControl.setOnTouchListener(new ScaleRotateHandle());
    }

    /** Puts the view that shows the sticker under the control items, inside the border. */
    protected void setMainView(View view) {
        addView(view, 0, contentParams());
    }

    public void setControlItemsHidden(boolean hidden) {
        // INVISIBLE rather than GONE, so hiding the controls never changes the layout or the
        // sticker's size.
        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        border.setVisibility(visibility);
        deleteControl.setVisibility(visibility);
        scaleControl.setVisibility(visibility);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.onHideControls();
                // Raw screen coordinates are used because getX() of the event is relative to this
                // view, which moves during the drag and would feed back into the offset.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                // Once the slop is passed, dragged stays true until the next down. For example,
                // with a slop of 16, a move of (10, 10) covers 14.1 and is ignored, while (12, 12)
                // covers 17 and jumps the sticker 12 pixels each way.
                dragged |= Math.hypot(dx, dy) > touchSlop;
                if (dragged) {
                    setX(startX + dx);
                    setY(startY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged)
                    performClick();
                break;
        }
        // The method returns true for every event so that this view keeps getting the move and up
        // events of the gesture.
        return true;
    }

    private int dp(int value) {
        // This converts dp to pixels for the screen's density; at a density of 2, dp(14) is 28.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** The control items sit on the corners, so the content and border keep half a control clear. */
    private LayoutParams contentParams() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(dp(14), dp(14), dp(14), dp(14));
        return params;
    }

    private ImageView addControl(int drawable, int gravity) {
        ImageView control = new ImageView(getContext());
        control.setImageResource(drawable);
        // The gravity pins each control to its corner of the 160 dp box.
        addView(control, new LayoutParams(dp(28), dp(28), gravity));
        return control;
    }

    /**
     * Dragging the handle scales the sticker by the change in its distance from the sticker's
     * centre and rotates it by the change in its angle there.
     */
    private class ScaleRotateHandle implements OnTouchListener {
        /**
         * The gesture state is fixed at the handle's touch-down: the sticker's centre on screen,
         * the finger's distance and angle from it, and the scale and rotation at that moment.
         */
        private float centerX, centerY, startDistance, startAngle, startScale, startRotation;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float x = event.getRawX(), y = event.getRawY();
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                int[] parent = new int[2];
                ((View) getParent()).getLocationOnScreen(parent);
                // The centre in screen coordinates is the parent's screen origin plus the
                // sticker's x and half its width. Scaling and rotation turn about the default
                // centre pivot, so they leave this point in place.
                centerX = parent[0] + getX() + getWidth() / 2f;
                centerY = parent[1] + getY() + getHeight() / 2f;
                startDistance = (float) Math.hypot(x - centerX, y - centerY);
                startAngle = angle(x, y);
                startScale = getScaleX();
                startRotation = getRotation();
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // The scale is proportional to the distance from the centre. For example, a start
                // scale of 1 with the finger going from 100 to 150 pixels away gives 1.5. X and y
                // always get the same scale.
                float scale = startScale * (float) Math.hypot(x - centerX, y - centerY) / startDistance;
                setScaleX(scale);
                setScaleY(scale);
                // The rotation is the starting rotation plus the angle the finger has swept around
                // the centre since touch-down.
                setRotation(startRotation + angle(x, y) - startAngle);
            }
            return true;
        }

        private float angle(float x, float y) {
            // Screen y grows downward, so atan2 gives angles that increase clockwise, the same
            // direction setRotation turns.
            return (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
        }
    }
}
