/*
 * Checks the text screen reached from the editor. Typing text and pressing Done adds a sticker
 * whose image is the rendered text, and a second text adds a separate sticker; blank text is
 * refused with a toast, and back adds nothing. The type helper plays both sides of the result
 * hand-off: it builds TextDemoActivity from the intent the editor requested, then feeds the
 * screen's result code and data back with receiveResult.
 */
package torlerio.phototattoos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import torlerio.phototattoos.Activity.Edit_Image_Activity;
import torlerio.phototattoos.TextStickerDemo.StickerImageView;
import torlerio.phototattoos.TextStickerDemo.TextDemoActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextScreenTest {

    /** Text on the edit screen opens the text screen, which types the text and presses Done. */
    private static TextDemoActivity type(Edit_Image_Activity edit, String text, boolean done) {
        edit.textLayout.performClick();
        Intent request = shadowOf(edit).getNextStartedActivityForResult().intent;
        TextDemoActivity screen = Robolectric.buildActivity(TextDemoActivity.class, request).setup().get();
        screen.textInput.setText(text);
        if (done)
            screen.findViewById(R.id.done).performClick();
        else
            screen.onBackPressed();
        // The result is handed back to the editor explicitly and unconditionally, so refused and
        // cancelled cases pass through the editor's result handling too.
        shadowOf(edit).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    private static Bitmap shown(StickerImageView sticker) {
        // Child 0 of a sticker is the ImageView that shows its picture.
        return ((BitmapDrawable) ((ImageView) sticker.getChildAt(0)).getDrawable()).getBitmap();
    }

    @Test
    public void doneAddsAStickerShowingTheText() throws Exception {
        Edit_Image_Activity edit = Flow.editScreen();
        TextDemoActivity screen = type(edit, "Ink forever", true);
        assertTrue(screen.isFinishing());
        Bitmap text = shown((StickerImageView) Flow.lastChild(edit.mainFrame));
        assertSame(TextDemoActivity.textBitmap, text);
        assertTrue(text.getWidth() > 2 * text.getHeight());
        boolean inked = false;
        // Scanning the middle row for an exactly black pixel shows the glyphs were drawn, not just
        // that a bitmap was sized for them.
        for (int x = 0; x < text.getWidth(); x++)
            inked |= text.getPixel(x, text.getHeight() / 2) == Color.BLACK;
        assertTrue(inked);
    }

    @Test
    public void secondTextAddsASecondSticker() throws Exception {
        Edit_Image_Activity edit = Flow.editScreen();
        type(edit, "One", true);
        StickerImageView first = (StickerImageView) Flow.lastChild(edit.mainFrame);
        type(edit, "Two words", true);
        StickerImageView second = (StickerImageView) Flow.lastChild(edit.mainFrame);
        // The editor frame starts with three children, so two text stickers make five.
        assertEquals(5, edit.mainFrame.getChildCount());
        assertNotSame(shown(first), shown(second));
        // Distinct ids, together with the tap checks below, show that selecting one sticker leaves
        // the other unselected.
        assertNotEquals(first.getId(), second.getId());
        Flow.tap(first);
        assertTrue(Flow.controlsShown(first));
        assertFalse(Flow.controlsShown(second));
    }

    @Test
    public void emptyTextIsRefused() throws Exception {
        Edit_Image_Activity edit = Flow.editScreen();
        TextDemoActivity screen = type(edit, "  ", true);
        // A string of spaces counts as empty: the screen stays open, and the frame keeps its three
        // starting children.
        assertFalse(screen.isFinishing());
        assertEquals("Type some text first", ShadowToast.getTextOfLatestToast());
        assertEquals(3, edit.mainFrame.getChildCount());
    }

    @Test
    public void backAddsNothing() throws Exception {
        Edit_Image_Activity edit = Flow.editScreen();
        TextDemoActivity screen = type(edit, "Not this", false);
        assertTrue(screen.isFinishing());
        // Back leaves RESULT_CANCELED, so the editor receives no text and adds no sticker.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals(3, edit.mainFrame.getChildCount());
    }
}
