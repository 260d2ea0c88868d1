/*
 * Pairs an overlay's thumbnail resource, shown in the list, with the full overlay resource that a
 * tap puts in place.
 */
package unnamed;

/** An overlay: the thumbnail that the list shows and the overlay that a tap puts in place. */
public class OverlayItem {
    public final int thumbRes;
    public final int overlayRes;

    public OverlayItem(int thumbRes, int overlayRes) {
        this.thumbRes = thumbRes;
        this.overlayRes = overlayRes;
    }

    public int getOverlayRes() {
        return overlayRes;
    }
}
