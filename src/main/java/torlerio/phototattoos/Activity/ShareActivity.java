/*
 * Shows the saved result and offers its file to other apps. onCreate puts SharedState.bitmap into
 * the image view, so Edit_Image_Activity must have set both shared fields before it starts this
 * screen. Back only finishes this screen, and Share builds an ACTION_SEND intent around the saved
 * file.
 */
package torlerio.phototattoos.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import torlerio.phototattoos.R;

import unnamed.SharedState;

/**
 * Shows the image that Edit_Image_Activity saved (SharedState.bitmap) and hands its file
 * (SharedState.savedImagePath) on to other apps.
 */
public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(SharedState.bitmap);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/jpeg");
                // The saved JPEG goes out as a file Uri in EXTRA_STREAM, with the path taken from
                // SharedState.savedImagePath.
                send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(SharedState.savedImagePath)));
                // createChooser makes the system show the list of apps on every share, even when a
                // default app is set.
                startActivity(Intent.createChooser(send, "Share"));
                break;
        }
    }
}
