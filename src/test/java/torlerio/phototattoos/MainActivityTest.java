/*
 * Drives the start screen under Robolectric with native graphics. It checks that the launcher
 * intent resolves to MainActivity and shows a Gallery button, and that tapping the button asks for
 * an image through ACTION_GET_CONTENT. It then checks how the three pick outcomes end: a readable
 * photo, a cancelled pick and an unreadable URI. The tests share the static SharedState.image, so
 * clear() resets it before each one; otherwise a bitmap left by an earlier test would make the
 * null checks depend on test order.
 */
package torlerio.phototattoos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import torlerio.phototattoos.Activity.MainActivity;
import torlerio.phototattoos.Activity.Tatoo_Activity;

import unnamed.SharedState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Before
    public void clear() {
        SharedState.image = null;
    }

    @Test
    public void launcherShowsTheGalleryButton() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("torlerio.phototattoos");
        // The package manager resolves the launch intent from the manifest, so this fails if the
        // launcher entry names another activity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals("Gallery", ((Button) main.findViewById(R.id.gallery)).getText().toString());
    }

    @Test
    public void galleryAsksForAnImage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.gallery).performClick();
        // Only the outgoing request is inspected; no result is sent back, so the screen stays
        // where it is.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());
    }

    @Test
    public void pickedPhotoOpensTheTattooScreenShowingIt() throws Exception {
        Tatoo_Activity tattoo = Flow.tattooScreen();
        // The decoded photo must be 40 pixels wide, and the ImageView must draw that very bitmap
        // instance, not another bitmap with the same pixels.
        assertEquals(40, SharedState.image.getWidth());
        ImageView gallery = tattoo.findViewById(R.id.gallery_image);
        assertSame(SharedState.image, ((BitmapDrawable) gallery.getDrawable()).getBitmap());
    }

    @Test
    public void cancelledPickStays() throws Exception {
        // The cancelled result still carries a photo URI, so staying on this screen shows that the
        // result code alone decides the outcome.
        MainActivity main = Flow.pick(Activity.RESULT_CANCELED, Flow.photo());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void unreadablePhotoStaysWithAToast() {
        // A file URI to a path that does not exist makes the read fail; the expected outcome is no
        // new screen, no stored image and a toast.
        MainActivity main = Flow.pick(Activity.RESULT_OK, Uri.parse("file:///no/such/photo.png"));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(SharedState.image);
        assertEquals("Can't open that photo", ShadowToast.getTextOfLatestToast());
    }
}
