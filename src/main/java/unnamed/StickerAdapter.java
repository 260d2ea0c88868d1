/*
 * Adapts a list of drawable ids into padded ImageViews. Subclasses reuse it by adding their own
 * thumbnail ids to the shared imageIds list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows each drawable id of the list as an image. FrameAdapter and OverlayAdapter fill the same
 * list with their thumbnails.
 */
public class StickerAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<Integer> imageIds;

    public StickerAdapter(Context context, ArrayList<Integer> imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        return imageIds.size();
    }

    @Override
    public Object getItem(int position) {
        return imageIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // An item's id is simply its position in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView is reused only when it is already an ImageView. HorizontalListView always
        // passes null, so it always gets a new ImageView.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // The padding is 8 raw pixels, not dp, so it looks thinner on dense screens.
        image.setPadding(8, 8, 8, 8);
        image.setImageResource(imageIds.get(position));
        return image;
    }
}
