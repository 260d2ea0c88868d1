/*
 * Provides helpers that walk the app from its start screen, for the screen tests. photo writes a
 * small PNG, and pick feeds its Uri back to the start screen as a gallery result. next then builds
 * whichever screen was started last. tattooScreen and editScreen chain these steps to reach the
 * later screens, and the touch, tap and render helpers act on and read back views.
 */
package torlerio.phototattoos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import torlerio.phototattoos.Activity.Edit_Image_Activity;
import torlerio.phototattoos.Activity.MainActivity;
import torlerio.phototattoos.Activity.Tatoo_Activity;
import torlerio.phototattoos.TextStickerDemo.StickerImageView;

/** Walks the app from its start, as a person does, for the screen tests. */
class Flow {

    /** A 40 x 30 red photo, as a PNG file. */
    static Uri photo() throws Exception {
        // The bitmap is 40 by 30 pixels and filled with red.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so decoding the file gives back exactly the same pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Picks the photo on the start screen, returning the start screen. */
    static MainActivity pick(int resultCode, Uri uri) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.gallery).performClick();
        // This is the ACTION_GET_CONTENT intent that the gallery button started.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).getNextStartedActivity(); // the same request, in the list of all started
        // The result is delivered as if from the gallery, with the photo's Uri as its data, so it
        // goes through MainActivity.onActivityResult.
        shadowOf(main).receiveResult(request, resultCode, new Intent().setData(uri));
        return main;
    }

    /** Starts the screen that the given one started last, checking that it is of that class. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The started intent goes to the new screen, and setup takes it through create, start and
        // resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Tatoo_Activity tattooScreen() throws Exception {
        // A RESULT_OK pick of the red photo, then the tattoo screen that the pick opened.
        return next(pick(Activity.RESULT_OK, photo()), Tatoo_Activity.class);
    }

    /** The tattoo screen, one animal sticker on the photo, then Done. */
    static Edit_Image_Activity editScreen() throws Exception {
        Tatoo_Activity tattoo = tattooScreen();
        tattoo.findViewById(R.id.animal_tatoo).performClick();
        // Picks position 0 of the tattoo list.
        tattoo.allTatooListView.performItemClick(null, 0, 0);
        tattoo.findViewById(R.id.done).performClick();
        return next(tattoo, Edit_Image_Activity.class);
    }

    /** Dispatches a touch with one pointer for each x, y pair. */
    static void touch(View view, int action, float... xy) {
        // Each x and y pair becomes one pointer; an odd trailing value is dropped. For example,
        // touch(v, ACTION_DOWN, 50, 50) makes one pointer at (50, 50).
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Both times are 0 and the precisions are 1. The event comes from the touchscreen, with
        // pointer ids 0 to count - 1.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    static void tap(View view) {
        // A down and an up at the same point never pass the touch slop, so a sticker treats them
        // as a click.
        touch(view, MotionEvent.ACTION_DOWN, 30, 30);
        touch(view, MotionEvent.ACTION_UP, 30, 30);
    }

    /** The border, the first control item, tells whether the sticker's controls show. */
    static boolean controlsShown(StickerImageView sticker) {
        // setMainView puts the content at index 0, so the border sits at index 1.
        return sticker.getChildAt(1).getVisibility() == View.VISIBLE;
    }

    static View lastChild(ViewGroup group) {
        return group.getChildAt(group.getChildCount() - 1);
    }

    static Bitmap render(View view) {
        // The view must already be laid out, because createBitmap throws for a width or height of
        // 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
