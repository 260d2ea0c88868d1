/*
 * Reaches the share screen by walking the flow to the editor and pressing save, then checks what
 * ShareActivity shows and sends. The saved bitmap and its file path are read from SharedState
 * after the save step. The share intent must point at that same file, and back must finish the
 * screen.
 */
package torlerio.phototattoos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import torlerio.phototattoos.Activity.Edit_Image_Activity;
import torlerio.phototattoos.Activity.ShareActivity;

import unnamed.SharedState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareScreenTest {

    private static ShareActivity shareScreen() throws Exception {
        Edit_Image_Activity edit = Flow.editScreen();
        // Save is clicked before Flow.next because the share screen is taken from what the editor
        // starts after that click.
        edit.saveButton.performClick();
        return Flow.next(edit, ShareActivity.class);
    }

    @Test
    public void showsTheSavedPicture() throws Exception {
        ImageView image = shareScreen().findViewById(R.id.share_image);
        assertSame(SharedState.bitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    @Test
    public void shareOffersTheSavedFile() throws Exception {
        ShareActivity share = shareScreen();
        share.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, so the type and the stream are
        // read from the inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A non-empty file at the stream's path shows the JPEG was actually written before
        // sharing, not merely that a path was chosen.
        assertTrue(new File(stream.getPath()).length() > 0);
        assertEquals(SharedState.savedImagePath, stream.getPath());
    }

    @Test
    public void backReturnsToTheEditor() throws Exception {
        ShareActivity share = shareScreen();
        share.findViewById(R.id.back).performClick();
        // Back only has to finish the share screen; the editor below it is left as it was.
        assertTrue(share.isFinishing());
    }
}
