/*
 * Runs the image editing screen: it shows the bitmap held in SharedState.image inside mainFrame
 * and lets the user pick a background frame, apply the original or one of 22 effects, set an
 * overlay, and place stickers built from drawables or from the text bitmap made in
 * TextDemoActivity. Every click goes through the single onClick switch, where each panel button
 * first calls hideAllPanels and then shows one list and fills it. Each sticker gets a random view
 * id kept in addedStickerIds so its controls can be hidden later. Saving draws mainFrame to a
 * bitmap, writes it as a JPEG to external storage, records it in SharedState and opens
 * ShareActivity, while an interstitial ad loaded in onCreate is shown when it is ready.
 */
package torlerio.phototattoos.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import torlerio.phototattoos.R;
import torlerio.phototattoos.Subfile.HorizontalListView;
import torlerio.phototattoos.TextStickerDemo.DemoStickerView;
import torlerio.phototattoos.TextStickerDemo.StickerImageView;
import torlerio.phototattoos.TextStickerDemo.TextDemoActivity;

import unnamed.FrameAdapter;
import unnamed.OverlayAdapter;
import unnamed.FrameItem;
import unnamed.OverlayItem;
import unnamed.TattooTouchListener;
import unnamed.EffectFilter;
import unnamed.SharedState;
import unnamed.StickerAdapter;

/**
 * The activity is its own click listener, so every button bound in bindMainViews and
 * bindEffectViews passes its view id to onClick, which dispatches on that id.
 */
public class Edit_Image_Activity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backButton, saveButton, backgroundImage, overlayImage;
    public ImageView closeAllButton;
    public LinearLayout backgroundsLayout, effectsLayout, overlaysLayout, textLayout, stickersLayout, allListLayout;
    public HorizontalScrollView effectsScroll;
    public ImageView tattooImage;
    /**
     * These are the effect thumbnails; each one is previewed with the same EffectFilter method
     * that onClick later applies to tattooImage when it is tapped.
     */
    public ImageView effectOriginal, effect1, effect2, effect3, effect4, effect5, effect6, effect7, effect8, effect9, effect10, effect11, effect12, effect13, effect14, effect15, effect16, effect17, effect18, effect19, effect20, effect21, effect22;
    public FrameLayout mainFrame;

    /**
     * Holds the view id of every sticker added to mainFrame, from drawables or from text, and
     * grows by one per sticker; hideStickerControls walks it to reach each sticker view again.
     */
    public ArrayList<Integer> addedStickerIds = new ArrayList<>();
    /**
     * Points at the most recently created sticker only; earlier stickers stay reachable through
     * their ids in addedStickerIds.
     */
    public StickerImageView currentSticker;
    public int currentStickerId;

    public HorizontalListView backgroundList, overlayList, stickerList;
    public ArrayList<FrameItem> frameItems;
    public ArrayList<OverlayItem> overlayItems;
    public ArrayList<Integer> stickerIds;
    public StickerAdapter stickerAdapter;
    /**
     * Drawable id of the last sticker picked from stickerList, set in the item click before the
     * image is applied.
     */
    public Integer currentStickerRes;

    public InterstitialAd interstitialAd;


    /**
     * Passed to every new StickerImageView, so a sticker asking to hide controls hides the
     * controls of all added stickers, not just its own.
     */
    public DemoStickerView.StickerActionListener stickerListener = new DemoStickerView.StickerActionListener() {
        @Override
        public void onHideControls() {
            hideStickerControls();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit__image_);

        // The ad object must exist before requestAd runs, because requestAd calls loadAd on the
        // interstitialAd field without a null check.
        interstitialAd = createInterstitialAd();
        requestAd();

        // bindMainViews must run before any click can arrive, since onClick, hideAllPanels and the
        // list setups use the views it stores in fields.
        bindMainViews();
        bindEffectViews();
    }

    /**
     * Looks up each main view from activity_edit__image_ and registers this activity as the click
     * listener for the buttons and panels. Every id used here must exist in that layout, or the
     * setOnClickListener calls fail on a null view.
     */
    public final void bindMainViews() {
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);

        mainFrame = findViewById(R.id.main_frame);
        mainFrame.setOnClickListener(this);

        backgroundImage = findViewById(R.id.backgroun_image);

        tattooImage = findViewById(R.id.tatoo_image);
        // Shows whatever bitmap the previous screen left in SharedState.image.
        tattooImage.setImageBitmap(SharedState.image);
        // Touch events on the tattoo image are handed to a TattooTouchListener instance created
        // for this view.
        tattooImage.setOnTouchListener(new TattooTouchListener());

        overlayImage = findViewById(R.id.overlay);

        backgroundsLayout = findViewById(R.id.backgrounds);
        backgroundsLayout.setOnClickListener(this);

        effectsLayout = findViewById(R.id.effects);
        effectsLayout.setOnClickListener(this);

        overlaysLayout = findViewById(R.id.overlays);
        overlaysLayout.setOnClickListener(this);

        textLayout = findViewById(R.id.text);
        textLayout.setOnClickListener(this);

        stickersLayout = findViewById(R.id.stickers);
        stickersLayout.setOnClickListener(this);

        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(this);

        // allListLayout is the container for the backgrounds, overlays, stickers lists and the
        // effects scroll; close_all hides only this container.
        allListLayout = findViewById(R.id.all_list);
        closeAllButton = findViewById(R.id.close_all);
        closeAllButton.setOnClickListener(this);

        backgroundList = findViewById(R.id.bg_list);
        overlayList = findViewById(R.id.overlay_list);
        stickerList = findViewById(R.id.sticker_list);
        effectsScroll = findViewById(R.id.HL_Effact);
    }


    /**
     * Binds the original button and the 22 effect buttons to onClick, then renders a preview on
     * each thumbnail. The ef ids here must match the cases in onClick for a tap to reach
     * tattooImage.
     */
    public final void bindEffectViews() {
        effectOriginal = findViewById(R.id.ef_original);
        effectOriginal.setOnClickListener(this);

        effect1 = findViewById(R.id.ef1);
        effect1.setOnClickListener(this);

        effect2 = findViewById(R.id.ef2);
        effect2.setOnClickListener(this);

        effect3 = findViewById(R.id.ef3);
        effect3.setOnClickListener(this);

        effect4 = findViewById(R.id.ef4);
        effect4.setOnClickListener(this);

        effect5 = findViewById(R.id.ef5);
        effect5.setOnClickListener(this);

        effect6 = findViewById(R.id.ef6);
        effect6.setOnClickListener(this);

        effect7 = findViewById(R.id.ef7);
        effect7.setOnClickListener(this);

        effect8 = findViewById(R.id.ef8);
        effect8.setOnClickListener(this);

        effect9 = findViewById(R.id.ef9);
        effect9.setOnClickListener(this);

        effect10 = findViewById(R.id.ef10);
        effect10.setOnClickListener(this);

        effect11 = findViewById(R.id.ef11);
        effect11.setOnClickListener(this);

        effect12 = findViewById(R.id.ef12);
        effect12.setOnClickListener(this);

        effect13 = findViewById(R.id.ef13);
        effect13.setOnClickListener(this);

        effect14 = findViewById(R.id.ef14);
        effect14.setOnClickListener(this);

        effect15 = findViewById(R.id.ef15);
        effect15.setOnClickListener(this);

        effect16 = findViewById(R.id.ef16);
        effect16.setOnClickListener(this);

        effect17 = findViewById(R.id.ef17);
        effect17.setOnClickListener(this);

        effect18 = findViewById(R.id.ef18);
        effect18.setOnClickListener(this);

        effect19 = findViewById(R.id.ef19);
        effect19.setOnClickListener(this);

        effect20 = findViewById(R.id.ef20);
        effect20.setOnClickListener(this);

        effect21 = findViewById(R.id.ef21);
        effect21.setOnClickListener(this);

        effect22 = findViewById(R.id.ef22);
        effect22.setOnClickListener(this);

        // Thumbnails preview each effect
        EffectFilter.applyOriginal(effectOriginal);
        EffectFilter.applyEffect1(effect1);
        EffectFilter.applyEffect2(effect2);
        EffectFilter.applyEffect3(effect3);
        EffectFilter.applyEffect4(effect4);
        EffectFilter.applyEffect5(effect5);
        EffectFilter.applyEffect6(effect6);
        EffectFilter.applyEffect7(effect7);
        EffectFilter.applyEffect8(effect8);
        EffectFilter.applyEffect9(effect9);
        EffectFilter.applyEffect10(effect10);
        EffectFilter.applyEffect11(effect11);
        EffectFilter.applyEffect12(effect12);
        EffectFilter.applyEffect13(effect13);
        EffectFilter.applyEffect14(effect14);
        EffectFilter.applyEffect15(effect15);
        EffectFilter.applyEffect16(effect16);
        EffectFilter.applyEffect17(effect17);
        EffectFilter.applyEffect18(effect18);
        EffectFilter.applyEffect19(effect19);
        EffectFilter.applyEffect20(effect20);
        EffectFilter.applyEffect21(effect21);
        EffectFilter.applyEffect22(effect22);
    }

    /**
     * Resets the panel area to nothing shown: the container, all four lists, and every sticker's
     * controls. Panel buttons call it first, so at most one list is visible afterwards.
     */
    public void hideAllPanels() {
        allListLayout.setVisibility(View.GONE);
        backgroundList.setVisibility(View.GONE);
        effectsScroll.setVisibility(View.GONE);
        overlayList.setVisibility(View.GONE);
        stickerList.setVisibility(View.GONE);
        hideStickerControls();
    }

    /**
     * Builds a sticker from the static TextDemoActivity.textBitmap, which must already hold the
     * text image; it is called from onActivityResult only after TextDemoActivity returns
     * RESULT_OK.
     */
    public final void addStickerView() {
        currentSticker = new StickerImageView(this, stickerListener);
        currentSticker.setImageBitmap(TextDemoActivity.textBitmap);
        currentStickerId = new Random().nextInt();
        // make the random view id non-negative
        if (currentStickerId < 0)
            currentStickerId = currentStickerId - currentStickerId * 2;
        // The adjusted id, for example 7 from a raw -7 since -7 - (-14) = 7, serves both as the
        // view id and as the entry in addedStickerIds, so hideStickerControls can find this view
        // in mainFrame later.
        currentSticker.setId(currentStickerId);
        addedStickerIds.add(currentStickerId);

        // Tapping a sticker shows its own controls again; hiding goes through stickerListener or a
        // tap on mainFrame.
        currentSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((StickerImageView) v).setControlItemsHidden(false);
            }
        });

        // Adding to mainFrame puts the sticker inside the view that captureView draws, so it
        // becomes part of the saved image.
        mainFrame.addView(currentSticker);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 100 with RESULT_OK adds a text sticker; a cancelled or failed
        // TextDemoActivity leaves the frame unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                addStickerView();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                Edit_Image_Activity.this.finish();
                break;
            // A tap on the empty frame hides controls on every sticker but leaves the panels as
            // they are.
            case R.id.main_frame:
                hideStickerControls();
                break;
            case R.id.backgrounds:
                hideAllPanels();
                allListLayout.setVisibility(View.VISIBLE);
                backgroundList.setVisibility(View.VISIBLE);
                // The frame list and its adapter are rebuilt on each Backgrounds tap, so
                // frameItems always matches what backgroundList shows.
                initFrames();
                break;
            case R.id.effects:
                hideAllPanels();
                allListLayout.setVisibility(View.VISIBLE);
                effectsScroll.setVisibility(View.VISIBLE);
                break;
            case R.id.overlays:
                hideAllPanels();
                allListLayout.setVisibility(View.VISIBLE);
                overlayList.setVisibility(View.VISIBLE);
                initOverlays();
                // The listener reads overlayItems at the tapped position, which relies on
                // initOverlays having rebuilt that list in the same order the adapter shows.
                overlayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int overlayRes = overlayItems.get(position).getOverlayRes();
                        overlayImage.setImageResource(overlayRes);
                    }
                });
                break;
            // The request code 100 used here is the one onActivityResult checks before turning
            // textBitmap into a sticker.
            case R.id.text:
                hideAllPanels();
                Intent intent = new Intent(Edit_Image_Activity.this, TextDemoActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.stickers:
                hideAllPanels();
                allListLayout.setVisibility(View.VISIBLE);
                stickerList.setVisibility(View.VISIBLE);
                initStickerList();
                break;
            // hideAllPanels runs before saveAndShare, so sticker controls are set hidden before
            // mainFrame is drawn into the saved bitmap.
            case R.id.save:
                hideAllPanels();
                saveAndShare();
                showAdIfReady();
                break;
            // Only the container is hidden here; the inner lists keep their visibility until the
            // next hideAllPanels call.
            case R.id.close_all:
                allListLayout.setVisibility(View.GONE);
                break;
            // Each effect case applies its filter to tattooImage only; the background, overlay and
            // stickers are left as they are.
            case R.id.ef_original:
                EffectFilter.applyOriginal(tattooImage);
                break;
            case R.id.ef1:
                EffectFilter.applyEffect1(tattooImage);
                break;
            case R.id.ef2:
                EffectFilter.applyEffect2(tattooImage);
                break;
            case R.id.ef3:
                EffectFilter.applyEffect3(tattooImage);
                break;
            case R.id.ef4:
                EffectFilter.applyEffect4(tattooImage);
                break;
            case R.id.ef5:
                EffectFilter.applyEffect5(tattooImage);
                break;
            case R.id.ef6:
                EffectFilter.applyEffect6(tattooImage);
                break;
            case R.id.ef7:
                EffectFilter.applyEffect7(tattooImage);
                break;
            case R.id.ef8:
                EffectFilter.applyEffect8(tattooImage);
                break;
            case R.id.ef9:
                EffectFilter.applyEffect9(tattooImage);
                break;
            case R.id.ef10:
                EffectFilter.applyEffect10(tattooImage);
                break;
            case R.id.ef11:
                EffectFilter.applyEffect11(tattooImage);
                break;
            case R.id.ef12:
                EffectFilter.applyEffect12(tattooImage);
                break;
            case R.id.ef13:
                EffectFilter.applyEffect13(tattooImage);
                break;
            case R.id.ef14:
                EffectFilter.applyEffect14(tattooImage);
                break;
            case R.id.ef15:
                EffectFilter.applyEffect15(tattooImage);
                break;
            case R.id.ef16:
                EffectFilter.applyEffect16(tattooImage);
                break;
            case R.id.ef17:
                EffectFilter.applyEffect17(tattooImage);
                break;
            case R.id.ef18:
                EffectFilter.applyEffect18(tattooImage);
                break;
            case R.id.ef19:
                EffectFilter.applyEffect19(tattooImage);
                break;
            case R.id.ef20:
                EffectFilter.applyEffect20(tattooImage);
                break;
            case R.id.ef21:
                EffectFilter.applyEffect21(tattooImage);
                break;
            case R.id.ef22:
                EffectFilter.applyEffect22(tattooImage);
                break;
            default:
                break;
        }
    }

    /**
     * The order matters here. The capture is stored in SharedState.bitmap and written to disk,
     * which also sets SharedState.savedImagePath, before ShareActivity starts. When the write
     * fails, ShareActivity does not start.
     */
    public final void saveAndShare() {
        // The capture reflects mainFrame exactly as it is at this moment, including every sticker
        // view added to it.
        Bitmap captured = captureView(mainFrame);
        SharedState.bitmap = captured;
        if (saveBitmap(captured)) {
            Intent intent = new Intent(Edit_Image_Activity.this, ShareActivity.class);
            startActivity(intent);
        }
        showAdIfReady();
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap the size of the view. The view must already be
     * laid out: a zero width or height makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    public final Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas screenshot = new Canvas(bitmap);
        view.draw(screenshot);
        return bitmap;
    }

    /**
     * Starts an asynchronous load of a new ad; showAdIfReady shows it only after isLoaded() turns
     * true. It runs once in onCreate and again after each ad is closed.
     */
    public void requestAd() {
        final AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * The ad unit id comes from the AdMob_InterstitialAd string resource, and the returned object
     * is stored in the interstitialAd field by onCreate.
     */
    public InterstitialAd createInterstitialAd() {
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.AdMob_InterstitialAd));
        // onAdClosed() requests a new ad through requestAd, while onAdLoaded() and
        // onAdFailedToLoad() do nothing.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestAd();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

        });
        return interstitialAd;
    }

    /**
     * Looks each stored id up inside mainFrame; ids whose view is missing or is not a
     * StickerImageView are skipped, so the loop is harmless on an empty list.
     */
    public final void hideStickerControls() {
        for (int i = 0; i < addedStickerIds.size(); i++) {
            View v = mainFrame.findViewById(addedStickerIds.get(i));
            if (v instanceof StickerImageView) {
                ((StickerImageView) v).setControlItemsHidden(true);
            }
        }

    }

    /**
     * Writes the bitmap as a JPEG at quality 100 under the external storage root in the
     * SharedState.folderName folder. It returns true once the file is written and the media
     * scanner is notified, false on any exception.
     */
    public final boolean saveBitmap(Bitmap bitmap) {
        File storageDir = Environment.getExternalStorageDirectory();
        File myDir = new File(storageDir.getAbsolutePath() + "/" + SharedState.folderName);
        // mkdirs creates the folder and any missing parents; its result is not checked, and a
        // missing folder surfaces later as an exception from FileOutputStream.
        myDir.mkdirs();
        // The name is the current time as a four-digit year, month and day, an underscore, then
        // hours, minutes and seconds, followed by .jpeg; two saves in the same second map to the
        // same name and the second write replaces the first.
        String fname = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        File file = new File(myDir, fname);
        file.renameTo(file);
        String path = "file://" + storageDir.getAbsolutePath() + "/" +
                SharedState.folderName + "/" + fname;
        // savedImagePath is set before the write is attempted, so it holds the new path even when
        // the write then fails and false is returned.
        SharedState.savedImagePath = storageDir.getAbsolutePath() + "/" + SharedState.folderName + "/" + fname;
        // Any exception from opening or writing the file is caught here. When that happens, no
        // scan broadcast is sent, a failure toast is shown and false is returned.
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; the stream is flushed and closed before the
            // scan broadcast so the scanner reads the finished file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse(path)));
            Toast.makeText(getApplicationContext(), "Image Saved", Toast.LENGTH_LONG).show();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Rebuilds the sticker ids and adapter on each Stickers tap and attaches the item listener
     * that turns a tapped entry into a new sticker view.
     */
    public final void initStickerList() {
        initStickerIds();

        // The adapter receives the same stickerIds list the item click reads from, so a tapped
        // position maps to the drawable shown at that position.
        stickerAdapter = new StickerAdapter(this, stickerIds);
        stickerList.setAdapter(stickerAdapter);
        stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every tap creates a new sticker, so tapping the same entry twice adds two
                // separate sticker views.
                currentSticker = new StickerImageView(Edit_Image_Activity.this, stickerListener);
                currentStickerRes = stickerIds.get(position);
                currentSticker.setImageResource(currentStickerRes);
                currentStickerId = new Random().nextInt();
                // make the random view id non-negative
                if (currentStickerId < 0)
                    currentStickerId = currentStickerId - currentStickerId * 2;
                currentSticker.setId(currentStickerId);
                addedStickerIds.add(currentStickerId);

                currentSticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((StickerImageView) v).setControlItemsHidden(false);
                    }
                });

                // As with text stickers, adding the view to mainFrame makes it part of the
                // captured image.
                mainFrame.addView(currentSticker);
            }
        });
    }

    /**
     * Fills stickerIds with the 22 sticker drawables in list order; position 0 in stickerList is
     * stick_1.
     */
    public final void initStickerIds() {
        stickerIds = new ArrayList<>();
        stickerIds.add(R.drawable.stick_1);
        stickerIds.add(R.drawable.stick_2);
        stickerIds.add(R.drawable.stick_3);
        stickerIds.add(R.drawable.stick_4);
        stickerIds.add(R.drawable.stick_5);
        stickerIds.add(R.drawable.stick_6);
        stickerIds.add(R.drawable.stick_7);
        stickerIds.add(R.drawable.stick_8);
        stickerIds.add(R.drawable.stick_9);
        stickerIds.add(R.drawable.stick_10);
        stickerIds.add(R.drawable.stick_11);
        stickerIds.add(R.drawable.stick_12);
        stickerIds.add(R.drawable.stick_13);
        stickerIds.add(R.drawable.stick_14);
        stickerIds.add(R.drawable.stick_15);
        stickerIds.add(R.drawable.stick_16);
        stickerIds.add(R.drawable.stick_17);
        stickerIds.add(R.drawable.stick_18);
        stickerIds.add(R.drawable.stick_19);
        stickerIds.add(R.drawable.stick_20);
        stickerIds.add(R.drawable.stick_21);
        stickerIds.add(R.drawable.stick_22);
    }

    /**
     * Builds 20 overlay entries, then attaches a new OverlayAdapter to overlayList. The first
     * entry pairs R.drawable.none with R.drawable.trans, and the rest pair each ovr drawable from
     * 2 to 20 with its _tm drawable.
     */
    public void initOverlays() {
        overlayItems = new ArrayList<>();
        overlayItems.add(new OverlayItem(R.drawable.none, R.drawable.trans));

        overlayItems.add(new OverlayItem(R.drawable.ovr2_tm, R.drawable.
                ovr2));
        overlayItems.add(new OverlayItem(R.drawable.ovr3_tm, R.drawable.
                ovr3));
        overlayItems.add(new OverlayItem(R.drawable.ovr4_tm, R.drawable.
                ovr4));
        overlayItems.add(new OverlayItem(R.drawable.ovr5_tm, R.drawable.
                ovr5));
        overlayItems.add(new OverlayItem(R.drawable.ovr6_tm, R.drawable.
                ovr6));
        overlayItems.add(new OverlayItem(R.drawable.ovr7_tm, R.drawable.
                ovr7));
        overlayItems.add(new OverlayItem(R.drawable.ovr8_tm, R.drawable.
                ovr8));
        overlayItems.add(new OverlayItem(R.drawable.ovr9_tm, R.drawable.
                ovr9));
        overlayItems.add(new OverlayItem(R.drawable.ovr10_tm, R.drawable.
                ovr10));
        overlayItems.add(new OverlayItem(R.drawable.ovr11_tm, R.drawable.
                ovr11));
        overlayItems.add(new OverlayItem(R.drawable.ovr12_tm, R.drawable.
                ovr12));
        overlayItems.add(new OverlayItem(R.drawable.ovr13_tm, R.drawable.
                ovr13));
        overlayItems.add(new OverlayItem(R.drawable.ovr14_tm, R.drawable.
                ovr14));
        overlayItems.add(new OverlayItem(R.drawable.ovr15_tm, R.drawable.
                ovr15));
        overlayItems.add(new OverlayItem(R.drawable.ovr16_tm, R.drawable.
                ovr16));
        overlayItems.add(new OverlayItem(R.drawable.ovr17_tm, R.drawable.
                ovr17));
        overlayItems.add(new OverlayItem(R.drawable.ovr18_tm, R.drawable.
                ovr18));
        overlayItems.add(new OverlayItem(R.drawable.ovr19_tm, R.drawable.
                ovr19));
        overlayItems.add(new OverlayItem(R.drawable.ovr20_tm, R.drawable.
                ovr20));

        // The adapter and the item click share overlayItems, so the positions they use line up.
        OverlayAdapter adapter = new OverlayAdapter(this, overlayItems);
        overlayList.setAdapter(adapter);
    }

    /**
     * Builds the ten frame entries, attaches a FrameAdapter to backgroundList, and sets the item
     * click that puts the chosen frame into backgroundImage.
     */
    public final void initFrames() {
        frameItems = new ArrayList<>();
        frameItems.add(new FrameItem(R.drawable.frm_tm_1, R.drawable.frame1));
        frameItems.add(new FrameItem(R.drawable.frm_tm_2, R.drawable.frame2));
        frameItems.add(new FrameItem(R.drawable.frm_tm_3, R.drawable.frame3));
        frameItems.add(new FrameItem(R.drawable.frm_tm_4, R.drawable.frame4));
        frameItems.add(new FrameItem(R.drawable.frm_tm_5, R.drawable.frame5));
        frameItems.add(new FrameItem(R.drawable.frm_tm_6, R.drawable.frame6));
        frameItems.add(new FrameItem(R.drawable.frm_tm_7, R.drawable.frame7));
        frameItems.add(new FrameItem(R.drawable.frm_tm_8, R.drawable.frame8));
        frameItems.add(new FrameItem(R.drawable.frm_tm_9, R.drawable.frame9));
        frameItems.add(new FrameItem(R.drawable.frm_tm_10, R.drawable.frame10));

        FrameAdapter adapter = new FrameAdapter(this, frameItems);
        backgroundList.setAdapter(adapter);
        backgroundList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getFrameRes() of the tapped entry becomes the background image, replacing any
                // frame chosen before.
                int frameRes = frameItems.get(position).getFrameRes();
                backgroundImage.setImageResource(frameRes);
            }
        });
    }


    /**
     * The ad is shown only when interstitialAd exists and isLoaded() returns true. Otherwise the call
     * does nothing.
     */
    public final void showAdIfReady() {
        // isLoaded() is false while a load is still running or after it has failed, so taps that
        // come early show nothing.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
