/*
 * Exercises the tattoo screen: dragging, pinching and turning the photo; switching category tabs;
 * adding stickers from the list; selecting, moving, scaling, rotating and deleting them; closing
 * the panel; going back; and Done. Done captures and crops the frame before opening the editor.
 * Each test starts from Flow.tattooScreen(), which leaves the picked photo in SharedState.image.
 * The helpers read the photo's image matrix and add a sticker by clicking a list row, then take
 * the frame's last child as the new sticker.
 */
package torlerio.phototattoos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import torlerio.phototattoos.Activity.Edit_Image_Activity;
import torlerio.phototattoos.Activity.MainActivity;
import torlerio.phototattoos.Activity.Tatoo_Activity;
import torlerio.phototattoos.TextStickerDemo.StickerImageView;

import unnamed.SharedState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TattooScreenTest {

    /**
     * Passing the position as both the position and the id mimics a row tap; taking the last child
     * relies on each new sticker being appended on top.
     */
    private static StickerImageView addSticker(Tatoo_Activity tattoo, int position) {
        tattoo.allTatooListView.performItemClick(null, position, position);
        return (StickerImageView) Flow.lastChild(tattoo.mainFrame);
    }

    /**
     * getValues fills the 3x3 matrix in row-major order, so the Matrix.M* constants index this
     * array.
     */
    private static float[] values(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void photoDragsZoomsAndRotates() throws Exception {
        ImageView gallery = Flow.tattooScreen().findViewById(R.id.gallery_image);
        float[] start = values(gallery);
        Flow.touch(gallery, MotionEvent.ACTION_DOWN, 100, 100);
        Flow.touch(gallery, MotionEvent.ACTION_MOVE, 130, 120);
        float[] moved = values(gallery);
        // One finger moving from (100,100) to (130,120) must shift the translation by exactly
        // (30,20).
        assertEquals(start[Matrix.MTRANS_X] + 30, moved[Matrix.MTRANS_X], 0.01);
        assertEquals(start[Matrix.MTRANS_Y] + 20, moved[Matrix.MTRANS_Y], 0.01);

        // The second finger goes down at pointer index 1, encoded in the action's pointer-index
        // bits; the two fingers start 100 apart horizontally.
        Flow.touch(gallery, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        Flow.touch(gallery, MotionEvent.ACTION_MOVE, 100, 100, 100, 300);
        float[] turned = values(gallery);
        // twice the distance between the fingers, turned a quarter to the right
        assertEquals(0, turned[Matrix.MSCALE_X], 0.01);
        // For scale s turned by angle a, MSCALE_X is s·cos a and MSKEW_Y is s·sin a. Moving the
        // second finger to (100,300) gives a span of 200 instead of 100 and points it straight
        // down, so a is 90 degrees and s doubles.
        assertEquals(2 * moved[Matrix.MSCALE_X], turned[Matrix.MSKEW_Y], 0.01);
    }

    @Test
    public void eachTabTurnsYellowAndListsItsCategory() throws Exception {
        Tatoo_Activity tattoo = Flow.tattooScreen();
        int[] tabs = {R.id.animal_tatoo, R.id.bird_tatoo, R.id.skull_tatoo, R.id.heart_tatoo, R.id.dragon_tatoo, R.id.funny_tatoo, R.id.dlove_tatoo};
        int[] bars = {R.id.vv_animal, R.id.vv_bird, R.id.vv_skull, R.id.vv_heart, R.id.vv_dragon, R.id.vv_funny, R.id.vv_dlove};
        int yellow = tattoo.getResources().getColor(R.color.yellow);
        for (int t = 0; t < tabs.length; t++) {
            tattoo.findViewById(tabs[t]).performClick();
            assertEquals(View.VISIBLE, tattoo.allTatooLayout.getVisibility());
            // Skull is the only category with eight entries and the others list five, so a wrong
            // adapter shows up as a count mismatch.
            assertEquals(tabs[t] == R.id.skull_tatoo ? 8 : 5, tattoo.allTatooListView.getAdapter().getCount());
            for (int b = 0; b < bars.length; b++) {
                // Every indicator bar's background must be a ColorDrawable; only the bar at the
                // clicked tab's index is yellow, and all the others are white.
                int color = ((ColorDrawable) tattoo.findViewById(bars[b]).getBackground()).getColor();
                assertEquals(b == t ? yellow : Color.WHITE, color);
            }
        }
    }

    @Test
    public void itemTapAddsAStickerOfThatDrawable() throws Exception {
        Tatoo_Activity tattoo = Flow.tattooScreen();
        tattoo.findViewById(R.id.bird_tatoo).performClick();
        StickerImageView sticker = addSticker(tattoo, 2);
        // Position 2 in the bird list maps to bird_03, so positions count from zero.
        assertEquals(R.drawable.bird_03, (int) tattoo.selectedResId);
        assertTrue(sticker.getId() >= 0);
        // One child was already in the frame before the sticker was added, hence two.
        assertEquals(2, tattoo.mainFrame.getChildCount());
    }

    @Test
    public void stickerTapShowsItsControlsAndFrameTapHidesAll() throws Exception {
        Tatoo_Activity tattoo = Flow.tattooScreen();
        tattoo.findViewById(R.id.heart_tatoo).performClick();
        StickerImageView first = addSticker(tattoo, 0);
        StickerImageView second = addSticker(tattoo, 1);
        // Clicking the frame first clears any controls left on the latest sticker, so the
        // following checks start with none shown.
        tattoo.mainFrame.performClick();
        assertFalse(Flow.controlsShown(first) || Flow.controlsShown(second));
        Flow.tap(first);
        assertTrue(Flow.controlsShown(first));
        assertFalse(Flow.controlsShown(second));
    }

    @Test
    public void stickerDragsScalesRotatesAndDeletes() throws Exception {
        Tatoo_Activity tattoo = Flow.tattooScreen();
        tattoo.findViewById(R.id.dragon_tatoo).performClick();
        StickerImageView sticker = addSticker(tattoo, 0);
        float x = sticker.getX(), y = sticker.getY();
        // Touch coordinates are local to the sticker, and the (40,20) step between down and move
        // must move the sticker by the same amount.
        Flow.touch(sticker, MotionEvent.ACTION_DOWN, 30, 30);
        Flow.touch(sticker, MotionEvent.ACTION_MOVE, 70, 50);
        Flow.touch(sticker, MotionEvent.ACTION_UP, 70, 50);
        assertEquals(x + 40, sticker.getX(), 0.01);
        assertEquals(y + 20, sticker.getY(), 0.01);

        int[] corner = new int[2];
        sticker.getLocationOnScreen(corner);
        float centerX = corner[0] + sticker.getWidth() / 2f, centerY = corner[1] + sticker.getHeight() / 2f;
        View handle = sticker.getChildAt(3);
        // The handle drag starts 50 px right of the sticker's on-screen centre and ends 100 px
        // below it. The distance from the centre goes from 50 to 100, giving scale 2, and the
        // direction turns from 0 to 90 degrees, giving rotation 90.
        Flow.touch(handle, MotionEvent.ACTION_DOWN, centerX + 50, centerY);
        Flow.touch(handle, MotionEvent.ACTION_MOVE, centerX, centerY + 100);
        assertEquals(2, sticker.getScaleX(), 0.01);
        assertEquals(90, sticker.getRotation(), 0.01);

        // The test depends on child order: child 3 acts as the scale-and-rotate handle and child 2
        // as delete.
        sticker.getChildAt(2).performClick();
        // Deleting leaves one child, the same count as before any sticker was added.
        assertEquals(1, tattoo.mainFrame.getChildCount());
    }

    @Test
    public void closeHidesThePanel() throws Exception {
        Tatoo_Activity tattoo = Flow.tattooScreen();
        tattoo.findViewById(R.id.funny_tatoo).performClick();
        tattoo.findViewById(R.id.close_all_list).performClick();
        assertEquals(View.GONE, tattoo.allTatooLayout.getVisibility());
    }

    @Test
    public void backAndSystemBackReturnToTheStart() throws Exception {
        Tatoo_Activity tattoo = Flow.tattooScreen();
        tattoo.findViewById(R.id.back).performClick();
        Flow.next(tattoo, MainActivity.class);
        assertTrue(tattoo.isFinishing());

        Tatoo_Activity again = Flow.tattooScreen();
        again.onBackPressed();
        Flow.next(again, MainActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void doneCapturesTheCroppedFrameAndOpensTheEditor() throws Exception {
        Tatoo_Activity tattoo = Flow.tattooScreen();
        Bitmap photo = SharedState.image;
        tattoo.findViewById(R.id.skull_tatoo).performClick();
        StickerImageView sticker = addSticker(tattoo, 7);
        // Done is pressed with a sticker just added and the panel open; the checks below expect
        // both to be cleared by the time the capture is taken.
        tattoo.findViewById(R.id.done).performClick();

        assertFalse(Flow.controlsShown(sticker));
        assertEquals(View.GONE, tattoo.allTatooLayout.getVisibility());
        assertNotSame(photo, SharedState.image);
        // the 40 x 30 photo fills the frame's width; the transparent rows above and below are cut
        assertEquals(tattoo.mainFrame.getWidth(), SharedState.image.getWidth());
        // A 40 by 30 photo scaled to width W is W·3/4 tall, and the delta of 1 allows for
        // rounding.
        assertEquals(tattoo.mainFrame.getWidth() * 3 / 4, SharedState.image.getHeight(), 1);
        Flow.next(tattoo, Edit_Image_Activity.class);
    }

    @Test
    public void cropToContentKeepsTheBoundsOfVisiblePixels() throws Exception {
        Tatoo_Activity tattoo = Flow.tattooScreen();
        Bitmap bitmap = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888);
        // An all-transparent bitmap has no visible pixel, so the result is null rather than an
        // empty bitmap.
        assertNull(tattoo.cropToContent(bitmap));
        bitmap.setPixel(3, 4, Color.BLUE);
        // Alpha 1 of 255 still counts as visible, so the bounds span x 3..5 and y 2..4, a 3 by 3
        // crop in which the blue pixel at (3,4) lands at (0,2).
        bitmap.setPixel(5, 2, 0x01000000);
        Bitmap cropped = tattoo.cropToContent(bitmap);
        assertEquals(3, cropped.getWidth());
        assertEquals(3, cropped.getHeight());
        assertEquals(Color.BLUE, cropped.getPixel(0, 2));
    }
}
