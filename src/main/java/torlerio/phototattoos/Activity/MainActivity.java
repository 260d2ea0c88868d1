/*
 * Lets the user pick a photo and opens the tattoo screen on it. A tap on the gallery button starts
 * a content request for any image. The result comes back through onActivityResult, which decodes
 * the chosen photo into a Bitmap. It stores that Bitmap in SharedState.image, where Tatoo_Activity
 * reads it, and only then starts that screen.
 */
package torlerio.phototattoos.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;

import torlerio.phototattoos.R;

import unnamed.SharedState;

/**
 * Start screen. The Gallery button asks for a photo; the picked photo goes into SharedState.image
 * and the tattoo screen opens on it.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The request code of the gallery pick; onActivityResult ignores any result that carries a
     * different code.
     */
    public static final int PICK_IMAGE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.gallery).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE);
    }

    /**
     * A cancelled pick adds nothing. A photo that can't be read leaves a Toast and stays here too.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null)
            return;
        Bitmap picked = null;
        // The try-with-resources block closes the stream whether or not decoding succeeds, and the
        // catch also covers a stream that can't be opened, which leaves picked null.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            // decodeStream returns null for data it can't decode, so an unreadable file and a
            // failed open both reach the Toast below.
            picked = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (picked == null) {
            Toast.makeText(this, "Can't open that photo", Toast.LENGTH_SHORT).show();
            return;
        }
        // The Bitmap must be in SharedState before the next screen starts, because that screen
        // reads it from there.
        SharedState.image = picked;
        startActivity(new Intent(MainActivity.this, Tatoo_Activity.class));
    }
}
