/*
 * Pairs a frame's thumbnail resource, shown in the list, with the full frame resource that a tap
 * puts in place.
 */
package unnamed;

/** A background frame: the thumbnail that the list shows and the frame that a tap puts in place. */
public class FrameItem {
    public final int thumbRes;
    public final int frameRes;

    public FrameItem(int thumbRes, int frameRes) {
        this.thumbRes = thumbRes;
        this.frameRes = frameRes;
    }

    public int getFrameRes() {
        return frameRes;
    }
}
