/*
 * Holds the static fields that pass pictures and the save path between screens. Each screen writes
 * a field before it starts the screen that reads it.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * What the screens hand on to each other. MainActivity sets image, Tatoo_Activity shows it and
 * replaces it with its capture; Edit_Image_Activity saves its own capture into bitmap and
 * savedImagePath for ShareActivity.
 */
public class SharedState {
    public static Bitmap image;
    public static Bitmap bitmap;
    /** The folder under external storage that saved images go into. */
    public static String folderName = "PhotoTattoos";
    /**
     * The full path of the last JPEG saved, which ShareActivity sends to other apps.
     */
    public static String savedImagePath;
}
