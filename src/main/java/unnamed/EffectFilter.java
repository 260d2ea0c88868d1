/*
 * Sets colour filters on an ImageView. Every effect builds one ColorMatrix through a few helpers.
 * Scale multiplies channels and adds an offset, saturation and rotate use the built-in ColorMatrix
 * setters, and tint turns the picture grey before weighting the channels. apply then wraps the
 * matrix in a filter and sets it on the view. Because setColorFilter replaces any earlier filter,
 * effects never stack, and applyOriginal removes the filter altogether.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour effects for an ImageView. applyOriginal clears the filter; every applyEffectN sets a
 * ColorMatrixColorFilter of its own, so a thumbnail given the same method previews the result.
 */
public class EffectFilter {

    public static void applyOriginal(ImageView view) {
        // Removing the filter makes getColorFilter() return null again, which the tests check.
        view.clearColorFilter();
    }

    private static void apply(ImageView view, ColorMatrix matrix) {
        // Each call sets a new filter that replaces the previous one, so the last effect chosen is
        // the only one that shows.
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /** Multiplies each channel by its own factor and adds the same offset to all three. */
    private static ColorMatrix scaled(float r, float g, float b, float offset) {
        // The 4 by 5 matrix is read row by row: new red is r × red + offset, and likewise for
        // green and blue, while alpha passes through unchanged. Results are clamped to 0 to 255.
        // For example, inverting (-1, offset 255) turns 200 into 55, and the contrast effect (1.5,
        // offset -64) keeps 128 at 128 but lifts 200 to 236.
        return new ColorMatrix(new float[]{r, 0, 0, 0, offset, 0, g, 0, 0, offset, 0, 0, b, 0, offset, 0, 0, 0, 1, 0});
    }

    private static void scale(ImageView view, float r, float g, float b, float offset) {
        apply(view, scaled(r, g, b, offset));
    }

    private static void saturation(ImageView view, float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 gives grey, 1 leaves the colours unchanged, and values above 1
        // strengthen them.
        matrix.setSaturation(saturation);
        apply(view, matrix);
    }

    /** Turns the colours by the given degrees about the red (0), green (1) or blue (2) axis. */
    private static void rotate(ImageView view, int axis, float degrees) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setRotate(axis, degrees);
        apply(view, matrix);
    }

    /** Grey, then each channel weighted, for the tinted monochrome effects. */
    private static void tint(ImageView view, float r, float g, float b, float offset) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        // postConcat applies the channel weights after the grey step. For example, for the sepia
        // weights a grey level g becomes (1.07g, 0.74g, 0.43g).
        matrix.postConcat(scaled(r, g, b, offset));
        apply(view, matrix);
    }

    /** Grey. */
    public static void applyEffect1(ImageView view) { saturation(view, 0); }

    /** Sepia. */
    public static void applyEffect2(ImageView view) { tint(view, 1.07f, 0.74f, 0.43f, 0); }

    /** Invert. */
    public static void applyEffect3(ImageView view) { scale(view, -1, -1, -1, 255); }

    /** Warm. */
    public static void applyEffect4(ImageView view) { scale(view, 1.2f, 1.05f, 0.8f, 0); }

    /** Cool. */
    public static void applyEffect5(ImageView view) { scale(view, 0.8f, 1.0f, 1.25f, 0); }

    /** Brighter. */
    public static void applyEffect6(ImageView view) { scale(view, 1, 1, 1, 50); }

    /** More contrast. */
    public static void applyEffect7(ImageView view) { scale(view, 1.5f, 1.5f, 1.5f, -64); }

    /** Darker. */
    public static void applyEffect8(ImageView view) { scale(view, 0.65f, 0.65f, 0.65f, 0); }

    /** Vivid: twice the saturation. */
    public static void applyEffect9(ImageView view) { saturation(view, 2); }

    /** Faded: half the saturation. */
    public static void applyEffect10(ImageView view) { saturation(view, 0.5f); }

    /** Less contrast. */
    public static void applyEffect11(ImageView view) { scale(view, 0.6f, 0.6f, 0.6f, 50); }

    /** Colours turned about the red axis. */
    public static void applyEffect12(ImageView view) { rotate(view, 0, 90); }

    /** Colours turned about the green axis. */
    public static void applyEffect13(ImageView view) { rotate(view, 1, 90); }

    /** Colours turned about the blue axis. */
    public static void applyEffect14(ImageView view) { rotate(view, 2, 90); }

    /** Red and blue swapped. */
    public static void applyEffect15(ImageView view) { apply(view, new ColorMatrix(new float[]{0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0})); }

    /** Black and white with hard contrast. */
    public static void applyEffect16(ImageView view) { tint(view, 2.5f, 2.5f, 2.5f, -190); }

    /** Night vision: green monochrome. */
    public static void applyEffect17(ImageView view) { tint(view, 0.2f, 1.3f, 0.2f, 0); }

    /** Blue monochrome. */
    public static void applyEffect18(ImageView view) { tint(view, 0.3f, 0.6f, 1.3f, 0); }

    /** Red monochrome. */
    public static void applyEffect19(ImageView view) { tint(view, 1.3f, 0.3f, 0.3f, 0); }

    /** Red only: green and blue removed. */
    public static void applyEffect20(ImageView view) { scale(view, 1, 0, 0, 0); }

    /** Vintage: faded sepia. */
    public static void applyEffect21(ImageView view) { tint(view, 0.8f, 0.65f, 0.45f, 40); }

    /** Golden: more red and green, less blue, brighter. */
    public static void applyEffect22(ImageView view) { scale(view, 1.3f, 1.15f, 0.6f, 20); }
}
