/*
 * Makes a sticker whose content is a single ImageView, filled from a drawable resource or a
 * Bitmap.
 */
package torlerio.phototattoos.TextStickerDemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/** A sticker that shows a picture: a drawable or a bitmap. */
public class StickerImageView extends DemoStickerView {
    private final ImageView image;

    public StickerImageView(Context context, StickerActionListener listener) {
        super(context, listener);
        image = new ImageView(context);
        // setMainView puts the image beneath the border and controls, at child index 0.
        setMainView(image);
    }

    public void setImageResource(int resId) {
        image.setImageResource(resId);
    }

    public void setImageBitmap(Bitmap bitmap) {
        image.setImageBitmap(bitmap);
    }
}
