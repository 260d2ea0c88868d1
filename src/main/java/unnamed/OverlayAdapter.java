/*
 * Makes the shared image adapter show overlay thumbnails: the constructor starts from an empty id
 * list and adds each overlay's thumbRes, so position i shows overlay i.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/** Shows the thumbnail of each overlay. */
public class OverlayAdapter extends StickerAdapter {
    public OverlayAdapter(Context context, ArrayList<OverlayItem> items) {
        super(context, new ArrayList<Integer>());
        for (OverlayItem item : items)
            imageIds.add(item.thumbRes);
    }
}
