/*
 * Robolectric tests that drive the edit screen as a user would. Each test reaches it through
 * Flow.editScreen, which picks a red photo and adds one tattoo. The tests then press the screen's
 * buttons and list items and check the views, the filters, the saved file and the next screen.
 * Native graphics mode lets the rendered pixels be read back.
 */
package torlerio.phototattoos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import torlerio.phototattoos.Activity.Edit_Image_Activity;
import torlerio.phototattoos.Activity.ShareActivity;
import torlerio.phototattoos.Subfile.HorizontalListView;
import torlerio.phototattoos.TextStickerDemo.StickerImageView;

import unnamed.SharedState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditScreenTest {

    /**
     * A HorizontalListView keeps its items inside one LinearLayout, its first child.
     */
    private static ViewGroup items(HorizontalListView list) {
        return (ViewGroup) list.getChildAt(0);
    }

    @Test
    public void tattooedPhotoShowsAndMoves() throws Exception {
        // The tattooed capture in SharedState.image must be the very Bitmap that the tattoo view
        // shows.
        Edit_Image_Activity edit = Flow.editScreen();
        assertSame(SharedState.image, ((BitmapDrawable) edit.tattooImage.getDrawable()).getBitmap());
        float[] before = new float[9], after = new float[9];
        edit.tattooImage.getImageMatrix().getValues(before);
        Flow.touch(edit.tattooImage, MotionEvent.ACTION_DOWN, 50, 50);
        // The finger moves from (50, 50) to (60, 45), a drag of +10 in x and -5 in y, so the x
        // translation must grow by exactly 10.
        Flow.touch(edit.tattooImage, MotionEvent.ACTION_MOVE, 60, 45);
        edit.tattooImage.getImageMatrix().getValues(after);
        assertEquals(before[Matrix.MTRANS_X] + 10, after[Matrix.MTRANS_X], 0.01);
    }

    @Test
    public void eachPanelButtonOpensOnlyItsOwnList() throws Exception {
        Edit_Image_Activity edit = Flow.editScreen();
        int[] buttons = {R.id.backgrounds, R.id.effects, R.id.overlays, R.id.stickers};
        // The lists are in the same order as their buttons, so index b pairs each button with the
        // list it should open.
        View[] lists = {edit.backgroundList, edit.effectsScroll, edit.overlayList, edit.stickerList};
        for (int b = 0; b < buttons.length; b++) {
            edit.findViewById(buttons[b]).performClick();
            assertEquals(View.VISIBLE, edit.allListLayout.getVisibility());
            for (int l = 0; l < lists.length; l++)
                assertEquals(l == b ? View.VISIBLE : View.GONE, lists[l].getVisibility());
        }
        edit.closeAllButton.performClick();
        assertEquals(View.GONE, edit.allListLayout.getVisibility());
    }

    @Test
    public void backgroundTapSetsTheFrame() throws Exception {
        Edit_Image_Activity edit = Flow.editScreen();
        edit.backgroundsLayout.performClick();
        // The backgrounds list must hold ten frame thumbnails.
        assertEquals(10, items(edit.backgroundList).getChildCount());
        items(edit.backgroundList).getChildAt(4).performClick();
        // the frame itself, not its thumbnail
        assertEquals(320, edit.backgroundImage.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void effectPreviewsDifferAndTapFiltersTheTattoo() throws Exception {
        Edit_Image_Activity edit = Flow.editScreen();
        edit.effectsLayout.performClick();
        // This runs all work queued on the main thread before the previews are counted and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup previews = (ViewGroup) edit.effectsScroll.getChildAt(0);
        // The original plus the 22 effects make 23 previews.
        assertEquals(23, previews.getChildCount());
        Set<Integer> colors = new HashSet<>();
        for (int i = 0; i < previews.getChildCount(); i++) {
            View preview = previews.getChildAt(i);
            colors.add(Flow.render(preview).getPixel(preview.getWidth() / 2, preview.getHeight() / 2));
        }
        // Each centre pixel must have a colour of its own, so no two effects may look the same.
        assertEquals(23, colors.size());
        edit.effect3.performClick();
        assertNotNull(edit.tattooImage.getColorFilter());
        edit.effectOriginal.performClick();
        assertNull(edit.tattooImage.getColorFilter());
    }

    @Test
    public void overlayTapCoversTheEdgesAndNoneClearsIt() throws Exception {
        Edit_Image_Activity edit = Flow.editScreen();
        edit.overlaysLayout.performClick();
        assertEquals(20, items(edit.overlayList).getChildCount());
        items(edit.overlayList).getChildAt(5).performClick();
        Bitmap shown = Flow.render(edit.overlayImage);
        // After item 5 is tapped, the corner pixel must be covered and the centre left clear.
        assertNotEquals(0, Color.alpha(shown.getPixel(1, 1)));
        assertEquals(0, Color.alpha(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)));
        // Item 0 must remove the overlay, leaving the corner transparent again.
        items(edit.overlayList).getChildAt(0).performClick();
        assertEquals(0, Color.alpha(Flow.render(edit.overlayImage).getPixel(1, 1)));
    }

    @Test
    public void stickerTapAddsAStickerThatShowsItsOwnControls() throws Exception {
        Edit_Image_Activity edit = Flow.editScreen();
        edit.stickersLayout.performClick();
        // The stickers list must hold 22 items, so index 21 is its last one.
        assertEquals(22, items(edit.stickerList).getChildCount());
        items(edit.stickerList).getChildAt(0).performClick();
        StickerImageView older = (StickerImageView) Flow.lastChild(edit.mainFrame);
        items(edit.stickerList).getChildAt(21).performClick();
        StickerImageView newer = (StickerImageView) Flow.lastChild(edit.mainFrame);
        // The count includes both new stickers, added as the frame's last children.
        assertEquals(5, edit.mainFrame.getChildCount());
        // The tap's down event hides every sticker's controls, and its up event, with no drag,
        // clicks the older sticker. Only that sticker may then show its controls.
        Flow.tap(older);
        assertTrue(Flow.controlsShown(older));
        assertFalse(Flow.controlsShown(newer));
    }

    @Test
    public void saveWritesTheJpegAndOpensTheShareScreen() throws Exception {
        Edit_Image_Activity edit = Flow.editScreen();
        edit.stickersLayout.performClick();
        items(edit.stickerList).getChildAt(3).performClick();
        // The save is attempted with one sticker on the photo.
        edit.saveButton.performClick();

        assertEquals(View.GONE, edit.allListLayout.getVisibility());
        assertFalse(Flow.controlsShown((StickerImageView) Flow.lastChild(edit.mainFrame)));
        File saved = new File(SharedState.savedImagePath);
        // The JPEG goes straight into the folderName folder under external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), SharedState.folderName), saved.getParentFile());
        Bitmap read = BitmapFactory.decodeStream(new BufferedInputStream(new FileInputStream(saved)));
        // The file and the shared bitmap are both as wide as the main frame.
        assertEquals(edit.mainFrame.getWidth(), read.getWidth());
        assertEquals(edit.mainFrame.getWidth(), SharedState.bitmap.getWidth());
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        // The first broadcast must be a media-scan request for the file that was just saved.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved.getPath(), scan.getData().getPath());
        // Share must be the next screen started.
        Flow.next(edit, ShareActivity.class);
    }

    @Test
    public void failedSaveSaysSoAndStaysOnTheEditScreen() throws Exception {
        Edit_Image_Activity edit = Flow.editScreen();
        // a plain file where the folder should be, so the JPEG can't be written
        new File(Environment.getExternalStorageDirectory(), SharedState.folderName).createNewFile();
        edit.saveButton.performClick();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(edit).getNextStartedActivity());
    }

    @Test
    public void backClosesTheScreen() throws Exception {
        Edit_Image_Activity edit = Flow.editScreen();
        edit.backButton.performClick();
        // Back finishes the screen.
        assertTrue(edit.isFinishing());
    }
}
