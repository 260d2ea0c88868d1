/*
 * Turns typed text into a Bitmap for the edit screen. Done trims the input and refuses empty text
 * with a Toast. Otherwise it draws the text into the static textBitmap, sets RESULT_OK and
 * finishes. The caller reads the bitmap from that field, because the result carries no Intent.
 */
package torlerio.phototattoos.TextStickerDemo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import torlerio.phototattoos.R;

/**
 * Text screen. Done draws the typed text into textBitmap and returns RESULT_OK, so that
 * Edit_Image_Activity adds it as a sticker. Back returns no result.
 */
public class TextDemoActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The field is static so the bitmap stays readable after this activity has finished.
     */
    public static Bitmap textBitmap;
    public EditText textInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_demo);
        textInput = findViewById(R.id.text_input);
        findViewById(R.id.done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The trim makes input of spaces only count as empty.
        String text = textInput.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, "Type some text first", Toast.LENGTH_SHORT).show();
            return;
        }
        textBitmap = drawText(text);
        // The result carries no data Intent; the text reaches the caller only through textBitmap.
        setResult(RESULT_OK);
        finish();
    }

    /** Draws the text into a bitmap just as wide and as high as the text. */
    public final Bitmap drawText(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The text size is 40 dp, scaled by the screen density, so it has the same physical size
        // on every screen.
        paint.setTextSize(40 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.BLACK);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = (int) Math.ceil(paint.measureText(text));
        // The ascent is negative, so the height spans the whole font. For example, an ascent of
        // -37 and a descent of 10 give 47 pixels.
        int height = (int) Math.ceil(metrics.descent - metrics.ascent);
        // The new ARGB_8888 bitmap starts fully transparent, so only the black glyphs show.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Putting the baseline at -ascent makes the tallest glyph touch the top edge and the
        // lowest descender fit inside the bitmap.
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        return bitmap;
    }
}
