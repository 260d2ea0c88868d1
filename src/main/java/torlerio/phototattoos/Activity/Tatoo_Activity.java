/*
 * Lets the user lay tattoo images as stickers over a photo and then pass the combined picture on
 * to the next screen. onCreate creates the interstitial ad and starts loading it, inflates the
 * layout and wires every view through initViews, which shows the bitmap held in SharedState.image.
 * Tapping a category tab runs resetTabs, turns that tab yellow, opens the list panel and calls a
 * show method that fills the list; picking an item adds a new StickerImageView to mainFrame under
 * a random id that is recorded in stickerIds. hideAllStickerControls looks up each recorded id to
 * hide the sticker controls. Done renders mainFrame to a bitmap, crops it to its non-transparent
 * pixels, stores it in SharedState.image and opens Edit_Image_Activity.
 */
package torlerio.phototattoos.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

import torlerio.phototattoos.R;
import torlerio.phototattoos.TextStickerDemo.DemoStickerView;
import torlerio.phototattoos.TextStickerDemo.StickerImageView;

import unnamed.SharedState;
import unnamed.StickerAdapter;
import unnamed.TattooTouchListener;

public class Tatoo_Activity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Holds the photo and every sticker. It is the view that Done captures, the parent that
     * stickers are added to and searched in, and a tap target that hides all sticker controls.
     */
    public FrameLayout mainFrame;
    /**
     * Each category list is rebuilt on every tap of its tab. The item click handler reads from the
     * same list it gave to the adapter, so a list position maps straight to a drawable id.
     */
    public ArrayList<Integer> animalIds;
    public ArrayList<Integer> birdIds;
    public ArrayList<Integer> dragonIds;
    public ArrayList<Integer> heartIds;
    public ArrayList<Integer> skullIds;
    public ArrayList<Integer> loveIds;
    public ArrayList<Integer> tattooIds;
    /**
     * Replaced with a new adapter over the chosen category each time a tab is tapped.
     */
    public StickerAdapter tattooAdapter= null;
    public ImageView galleryImage,closeAllButton,backButton,doneButton;
    /**
     * The most recently created sticker. It is overwritten on each pick; earlier stickers stay in
     * mainFrame and can only be reached through stickerIds.
     */
    public StickerImageView currentSticker;
    public LinearLayout allTatooLayout;
    public ListView allTatooListView;
    public Integer selectedResId;
    public LinearLayout animalTab,birdTab,skullTab,heartTab,dragonTab,dloveTab,funnyTab;
    public ImageView animalImage,birdImage,skullImage,heartImage,funnyImage,dloveImage,dragonImage;
    public View animalHighlight,birdHighlight,skullHighlight,heartHighlight,dragonHighlight,funnyHighlight,dloveHighlight;
    public int stickerId;
    /**
     * Every id handed to a sticker, in creation order; the shown code never removes entries.
     * hideAllStickerControls walks this list, so a sticker whose id is not recorded here would
     * keep its controls visible.
     */
    public ArrayList<Integer> stickerIds = new ArrayList<>();


    /**
     * One callback shared by every sticker. Whenever any sticker calls onHideControls, the
     * controls of all recorded stickers are hidden, not just those of the caller.
     */
    public DemoStickerView.StickerActionListener stickerActionListener = new DemoStickerView.StickerActionListener()
    {
        @Override
        public void onHideControls() {
            hideAllStickerControls();
        }
    };
    /**
     * Set in onCreate before the first load; loadInterstitialAd and showInterstitialAd both use
     * this field.
     */
    public InterstitialAd interstitialAd;



    /**
     * Finds the bounding box of all pixels whose alpha is above zero and copies out that region.
     * Example: on a 10x10 bitmap with visible pixels only at (2,3) and (5,7), the result is left
     * 2, right 5, top 3, bottom 7, giving a 4x5 bitmap. Every pixel is read once through getPixel,
     * so the cost grows with width times height.
     */
    public Bitmap cropToContent(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        // The bounds start inverted so that the first visible pixel sets all four of them. If no
        // visible pixel exists, right stays -1 below left, which is the width.
        int left = w, top = h, right = -1, bottom = -1;

        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // A color int is packed as ARGB, so shifting by 24 brings alpha to the low byte.
                // The mask clears the sign bits that the arithmetic shift copies in when alpha is
                // 128 or more.
                int alpha = (src.getPixel(x, y) >> 24) & 0xFF;
                if (alpha > 0) { // any non-transparent pixel
                    if (x < left)   left = x;
                    if (x > right)  right = x;
                    if (y < top)    top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }

        // A null result reaches onClick through captureCroppedView and is stored in
        // SharedState.image as it is.
        if (right < left || bottom < top) return null; // fully transparent
        // The bounds are inclusive, hence the +1. Example: left 2 and right 5 give a width of 4.
        return Bitmap.createBitmap(src, left, top, right - left + 1, bottom - top + 1);
    }


    /**
     * Must run after setContentView, because every findViewById call here needs the inflated
     * layout. The activity is the click listener for the frame, back, close, tab and done views;
     * the list view gets its item listener later, from whichever show method runs.
     */
    public final void initViews()
    {
        mainFrame = findViewById(R.id.main_frame);
        mainFrame.setOnClickListener(this);
        galleryImage = findViewById(R.id.gallery_image);
        galleryImage.setImageBitmap(SharedState.image);
        galleryImage.setOnTouchListener(new TattooTouchListener());
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        allTatooLayout = findViewById(R.id.all_tatoo_list);
        closeAllButton = findViewById(R.id.close_all_list);
        closeAllButton.setOnClickListener(this);
        animalTab =  findViewById(R.id.animal_tatoo);
        animalTab.setOnClickListener(this);
        animalImage =  findViewById(R.id.img_animal);
        animalHighlight =  findViewById(R.id.vv_animal);
        birdTab =  findViewById(R.id.bird_tatoo);
        birdTab.setOnClickListener(this);
        birdImage =  findViewById(R.id.img_bird);
        birdHighlight =  findViewById(R.id.vv_bird);
        skullTab =  findViewById(R.id.skull_tatoo);
        skullTab.setOnClickListener(this);
        skullImage =  findViewById(R.id.img_skull);
        skullHighlight =  findViewById(R.id.vv_skull);
        heartTab =  findViewById(R.id.heart_tatoo);
        heartTab.setOnClickListener(this);
        heartImage =  findViewById(R.id.img_heart);
        heartHighlight =  findViewById(R.id.vv_heart);
        dragonTab =  findViewById(R.id.dragon_tatoo);
        dragonTab.setOnClickListener(this);
        dragonImage =  findViewById(R.id.img_dragon);
        dragonHighlight =  findViewById(R.id.vv_dragon);
        funnyTab =  findViewById(R.id.funny_tatoo);
        funnyTab.setOnClickListener(this);
        funnyImage =  findViewById(R.id.img_funny);
        funnyHighlight =  findViewById(R.id.vv_funny);
        dloveTab =  findViewById(R.id.dlove_tatoo);
        dloveTab.setOnClickListener(this);
        dloveImage =  findViewById(R.id.img_dlove);
        dloveHighlight =  findViewById(R.id.vv_dlove);
        allTatooListView = findViewById(R.id.all_tatoo);
        doneButton = findViewById(R.id.done);
        doneButton.setOnClickListener(this);
    }

    /**
     * Paints all seven tab icons and underlines white and hides sticker controls. Tab clicks call
     * it first and then paint only the chosen tab yellow, so exactly one tab is highlighted.
     */
    public void resetTabs()
    {
        animalImage.setColorFilter(getResources().getColor(R.color.white));
        animalHighlight.setBackgroundColor(getResources().getColor(R.color.white));
        birdImage.setColorFilter(getResources().getColor(R.color.white));
        birdHighlight.setBackgroundColor(getResources().getColor(R.color.white));
        skullImage.setColorFilter(getResources().getColor(R.color.white));
        skullHighlight.setBackgroundColor(getResources().getColor(R.color.white));
        heartImage.setColorFilter(getResources().getColor(R.color.white));
        heartHighlight.setBackgroundColor(getResources().getColor(R.color.white));
        dragonImage.setColorFilter(getResources().getColor(R.color.white));
        dragonHighlight.setBackgroundColor(getResources().getColor(R.color.white));
        funnyImage.setColorFilter(getResources().getColor(R.color.white));
        funnyHighlight.setBackgroundColor(getResources().getColor(R.color.white));
        dloveImage.setColorFilter(getResources().getColor(R.color.white));
        dloveHighlight.setBackgroundColor(getResources().getColor(R.color.white));
        hideAllStickerControls();
    }

    /**
     * Draws the view, with its current size, into an ARGB_8888 bitmap and trims the transparent
     * margins. The view must already be laid out: Bitmap.createBitmap throws
     * IllegalArgumentException for a width or height of zero.
     */
    public final Bitmap captureCroppedView(View v) {
        Bitmap full = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(full);
        v.draw(c);
        return cropToContent(full);
    }

    /**
     * Requires interstitialAd to be set. It is called once from onCreate and again from
     * onAdClosed, so a new ad is requested after each one is dismissed.
     */
    public void loadInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * findViewById searches mainFrame and its descendants. An id with no matching view returns
     * null, and the instanceof test then skips it, so stale ids are harmless here.
     */
    public final void hideAllStickerControls()
    {

        for (int id : stickerIds)
        {
            View child = mainFrame.findViewById(id);
            if (child instanceof StickerImageView)
            {
                ((StickerImageView) child).setControlItemsHidden(true);
            }
        }
    }


    /**
     * Fills the panel with the animal drawables and installs an item listener that adds a new
     * sticker on each tap. Tapping the same item twice adds two stickers. The other six show
     * methods follow the same flow and differ only in their drawable list.
     */
    public final void showAnimalTattoos()
    {
        animalIds = new ArrayList<>();
        animalIds.add(R.drawable.animal_001);
        animalIds.add(R.drawable.animal_002);
        animalIds.add(R.drawable.animal_003);
        animalIds.add(R.drawable.animal_004);
        animalIds.add(R.drawable.animal_005);
        tattooAdapter = new StickerAdapter(this, animalIds);
        allTatooListView.setAdapter(tattooAdapter);
        allTatooListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Each sticker gets this activity as context and the shared listener, so it can
                // trigger hiding of every sticker's controls.
                currentSticker = new StickerImageView(Tatoo_Activity.this,stickerActionListener);
                selectedResId = animalIds.get(position);
                // load drawable
                currentSticker.setImageResource(selectedResId);
                // The random id is what hideAllStickerControls later uses to find this view inside
                // mainFrame.
                Random rand = new Random();
                stickerId = rand.nextInt();
                // keep the view id non-negative
                if(stickerId < 0)
                    stickerId = stickerId - stickerId*2;
                currentSticker.setId(stickerId);
                // Recording the id here is the only way the sticker can later have its controls
                // hidden by hideAllStickerControls.
                stickerIds.add(stickerId);
                // Add on click listener to show controls
                currentSticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((StickerImageView) v).setControlItemsHidden(false);
                    }
                });
                    // FrameLayout draws its children in the order they were added, so the newest
                    // sticker appears above the photo and above earlier stickers.
                    mainFrame.addView(currentSticker);
            }
        });
    }
    /**
     * Same flow as showAnimalTattoos, with five bird drawables.
     */
    public final void showBirdTattoos()
    {
        birdIds = new ArrayList<>();
        birdIds.add(R.drawable.bird_01);
        birdIds.add(R.drawable.bird_02);
        birdIds.add(R.drawable.bird_03);
        birdIds.add(R.drawable.bird_04);
        birdIds.add(R.drawable.bird_05);
        tattooAdapter = new StickerAdapter(this, birdIds);
        allTatooListView.setAdapter(tattooAdapter);
        allTatooListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                currentSticker = new StickerImageView(Tatoo_Activity.this,stickerActionListener);
                selectedResId = birdIds.get(position);
                // load drawable
                currentSticker.setImageResource(selectedResId);
                Random rand = new Random();
                stickerId = rand.nextInt();
                // keep the view id non-negative
                if(stickerId < 0)
                    stickerId = stickerId - stickerId*2;
                currentSticker.setId(stickerId);
                stickerIds.add(stickerId);
                // Add on click listener to show controls
                currentSticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((StickerImageView) v).setControlItemsHidden(false);
                    }
                });
                    mainFrame.addView(currentSticker);
                 }
        });
    }
    /**
     * Same flow as showAnimalTattoos, with the love drawables; it is reached through the dlove
     * tab.
     */
    public final void showLoveTattoos()
    {
        loveIds = new ArrayList<>();
        loveIds.add(R.drawable.love_001);
        loveIds.add(R.drawable.love_002);
        loveIds.add(R.drawable.love_003);
        loveIds.add(R.drawable.love_004);
        loveIds.add(R.drawable.love_005);
        tattooAdapter = new StickerAdapter(this, loveIds);
        allTatooListView.setAdapter(tattooAdapter);
        allTatooListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                currentSticker = new StickerImageView(Tatoo_Activity.this,stickerActionListener);
                selectedResId = loveIds.get(position);
                // load drawable
                currentSticker.setImageResource(selectedResId);
                Random rand = new Random();
                stickerId = rand.nextInt();
                // keep the view id non-negative
                if(stickerId < 0)
                    stickerId = stickerId - stickerId*2;
                currentSticker.setId(stickerId);
                stickerIds.add(stickerId);
                // Add on click listener to show controls
                currentSticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((StickerImageView) v).setControlItemsHidden(false);
                    }
                });
                 mainFrame.addView(currentSticker);
            }
        });
    }
    /**
     * Same flow as showAnimalTattoos, with five dragon drawables.
     */
    public final void showDragonTattoos()
    {
        dragonIds = new ArrayList<>();
        dragonIds.add(R.drawable.dragon_tattoos_01);
        dragonIds.add(R.drawable.dragon_tattoos_02);
        dragonIds.add(R.drawable.dragon_tattoos_03);
        dragonIds.add(R.drawable.dragon_tattoos_04);
        dragonIds.add(R.drawable.dragon_tattoos_05);
        tattooAdapter = new StickerAdapter(this, dragonIds);
        allTatooListView.setAdapter(tattooAdapter);
        allTatooListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                currentSticker = new StickerImageView(Tatoo_Activity.this,stickerActionListener);
                selectedResId = dragonIds.get(position);
                // load drawable
                currentSticker.setImageResource(selectedResId);
                Random rand = new Random();
                stickerId = rand.nextInt();
                // keep the view id non-negative
                if(stickerId < 0)
                    stickerId = stickerId - stickerId*2;
                currentSticker.setId(stickerId);

                stickerIds.add(stickerId);
                // Add on click listener to show controls
                currentSticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((StickerImageView) v).setControlItemsHidden(false);
                    }
                });
                    mainFrame.addView(currentSticker);

            }
        });
    }
    /**
     * Same flow as showAnimalTattoos. It is reached through the funny tab but fills the generic
     * tattooIds list.
     */
    public final void showFunnyTattoos()
    {
        tattooIds = new ArrayList<>();
        tattooIds.add(R.drawable.tattoos_01);
        tattooIds.add(R.drawable.tattoos_02);
        tattooIds.add(R.drawable.tattoos_03);
        tattooIds.add(R.drawable.tattoos_04);
        tattooIds.add(R.drawable.tattoos_05);
        tattooAdapter = new StickerAdapter(this, tattooIds);
        allTatooListView.setAdapter(tattooAdapter);
        allTatooListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                currentSticker = new StickerImageView(Tatoo_Activity.this,stickerActionListener);
                selectedResId = tattooIds.get(position);
                // load drawable
                currentSticker.setImageResource(selectedResId);
                Random rand = new Random();
                stickerId = rand.nextInt();
                // keep the view id non-negative
                if(stickerId < 0)
                    stickerId = stickerId - stickerId*2;
                currentSticker.setId(stickerId);
                stickerIds.add(stickerId);
                // Add on click listener to show controls
                currentSticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((StickerImageView) v).setControlItemsHidden(false);
                    }
                });
                    mainFrame.addView(currentSticker);
            }
        });
    }
    /**
     * Same flow as showAnimalTattoos, with five heart drawables.
     */
    public final void showHeartTattoos()
    {
        heartIds = new ArrayList<>();
        heartIds.add(R.drawable.h_breack_001);
        heartIds.add(R.drawable.h_breack_002);
        heartIds.add(R.drawable.h_breack_003);
        heartIds.add(R.drawable.h_breack_004);
        heartIds.add(R.drawable.h_breack_005);
        tattooAdapter = new StickerAdapter(this, heartIds);
        allTatooListView.setAdapter(tattooAdapter);
        allTatooListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                currentSticker = new StickerImageView(Tatoo_Activity.this,stickerActionListener);
                selectedResId = heartIds.get(position);
                // load drawable
                currentSticker.setImageResource(selectedResId);
                Random rand = new Random();
                stickerId = rand.nextInt();
                // keep the view id non-negative
                if(stickerId < 0)
                    stickerId = stickerId - stickerId*2;
                currentSticker.setId(stickerId);
               stickerIds.add(stickerId);
                // Add on click listener to show controls
                currentSticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((StickerImageView) v).setControlItemsHidden(false);
                    }
                });
                    mainFrame.addView(currentSticker);
            }
        });
    }
    /**
     * Same flow as the other categories, but this list holds eight drawables, so valid positions
     * run from 0 to 7.
     */
    public final void showSkullTattoos()
    {
        skullIds = new ArrayList<>();
        skullIds.add(R.drawable.s_tatto_001);
        skullIds.add(R.drawable.s_tatto_002);
        skullIds.add(R.drawable.s_tatto_003);
        skullIds.add(R.drawable.s_tatto_004);
        skullIds.add(R.drawable.s_tatto_005);
        skullIds.add(R.drawable.skull_01);
        skullIds.add(R.drawable.skull_02);
        skullIds.add(R.drawable.skull_03);
        tattooAdapter = new StickerAdapter(this, skullIds);
        allTatooListView.setAdapter(tattooAdapter);
        allTatooListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                currentSticker = new StickerImageView(Tatoo_Activity.this,stickerActionListener);
                selectedResId = skullIds.get(position);
                // load drawable
                currentSticker.setImageResource(selectedResId);
                Random rand = new Random();
                stickerId = rand.nextInt();
                // keep the view id non-negative
                if(stickerId < 0)
                    stickerId = stickerId - stickerId*2;
                currentSticker.setId(stickerId);
                stickerIds.add(stickerId);
                // Add on click listener to show controls
                currentSticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((StickerImageView) v).setControlItemsHidden(false);
                    }
                });
                    mainFrame.addView(currentSticker);
            }
        });
    }

    /**
     * Builds the ad with the unit id taken from a string resource. Only onAdClosed does anything:
     * it starts a new load. A failed load is ignored, so isLoaded stays false and
     * showInterstitialAd shows nothing.
     */
    public InterstitialAd createInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.AdMob_InterstitialAd));
        interstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded(){}
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }
            @Override
            public void onAdFailedToLoad(int errorCode){}
        });
        return interstitialAd;
    }

    /**
     * Shows the ad only when one has finished loading. Otherwise the call does nothing, and Done
     * carries on without an ad.
     */
    public final void showInterstitialAd()
    {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Behaves like the back button: it opens MainActivity and finishes this screen, so the
     * stickers placed here are discarded.
     */
    @Override
    public void onBackPressed() {
        Intent intent= new Intent(Tatoo_Activity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v)
    {
        // Dispatches on the id of the tapped view. Views that the activity listens to but that
        // have no case here are ignored.
        switch (v.getId())
        {
            case R.id.done:
                // Controls are hidden and the panel closed before the capture, so the saved bitmap
                // shows the stickers without their controls.
                hideAllStickerControls();
                resetTabs();
                allTatooLayout.setVisibility(View.GONE);
                Bitmap cropped = captureCroppedView(mainFrame);
                // The cropped image goes to the editor only through SharedState.image; the intent
                // carries no extras.
                SharedState.image = cropped;
                Intent intent=new Intent(Tatoo_Activity.this,Edit_Image_Activity.class);
                // This activity is not finished here, so returning from the editor shows this
                // screen with its stickers still in place.
                startActivity(intent);
                showInterstitialAd();
                break;
            case R.id.back:
                Intent backIntent= new Intent(Tatoo_Activity.this, MainActivity.class);
                startActivity(backIntent);
                finish();
                break;
            // Tapping an empty part of the frame hides the controls of every sticker.
            case R.id.main_frame:
                hideAllStickerControls();
                break;
            case R.id.animal_tatoo:
                // Every tab case runs the same order: reset all tabs, paint this one yellow, show
                // the panel, then fill the list with that category.
                resetTabs();
                animalImage.setColorFilter(getResources().getColor(R.color.yellow));
                animalHighlight.setBackgroundColor(getResources().getColor(R.color.yellow));
                allTatooLayout.setVisibility(View.VISIBLE);
                showAnimalTattoos();
                break;
            case R.id.bird_tatoo:
                resetTabs();
                birdImage.setColorFilter(getResources().getColor(R.color.yellow));
                birdHighlight.setBackgroundColor(getResources().getColor(R.color.yellow));
                allTatooLayout.setVisibility(View.VISIBLE);
                showBirdTattoos();
                break;
            case R.id.skull_tatoo:
                resetTabs();
                skullImage.setColorFilter(getResources().getColor(R.color.yellow));
                skullHighlight.setBackgroundColor(getResources().getColor(R.color.yellow));
                allTatooLayout.setVisibility(View.VISIBLE);
                showSkullTattoos();
                break;
            case R.id.heart_tatoo:
                resetTabs();
                heartImage.setColorFilter(getResources().getColor(R.color.yellow));
                heartHighlight.setBackgroundColor(getResources().getColor(R.color.yellow));
                allTatooLayout.setVisibility(View.VISIBLE);
                showHeartTattoos();
                break;
            case R.id.dragon_tatoo:
                resetTabs();
                dragonImage.setColorFilter(getResources().getColor(R.color.yellow));
                dragonHighlight.setBackgroundColor(getResources().getColor(R.color.yellow));
                allTatooLayout.setVisibility(View.VISIBLE);
                showDragonTattoos();
                break;
            case R.id.funny_tatoo:
                resetTabs();
                funnyImage.setColorFilter(getResources().getColor(R.color.yellow));
                funnyHighlight.setBackgroundColor(getResources().getColor(R.color.yellow));
               allTatooLayout.setVisibility(View.VISIBLE);
                showFunnyTattoos();
                break;
            case R.id.dlove_tatoo:
                resetTabs();
                dloveImage.setColorFilter(getResources().getColor(R.color.yellow));
                dloveHighlight.setBackgroundColor(getResources().getColor(R.color.yellow));
               allTatooLayout.setVisibility(View.VISIBLE);
               showLoveTattoos();
                break;
            // Only hides the list panel; stickers already placed stay in mainFrame.
            case R.id.close_all_list:
                allTatooLayout.setVisibility(View.GONE);
                break;

        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The ad is created and its load started before the layout is inflated. The ad's listener
        // only needs the activity, not its views.
        interstitialAd=createInterstitialAd();
        loadInterstitialAd();
        setContentView(R.layout.activity_tatoo_);
        // initViews must follow setContentView, since it looks up views of the inflated layout.
        initViews();
    }
   }
