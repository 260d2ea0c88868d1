/*
 * Makes the shared image adapter show frame thumbnails: the constructor starts from an empty id
 * list and adds each frame's thumbRes, so position i shows frame i.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/** Shows the thumbnail of each frame. */
public class FrameAdapter extends StickerAdapter {
    public FrameAdapter(Context context, ArrayList<FrameItem> items) {
        super(context, new ArrayList<Integer>());
        for (FrameItem item : items)
            imageIds.add(item.thumbRes);
    }
}
