/*
 * Runs a two-screen picture-and-sound app: a grid of seven tiles picks one of six food levels, and
 * a swipeable pager then shows that level's items one per page, each with a name, a picture, a
 * background color and a sound. onCreate fills static per-level item lists, color lists and
 * SoundPools through loadAnimations, builds the grid and the control panel, then shows the grid.
 * Touching a tile calls selectLevel, which points the current* statics at one level;
 * showLevelPager then builds a fresh adapter over them. screenState records which screen is
 * visible, and back or home returns to the grid, showing an interstitial ad first when one is
 * loaded. Two SharedPreferences files keep the purchase flag, a launch count and the answers to
 * the quit and promo dialogs.
 */
package com.valdelia.firstfoodsforbaby;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdelia.firstfoodsforbaby.mg.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

/**
 * Both screens live in one RelativeLayout (R.id.main) and are switched by visibility alone:
 * levelGrid for the menu and controlPanel for the pager. Nothing is recreated on a switch except
 * the pager adapter.
 */
public class MainActivity extends FragmentActivity {
    
    /**
     * The six level lists are filled during loadAnimations. currentItems is only an alias for one
     * of them, set by selectLevel. These fields are static so the inner adapter and the page
     * listener can read them through the class name. Each onCreate replaces them with new lists.
     */
    public static ArrayList<FoodSound> currentItems, level1Items, level2Items, level3Items, level4Items, level5Items,
            level6Items;
    /**
     * Color resource IDs (not resolved colors) per level. They are read by position, in step with
     * the item list of the same level: page N gets the background currentColors.get(N).
     */
    public static ArrayList<Integer> currentColors, levelColors1, levelColors2, levelColors3, levelColors4,
            levelColors5, levelColors6;
    /**
     * One pool per level, each created with room for a single stream. currentSoundPool aliases the
     * pool of the selected level and is what playItemSound, home and back act on.
     */
    public static SoundPool currentSoundPool, soundPool1, soundPool2, soundPool3, soundPool4, soundPool5, soundPool6;
    /**
     * Indexed by selectedLevel - 1, so level 1 shows entry 0 as the pager title; the array needs
     * at least six entries.
     */
    public static String[] groupNames;
    /**
     * Three columns by four rows give 12 cells, which the seven tiles fill exactly (see
     * buildLevelGrid). imageCount sizes both levelImageViews and itemImages.
     */
    public int columnCount = 3, rowCount = 4, imageCount = 7;
    public ImageView[] levelImageViews;
    public int[] itemImages;
    public Animation shakeAnimation, scaleAnimation, clockwiseAnimation, dropAnimation, dropBounceAnimation,
            bounceAnimation, shake2Animation, clockwise2Animation;
    /**
     * hiddenAnimations is used when the page's music image is not visible, and visibleAnimations
     * when it is; see playRandomAnimation.
     */
    public Animation[] hiddenAnimations, visibleAnimations;
    public GridLayout levelGrid;
    /* screen properties */
    public boolean tallScreen = false;
    /**
     * currentStreamId holds the last value returned by SoundPool.play so home and back can stop
     * it. selectedLevel ranges 1..6 once a tile is touched. screenState is 0 for the grid and 1
     * for the pager, and onBackPressed branches on it.
     */
    int currentStreamId, selectedLevel, pagerDelayMs = 500, screenState = 0;
    Typeface customFont;
    ViewGroup controlPanel;
    RelativeLayout overlayLayout;
    AdView bottomAdView, topAdView;
    ViewPager viewPager;
    PagerAdapter pagerAdapter;
    ImageView muteButton, playButton, leftArrow, rightArrow, homeButton, buyButton;
    TextView titleText;
    View divider;
    Dialog promoDialog;
    /**
     * Side in pixels of the square window the promo dialog is given each time onBackPressed shows
     * it; buildEndPromoDialog sets it.
     */
    int dialogWidth;
    int screenHeight, screenWidth;
    DisplayMetrics displayMetrics;
    /**
     * Height divided by width in pixels, for example 1920/1080 = 1.78. A value of 1.6 or more
     * selects the tall layout with a top banner.
     */
    double screenRatio;
    boolean muted;
    /**
     * returnToMenuTask switches screens only while idleCounter is 0. retryDelayMs is the wait in
     * milliseconds after an interstitial opens before that task runs.
     */
    int idleCounter = 0, retryDelayMs = 100;
    SharedPreferences prefs;
    /**
     * Created with the activity on the main thread, so posted tasks run there and may touch views.
     */
    Handler handler = new Handler();
    private InterstitialAd interstitialAd;
    final String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    /**
     * Compared with the stored launch count. Because onCreate increments that count, the first
     * session reads 1 and exits quietly, while the second session reads 2 and may show the quit
     * dialog.
     */
    int exitPromptThreshold = 2;
    /**
     * When true, interstitialAd is never created, so every interstitial method tests this flag
     * before using it.
     */
    public Boolean adsRemoved = false;
    public Boolean purchaseDone = false;
    BillingHelper billingHelper;
    /* return to the main menu after an interstitial ad */
    final Runnable returnToMenuTask = new Runnable() {
        @Override
        public void run() {
            if (MainActivity.this.idleCounter == 0) {
                MainActivity.this.showMainMenu();
            }
        }
    };
    /**
     * Plays the first item of the selected level; showLevelPager posts it with pagerDelayMs delay.
     */
    final Runnable playFirstSoundTask = new Runnable() {
        @Override
        public void run() {
            MainActivity.this.playItemSound(0);
        }
    };

    /**
     * Adds a view at row i, column j with the given spans and a fixed pixel size. The callers in
     * buildLevelGrid pass cellHeight-based values into the width slot and cellWidth-based ones
     * into the height slot. The sizes still come out right only because cells are square
     * (cellHeight equals cellWidth).
     */
    private void addGridCell(GridLayout gridLayout, View view, int i, int j, int spanRowCount, int spanColumnCount, int desiredWidth, int desiredHeight) {

        GridLayout.LayoutParams gridParam = new GridLayout.LayoutParams();
        gridParam.width = desiredWidth;
        gridParam.height = desiredHeight;
        gridParam.rowSpec = GridLayout.spec(i, spanRowCount);
        gridParam.columnSpec = GridLayout.spec(j, spanColumnCount);
        gridLayout.addView(view, gridParam);
    }

    public int getChoiceType() {

        // Each preference helper reassigns the shared prefs field to the named file;
        // getSharedPreferences hands back the same instance for the same name.
        prefs = getSharedPreferences("CHOICE", Context.MODE_PRIVATE);
        // Defaults to 0 until a promo click writes 1.
        return prefs.getInt("CHOICE_TYPE", 0);
    }

    /**
     * Number of times the promo's decline image was tapped; 0 if never written.
     */
    public int getNoCount() {

        prefs = getSharedPreferences("CHOICE", Context.MODE_PRIVATE);
        return prefs.getInt("NO_COUNT", 0);
    }

    /**
     * Read, add one, write back. commit blocks until the value is stored, so a later getNoCount
     * sees it. Two calls yield 2.
     */
    public void incrementNoCount() {

        prefs = getSharedPreferences("CHOICE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        int noCount = getNoCount();
        editor.putInt("NO_COUNT", noCount + 1);
        editor.commit();
    }

    /**
     * Clears both CHOICE keys in a single commit, so neither is reset without the other.
     */
    public void resetChoice() {

        prefs = getSharedPreferences("CHOICE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("CHOICE_TYPE", 0);
        editor.putInt("NO_COUNT", 0);
        editor.commit();

    }

    /**
     * Reads CODE from the SCORE file, defaulting to 0.
     */
    public int getCode() {

        prefs = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        return prefs.getInt("CODE", 0);
    }

    /**
     * Picks an animation at random for the tapped food picture. A visible music image selects from
     * two animations with nextInt(2). Otherwise nextInt(6) selects one of indices 0..5 of
     * hiddenAnimations. Pages built by ItemPagerAdapter set the music image to INVISIBLE, so taps
     * there draw from the six.
     */
    public void playRandomAnimation(ImageView musicImage, ImageView targetImage) {

        Animation animation;
        Random rand = new Random();
        if (musicImage.getVisibility() == View.VISIBLE) {
            int animationNumber = rand.nextInt(2);
            animation = this.visibleAnimations[animationNumber];
        } else {
            int animationNumber = rand.nextInt(6);
            animation = this.hiddenAnimations[animationNumber];
        }
        targetImage.startAnimation(animation);

    }

    /**
     * Maps a tile number (array index + 1) to a level. Tile 3 has no level. Tiles above 3 shift
     * down one: 1→1, 2→2, 4→3, 5→4, 6→5, 7→6. This gives levels 1..6, the only values selectLevel
     * accepts. The level is acted on when the finger lifts.
     */
    public boolean handleLevelTouch(MotionEvent motionEvent, int imageIndex) {

        // Returning false from the DOWN event of tile 3 means the view receives no more events of
        // that gesture, so the tile stays inert.
        if (imageIndex == 3) {

            return false;

        } else if (imageIndex > 3) {

            // Closes the gap left by tile 3; for example tile 7 becomes level 6.
            imageIndex = imageIndex - 1;
        }

        int action = motionEvent.getAction();
        // Returning true for every other event, including DOWN, keeps the gesture flowing to this
        // listener so ACTION_UP arrives.
        if (action == MotionEvent.ACTION_UP) {

            selectedLevel = imageIndex;
            selectLevel(selectedLevel);
            showLevelPager();

        }

        return true;

    }

    /**
     * Requires selectLevel to have run, so currentItems and currentSoundPool are set, and
     * itemIndex must be below currentItems.size(). When muted, nothing plays and currentStreamId
     * keeps its previous value.
     */
    public void playItemSound(int itemIndex) {

        if (muted) {
            return;
        }

        FoodSound item = currentItems.get(itemIndex);
        // Plays the item's loaded sound at full left and right volume, priority 0, no loop, normal
        // rate. The returned ID is kept so home and back can stop it. With one stream per pool,
        // starting a new sound stops the previous one.
        this.currentStreamId = currentSoundPool.play(item.streamId, 1, 1, 0, 0, 1);

    }

    /**
     * Points currentItems, currentSoundPool and currentColors at one level in a single step, so
     * the pager, sounds and colors stay in agreement.
     */
    public void selectLevel(int levelIndex) {

        /* side effect: selects sound pool to match */
        if (levelIndex == 1) {
            currentItems = level1Items;
            currentSoundPool = soundPool1;
            currentColors = levelColors1;
        } else if (levelIndex == 2) {
            currentItems = level2Items;
            currentSoundPool = soundPool2;
            currentColors = levelColors2;
        } else if (levelIndex == 3) {
            currentItems = level3Items;
            currentSoundPool = soundPool3;
            currentColors = levelColors3;
        } else if (levelIndex == 4) {
            currentItems = level4Items;
            currentSoundPool = soundPool4;
            currentColors = levelColors4;
        } else if (levelIndex == 5) {
            currentItems = level5Items;
            currentSoundPool = soundPool5;
            currentColors = levelColors5;
        } else if (levelIndex == 6) {
            currentItems = level6Items;
            currentSoundPool = soundPool6;
            currentColors = levelColors6;
        } else {
            return;
        }

    }

    /**
     * RATE_TYPE values written by showQuitDialog: 0 for later, 1 for no, 2 for yes. Only 0 lets
     * the dialog appear again.
     */
    public void saveRateType(int rateType) {

        prefs = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("RATE_TYPE", rateType);
        editor.commit();
    }

    /**
     * Stores the promo answer. The promo's accept images write 1.
     */
    public void saveChoiceType(int choiceType) {

        prefs = getSharedPreferences("CHOICE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("CHOICE_TYPE", choiceType);
        editor.commit();
    }

    /**
     * Writes CODE into the SCORE file with a synchronous commit.
     */
    public void saveCode(int code) {

        prefs = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("CODE", code);
        editor.commit();
    }

    /**
     * A value above 0 makes onCreate set adsRemoved before any ad is built; 0 when never written.
     */
    public int getBuy() {

        prefs = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        return prefs.getInt("BUY", 0);
    }

    /**
     * Stores BUY as 1. adsRemoved is derived from it only in onCreate, so the ad-free layout
     * follows on the next creation of the activity.
     */
    public void markPurchased() {

        prefs = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("BUY", 1);
        editor.commit();
    }

    /**
     * Shown from buyButton. Yes hands off to billingHelper.startPurchase; no only closes the
     * dialog.
     */
    public void showRemoveAdsDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.remove_ads)

                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        billingHelper.startPurchase();

                    }
                }).setNegativeButton(R.string.no, null);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Raises the music stream when it is below half of its maximum. For example, with a maximum of
     * 15: 15/2 = 7 in integer math, so a volume of 6 is set to 2*15/3 = 10, while 7 or more is
     * left alone. The flags value 0 shows no system volume UI.
     */
    public void ensureMinVolume() {

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (currentVolume < maxVolume / 2) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 2 * maxVolume / 3, 0);
        }

    }

    /**
     * Creates the interstitial, attaches the open and close listener, and starts the first load.
     * It returns at once when ads are removed, which leaves interstitialAd null.
     */
    public void initInterstitialAd() {

        if (this.adsRemoved) {
            return;
        }

        /* interstitial ad */
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitialAdUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Starts loading the next interstitial as soon as one closes, so the following
                // home or back can show it.
                MainActivity.this.loadAdRequest();
            }

            @Override
            public void onAdOpened() {

                // Switches to the menu shortly after the ad covers the screen; see
                // returnToMenuTask.
                MainActivity.this.handler.postDelayed(MainActivity.this.returnToMenuTask, MainActivity.this.retryDelayMs);
            }
        });

        loadAdRequest();
    }

    /**
     * Requests a new interstitial; skipped when ads are removed because the object does not exist
     * then.
     */
    public void loadAdRequest() {

        if (this.adsRemoved) {
            return;
        }
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Returns true only when an ad was actually shown. Callers treat false as "go to the menu
     * now", and true as "returnToMenuTask will do it once the ad opens".
     */
    public boolean tryShowInterstitial() {

        if (this.adsRemoved) {
            return false;
        }

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        }

        /* not loaded yet, request it again */
        loadAdRequest();
        return false;

    }

    /**
     * Flips the flag and swaps the icon only. A sound already playing continues; the flag takes
     * effect at the next playItemSound.
     */
    public void toggleMute() {

        this.muted = !this.muted;
        ImageView volumeImage = this.muteButton;

        if (this.muted) {
            volumeImage.setImageResource(R.drawable.mute);
        } else {
            volumeImage.setImageResource(R.drawable.volume_on);
        }

    }

    /**
     * Loads the animations, tile images and group names, and creates fresh level lists and pools
     * before filling them. onCreate calls it before buildLevelGrid, which needs itemImages, and
     * before any selectLevel.
     */
    public void loadAnimations() {

        this.shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        this.scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale);
        this.clockwiseAnimation = AnimationUtils.loadAnimation(this, R.anim.clockwise);
        this.dropAnimation = AnimationUtils.loadAnimation(this, R.anim.drop);
        this.dropBounceAnimation = AnimationUtils.loadAnimation(this, R.anim.dropbounce);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);

        this.shake2Animation = AnimationUtils.loadAnimation(this, R.anim.shake2);
        this.clockwise2Animation = AnimationUtils.loadAnimation(this, R.anim.clockwise2);

        // Six hidden animations are stored in slots 0..5 and two visible ones in slots 0..1,
        // matching the nextInt bounds in playRandomAnimation.
        this.hiddenAnimations = new Animation[7];
        this.visibleAnimations = new Animation[2];

        this.hiddenAnimations[0] = shakeAnimation;
        this.hiddenAnimations[1] = scaleAnimation;
        this.hiddenAnimations[2] = clockwiseAnimation;
        this.hiddenAnimations[3] = dropAnimation;
        this.hiddenAnimations[4] = dropBounceAnimation;
        this.hiddenAnimations[5] = bounceAnimation;

        this.visibleAnimations[0] = shake2Animation;
        this.visibleAnimations[1] = clockwise2Animation;

        groupNames = getResources().getStringArray(R.array.group_array);

        this.itemImages = new int[imageCount];
        // Order here is tile order: itemImages[i] becomes the picture of levelImageViews[i].
        this.itemImages[0] = R.drawable.item_fruits;
        this.itemImages[1] = R.drawable.item_breakfast;
        this.itemImages[2] = R.drawable.item_colors;
        this.itemImages[3] = R.drawable.item_drinks;
        this.itemImages[4] = R.drawable.item_desserts;
        this.itemImages[5] = R.drawable.item_meals;
        this.itemImages[6] = R.drawable.item_vegetables;

        /* populate object arrays for the item sounds based on each level */

        level1Items = new ArrayList<FoodSound>();
        level2Items = new ArrayList<FoodSound>();
        level3Items = new ArrayList<FoodSound>();
        level4Items = new ArrayList<FoodSound>();
        level5Items = new ArrayList<FoodSound>();
        level6Items = new ArrayList<FoodSound>();
        levelColors1 = new ArrayList<Integer>();
        levelColors2 = new ArrayList<Integer>();
        levelColors3 = new ArrayList<Integer>();
        levelColors4 = new ArrayList<Integer>();
        levelColors5 = new ArrayList<Integer>();
        levelColors6 = new ArrayList<Integer>();

        // Each pool allows one stream on the music stream type, the same type ensureMinVolume
        // raises; sample-rate quality is 0.
        soundPool1 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundPool2 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundPool3 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundPool4 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundPool5 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundPool6 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

        /* instantiate the item objects for each level */
        populateFoodItems();
        populateColors();

    }

    /**
     * Gives billingHelper the first chance at every result. Only results it does not claim go to
     * the superclass. billingHelper is created in onCreate, so it exists by the time any result
     * comes back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.d("", "onActivityResult(" + requestCode + "," + resultCode + "," + data);


        if (!this.billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {

            Log.d("", "onActivityResult handled by IABUtil.");

        }
    }

    /**
     * On the grid, back toggles the promo dialog when one exists. Without one it either asks about
     * rating or exits. On the pager, back stops the sound and returns to the grid, through an
     * interstitial when one is loaded.
     */
    @Override
    public void onBackPressed() {

        if (screenState == 0) {

            // A second back press while the dialog shows closes it. The window size is set after
            // show so the dialog is a square of dialogWidth.
            if (promoDialog != null) {
                if (promoDialog.isShowing()) {
                    promoDialog.dismiss();
                } else {
                    promoDialog.show();
                    promoDialog.getWindow().setLayout(dialogWidth, dialogWidth);
                }
                return;
            }

            // Prompts only while no final answer is stored (RATE_TYPE 0) and after at least
            // exitPromptThreshold launches. Otherwise the default back handling finishes the
            // activity.
            int rateType = getRateType();
            if (rateType == 0 && getPlayCount() >= this.exitPromptThreshold) {
                this.showQuitDialog();
            } else {
                super.onBackPressed();
            }
        } else {
            // Stops the current level's stream first, so sound does not carry over to the grid or
            // under the ad.
            currentSoundPool.stop(this.currentStreamId);
            this.idleCounter = 0;
            if (!this.tryShowInterstitial()) {
                /* the ad is not available, go straight to the main menu */
                this.showMainMenu();
            }
        }

    }

    /**
     * Order matters here. The purchase flag is read before any ad is made, resources are loaded
     * before the grid and panel use them, and both views exist before showMainMenu toggles them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must precede initInterstitialAd, buildLevelGrid and buildControlPanel, which all skip
        // their ads when the flag is set.
        if (getBuy() > 0) {

            this.adsRemoved = true;
        }

        // Any exception while adjusting volume is swallowed so startup continues.
        try {
        /* make sure the volume is audible */
            ensureMinVolume();
        } catch (Exception e) {
        }

        // Sizes in pixels from the default display. Every later layout size is derived from
        // screenWidth, screenHeight and displayMetrics.density.
        Display display = getWindowManager().getDefaultDisplay();
        screenHeight = display.getHeight();
        screenWidth = display.getWidth();
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenRatio = ((double) screenHeight) / ((double) screenWidth);
        customFont = Typeface.createFromAsset(getAssets(), "DK_Prince_Frog.otf");

        /* interstitial ad */
        initInterstitialAd();

        /* loads all the resources required */
        loadAnimations();
        /* grid creates the level select controls */
        buildLevelGrid();
        /* panel builds the rest of the ui */
        buildControlPanel();

        // AppConfig is loaded only when ads are shown. tallScreen is also set only in this branch.
        if (!adsRemoved) {
            if (this.screenRatio >= 1.6) {
                this.tallScreen = true;
            }
            new AppConfig(this).load();
        }

        /* set the level select screen */
        showMainMenu();

        // Billing setup runs after the UI exists; buyButton and onActivityResult rely on
        // billingHelper being assigned.
        billingHelper = new BillingHelper(this);
        billingHelper.setup();

        // Runs on every onCreate, so a recreated activity also counts as a launch for the quit
        // prompt.
        incrementPlayCount();


    }

    /**
     * Disposes of billing and releases the native resources of all six pools. The next onCreate
     * makes new pools in loadAnimations.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        /* dispose of any IAP resources */

        billingHelper.dispose();
        soundPool1.release();
        soundPool2.release();
        soundPool3.release();
        soundPool4.release();
        soundPool5.release();
        soundPool6.release();
    }

    @Override
    protected void onStop() {

        super.onStop();

    }

    /**
     * Entry counts per level are 26, 15, 10, 11, 10 and 24. These match the number of addFood
     * calls with level number 1 to 6 in populateFoodItems, and the pager reads one color per item
     * position.
     */
    public void populateColors() {

        levelColors1.add(R.color.purple);
        levelColors1.add(R.color.orange);
        levelColors1.add(R.color.blue);
        levelColors1.add(R.color.pink);
        levelColors1.add(R.color.yellow);
        levelColors1.add(R.color.pink);
        levelColors1.add(R.color.orange);
        levelColors1.add(R.color.purple);
        levelColors1.add(R.color.brown);
        levelColors1.add(R.color.yellow);
        levelColors1.add(R.color.orange);
        levelColors1.add(R.color.green);
        levelColors1.add(R.color.brown);
        levelColors1.add(R.color.yellow);
        levelColors1.add(R.color.red);
        levelColors1.add(R.color.blue);
        levelColors1.add(R.color.yellow);
        levelColors1.add(R.color.green);
        levelColors1.add(R.color.pink);
        levelColors1.add(R.color.blue);
        levelColors1.add(R.color.purple);
        levelColors1.add(R.color.orange);
        levelColors1.add(R.color.red);
        levelColors1.add(R.color.green);
        levelColors1.add(R.color.red);
        levelColors1.add(R.color.purple);

        levelColors2.add(R.color.green);
        levelColors2.add(R.color.blue);
        levelColors2.add(R.color.orange);
        levelColors2.add(R.color.yellow);
        levelColors2.add(R.color.green);
        levelColors2.add(R.color.red);
        levelColors2.add(R.color.yellow);
        levelColors2.add(R.color.pink);
        levelColors2.add(R.color.red);
        levelColors2.add(R.color.blue);
        levelColors2.add(R.color.brown);
        levelColors2.add(R.color.pink);
        levelColors2.add(R.color.purple);
        levelColors2.add(R.color.orange);
        levelColors2.add(R.color.purple);

        levelColors3.add(R.color.purple);
        levelColors3.add(R.color.red);
        levelColors3.add(R.color.pink);
        levelColors3.add(R.color.orange);
        levelColors3.add(R.color.blue);
        levelColors3.add(R.color.red);
        levelColors3.add(R.color.yellow);
        levelColors3.add(R.color.green);
        levelColors3.add(R.color.brown);
        levelColors3.add(R.color.green);

        levelColors4.add(R.color.orange);
        levelColors4.add(R.color.green);
        levelColors4.add(R.color.red);
        levelColors4.add(R.color.brown);
        levelColors4.add(R.color.pink);
        levelColors4.add(R.color.purple);
        levelColors4.add(R.color.blue);
        levelColors4.add(R.color.yellow);
        levelColors4.add(R.color.red);
        levelColors4.add(R.color.pink);
        levelColors4.add(R.color.yellow);

        levelColors5.add(R.color.yellow);
        levelColors5.add(R.color.orange);
        levelColors5.add(R.color.red);
        levelColors5.add(R.color.green);
        levelColors5.add(R.color.purple);
        levelColors5.add(R.color.yellow);
        levelColors5.add(R.color.blue);
        levelColors5.add(R.color.brown);
        levelColors5.add(R.color.pink);
        levelColors5.add(R.color.blue);

        levelColors6.add(R.color.green);
        levelColors6.add(R.color.orange);
        levelColors6.add(R.color.purple);
        levelColors6.add(R.color.blue);
        levelColors6.add(R.color.orange);
        levelColors6.add(R.color.green);
        levelColors6.add(R.color.red);
        levelColors6.add(R.color.pink);
        levelColors6.add(R.color.orange);
        levelColors6.add(R.color.purple);
        levelColors6.add(R.color.blue);
        levelColors6.add(R.color.pink);
        levelColors6.add(R.color.green);
        levelColors6.add(R.color.blue);
        levelColors6.add(R.color.brown);
        levelColors6.add(R.color.orange);
        levelColors6.add(R.color.pink);
        levelColors6.add(R.color.yellow);
        levelColors6.add(R.color.brown);
        levelColors6.add(R.color.purple);
        levelColors6.add(R.color.yellow);
        levelColors6.add(R.color.red);
        levelColors6.add(R.color.brown);
        levelColors6.add(R.color.yellow);

    }

    /**
     * The third argument is the level number, 1 to 6, that selectLevel switches on, and the call
     * order is the page order. Calls per level are 26, 15, 10, 11, 10 and 24, equal to the color
     * counts in populateColors.
     */
    public void populateFoodItems() {

        FoodSound.addFood(getResources().getString(R.string.apple), R.drawable.fruit_apple, 1, this);
        FoodSound.addFood(getResources().getString(R.string.orange), R.drawable.fruit_orange, 1, this);
        FoodSound.addFood(getResources().getString(R.string.banana), R.drawable.fruit_banana, 1, this);
        FoodSound.addFood(getResources().getString(R.string.apricot), R.drawable.fruit_apricot, 1, this);

        FoodSound.addFood(getResources().getString(R.string.peach), R.drawable.fruit_peach, 1, this);
        FoodSound.addFood(getResources().getString(R.string.pear), R.drawable.fruit_pear, 1, this);
        FoodSound.addFood(getResources().getString(R.string.cherry), R.drawable.fruit_cherry, 1, this);
        FoodSound.addFood(getResources().getString(R.string.plum), R.drawable.fruit_plum, 1, this);

        FoodSound.addFood(getResources().getString(R.string.coconut), R.drawable.fruit_coconut, 1, this);
        FoodSound.addFood(getResources().getString(R.string.grape), R.drawable.fruit_grape, 1, this);
        FoodSound.addFood(getResources().getString(R.string.kiwi), R.drawable.fruit_kiwi, 1, this);
        FoodSound.addFood(getResources().getString(R.string.pomegranate), R.drawable.fruit_pomegranate, 1, this);

        FoodSound.addFood(getResources().getString(R.string.pineapple), R.drawable.fruit_pineapple, 1, this);
        FoodSound.addFood(getResources().getString(R.string.blackberry), R.drawable.fruit_blackberry, 1, this);
        FoodSound.addFood(getResources().getString(R.string.blueberry), R.drawable.fruit_blueberry, 1, this);
        FoodSound.addFood(getResources().getString(R.string.raspberry), R.drawable.fruit_raspberry, 1, this);

        FoodSound.addFood(getResources().getString(R.string.strawberry), R.drawable.fruit_strawberry, 1, this);
        FoodSound.addFood(getResources().getString(R.string.avocado), R.drawable.fruit_avocado, 1, this);
        FoodSound.addFood(getResources().getString(R.string.lemon), R.drawable.fruit_lemon, 1, this);
        FoodSound.addFood(getResources().getString(R.string.lime), R.drawable.fruit_lime, 1, this);

        FoodSound.addFood(getResources().getString(R.string.fig), R.drawable.fruit_fig, 1, this);
        FoodSound.addFood(getResources().getString(R.string.mandarin), R.drawable.fruit_mandarin, 1, this);
        FoodSound.addFood(getResources().getString(R.string.mango), R.drawable.fruit_mango, 1, this);
        FoodSound.addFood(getResources().getString(R.string.melon), R.drawable.fruit_melon, 1, this);

        FoodSound.addFood(getResources().getString(R.string.watermelon), R.drawable.fruit_watermelon, 1, this);
        FoodSound.addFood(getResources().getString(R.string.papaya), R.drawable.fruit_papaya, 1, this);

        FoodSound.addFood(getResources().getString(R.string.bread), R.drawable.breakfast_bread, 2, this);
        FoodSound.addFood(getResources().getString(R.string.butter), R.drawable.breakfast_butter, 2, this);
        FoodSound.addFood(getResources().getString(R.string.cheese), R.drawable.breakfast_cheese, 2, this);
        FoodSound.addFood(getResources().getString(R.string.egg), R.drawable.breakfast_egg, 2, this);

        FoodSound.addFood(getResources().getString(R.string.honey), R.drawable.breakfast_honey, 2, this);
        FoodSound.addFood(getResources().getString(R.string.jam), R.drawable.breakfast_jam, 2, this);
        FoodSound.addFood(getResources().getString(R.string.pancake), R.drawable.breakfast_pancake, 2, this);
        FoodSound.addFood(getResources().getString(R.string.peanutbutter), R.drawable.breakfast_peanut_butter, 2, this);

        FoodSound.addFood(getResources().getString(R.string.toast), R.drawable.breakfast_toast, 2, this);
        FoodSound.addFood(getResources().getString(R.string.waffle), R.drawable.breakfast_waffle, 2, this);
        FoodSound.addFood(getResources().getString(R.string.bagel), R.drawable.breakfast_bagel, 2, this);
        FoodSound.addFood(getResources().getString(R.string.cereal), R.drawable.breakfast_cereal, 2, this);

        FoodSound.addFood(getResources().getString(R.string.yogurt), R.drawable.breakfast_yogurt, 2, this);
        FoodSound.addFood(getResources().getString(R.string.bacon), R.drawable.breakfast_bacon, 2, this);
        FoodSound.addFood(getResources().getString(R.string.oatmeal), R.drawable.breakfast_oatmeal, 2, this);

        FoodSound.addFood(getResources().getString(R.string.tea), R.drawable.drink_tea, 3, this);
        FoodSound.addFood(getResources().getString(R.string.coffee), R.drawable.drink_coffee, 3, this);
        FoodSound.addFood(getResources().getString(R.string.milk), R.drawable.drink_milk, 3, this);
        FoodSound.addFood(getResources().getString(R.string.juice), R.drawable.drink_juice, 3, this);

        FoodSound.addFood(getResources().getString(R.string.lemonade), R.drawable.drink_lemonade, 3, this);
        FoodSound.addFood(getResources().getString(R.string.water), R.drawable.drink_water, 3, this);
        FoodSound.addFood(getResources().getString(R.string.icedtea), R.drawable.drink_iced_tea, 3, this);
        FoodSound.addFood(getResources().getString(R.string.milkshake), R.drawable.drink_milkshake, 3, this);

        FoodSound.addFood(getResources().getString(R.string.hotchocolate), R.drawable.drink_hot_chocolate, 3, this);
        FoodSound.addFood(getResources().getString(R.string.soda), R.drawable.drink_soda, 3, this);

        FoodSound.addFood(getResources().getString(R.string.applepie), R.drawable.dessert_apple_pie, 4, this);
        FoodSound.addFood(getResources().getString(R.string.cake), R.drawable.dessert_cake, 4, this);
        FoodSound.addFood(getResources().getString(R.string.chocolate), R.drawable.dessert_chocolate, 4, this);
        FoodSound.addFood(getResources().getString(R.string.cookie), R.drawable.dessert_cookie, 4, this);
        FoodSound.addFood(getResources().getString(R.string.icecream), R.drawable.dessert_icecream, 4, this);
        FoodSound.addFood(getResources().getString(R.string.jelly), R.drawable.dessert_jelly, 4, this);
        FoodSound.addFood(getResources().getString(R.string.lollipop), R.drawable.dessert_lollipop, 4, this);
        FoodSound.addFood(getResources().getString(R.string.muffin), R.drawable.dessert_muffin, 4, this);
        FoodSound.addFood(getResources().getString(R.string.pudding), R.drawable.dessert_pudding, 4, this);
        FoodSound.addFood(getResources().getString(R.string.marshmallow), R.drawable.dessert_marshmallow, 4, this);
        FoodSound.addFood(getResources().getString(R.string.candy), R.drawable.dessert_candy, 4, this);

        FoodSound.addFood(getResources().getString(R.string.soup), R.drawable.meal_soup, 5, this);
        FoodSound.addFood(getResources().getString(R.string.chicken), R.drawable.meal_chicken, 5, this);
        FoodSound.addFood(getResources().getString(R.string.hamburger), R.drawable.meal_hamburger, 5, this);
        FoodSound.addFood(getResources().getString(R.string.fries), R.drawable.meal_fries, 5, this);
        FoodSound.addFood(getResources().getString(R.string.pasta), R.drawable.meal_pasta, 5, this);
        FoodSound.addFood(getResources().getString(R.string.pizza), R.drawable.meal_pizza, 5, this);
        FoodSound.addFood(getResources().getString(R.string.rice), R.drawable.meal_rice, 5, this);
        FoodSound.addFood(getResources().getString(R.string.salad), R.drawable.meal_salad, 5, this);
        FoodSound.addFood(getResources().getString(R.string.noodle), R.drawable.meal_noodle, 5, this);
        FoodSound.addFood(getResources().getString(R.string.tuna), R.drawable.meal_tuna, 5, this);

        FoodSound.addFood(getResources().getString(R.string.tomato), R.drawable.vegetable_tomato, 6, this);
        FoodSound.addFood(getResources().getString(R.string.carrot), R.drawable.vegetable_carrot, 6, this);
        FoodSound.addFood(getResources().getString(R.string.corn), R.drawable.vegetable_corn, 6, this);
        FoodSound.addFood(getResources().getString(R.string.potato), R.drawable.vegetable_potato, 6, this);
        FoodSound.addFood(getResources().getString(R.string.onion), R.drawable.vegetable_onion, 6, this);
        FoodSound.addFood(getResources().getString(R.string.pumpkin), R.drawable.vegetable_pumpkin, 6, this);
        FoodSound.addFood(getResources().getString(R.string.eggplant), R.drawable.vegetable_eggplant, 6, this);
        FoodSound.addFood(getResources().getString(R.string.garlic), R.drawable.vegetable_garlic, 6, this);
        FoodSound.addFood(getResources().getString(R.string.cucumber), R.drawable.vegetable_cucumber, 6, this);
        FoodSound.addFood(getResources().getString(R.string.spinach), R.drawable.vegetable_spinach, 6, this);
        FoodSound.addFood(getResources().getString(R.string.bellpepper), R.drawable.vegetable_bell_pepper, 6, this);

        FoodSound.addFood(getResources().getString(R.string.cauliflower), R.drawable.vegetable_cauliflower, 6, this);
        FoodSound.addFood(getResources().getString(R.string.cabbage), R.drawable.vegetable_cabbage, 6, this);
        FoodSound.addFood(getResources().getString(R.string.lettuce), R.drawable.vegetable_lettuce, 6, this);
        FoodSound.addFood(getResources().getString(R.string.mushroom), R.drawable.vegetable_mushroom, 6, this);
        FoodSound.addFood(getResources().getString(R.string.broccoli), R.drawable.vegetable_broccoli, 6, this);
        FoodSound.addFood(getResources().getString(R.string.okra), R.drawable.vegetable_okra, 6, this);
        FoodSound.addFood(getResources().getString(R.string.radish), R.drawable.vegetable_radish, 6, this);
        FoodSound.addFood(getResources().getString(R.string.zucchini), R.drawable.vegetable_zucchini, 6, this);
        FoodSound.addFood(getResources().getString(R.string.dill), R.drawable.vegetable_dill, 6, this);
        FoodSound.addFood(getResources().getString(R.string.chili), R.drawable.vegetable_chili, 6, this);
        FoodSound.addFood(getResources().getString(R.string.pea), R.drawable.vegetable_pea, 6, this);
        FoodSound.addFood(getResources().getString(R.string.asparagus), R.drawable.vegetable_asparagus, 6, this);
        FoodSound.addFood(getResources().getString(R.string.artichoke), R.drawable.vegetable_artichoke, 6, this);

    }

    /**
     * Sizes the tile grid from the screen width and centers it vertically, leaving room for a
     * title band and, on tall screens, a top banner. It then adds seven touch-wired tiles. Worked
     * case at 1080x1920 with density 3: cells of 360, a grid of 1080x1440, and a panel of 150 px.
     */
    public void buildLevelGrid() {
        /*
         * builds the level select ui with pieces arranged and touch events
         * hooked up
         */

        RelativeLayout layout = (RelativeLayout) this.findViewById(R.id.main);

        /* compute the display dimensions */
        int scaledWidth = this.screenWidth;
        // Four rows of width/3 each, so the grid is 4/3 as tall as it is wide; 1080 gives 1440.
        int scaledHeight = 4 * scaledWidth / 3;
        int cellWidth = scaledWidth / this.columnCount;
        int cellHeight = cellWidth;
        // Banner allowance: 90 dp when the screen is over 720 dp tall, else 50 dp, converted to
        // pixels and rounded up. 1920 px / 3 = 640 dp, which gives 50 * 3 = 150 px.
        int panelHeight = (int) Math.ceil((((this.screenHeight / displayMetrics.density) > 720) ? 90 : 50)
                * displayMetrics.density);

        int layoutWidth = scaledWidth;
        int layoutHeight = scaledHeight;
        int topMargin = 0;

        // Space reserved for a title band, one sixth plus one twenty-fourth of the width; 1080
        // gives 180 + 45 = 225.
        int levelTitleMinHeight = scaledWidth / 6 + scaledWidth / 24;

        // With room for the band on a tall screen, the block of banner, band and grid is centered.
        // Example: 1920 - 1440 = 480 > 225, so total = 225 + 1440 + 150 = 1815, padding = 52, and
        // topMargin = 150 + 52 = 202. Without room for the band, the grid alone is centered in the
        // leftover height.
        int screenBlankHeight = this.screenHeight - layoutHeight;
        if (screenBlankHeight > levelTitleMinHeight) {

            if (this.screenRatio >= 1.6) {

                int totalHeight = levelTitleMinHeight + layoutHeight + panelHeight;
                int padding = (this.screenHeight - totalHeight) / 2;
                topMargin = panelHeight + padding;

            } else {

                int totalHeight = levelTitleMinHeight + layoutHeight;
                topMargin = (this.screenHeight - totalHeight) / 2;
            }

        } else {
            topMargin = screenBlankHeight / 2;

        }

        // Uses the same 1.6 ratio test as the tall branch above, so the banner appears exactly
        // where the layout reserved panelHeight for it.
        if (this.screenRatio >= 1.6 && !this.adsRemoved) {

            /* top banner on tall screens */
            topAdView = new AdView(this);
            topAdView.setAdUnitId("YOUR_TOP_BANNER_AD_UNIT_ID");
            topAdView.setAdSize(AdSize.SMART_BANNER);
            RelativeLayout.LayoutParams topLayoutParam = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            topLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            topLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            topAdView.setLayoutParams(topLayoutParam);
            topAdView.loadAd(new AdRequest.Builder().build());

        }

        /* grid layout for the level buttons */
        levelGrid = new GridLayout(this);
        // A fixed ID on the grid, needed for a view created in code.
        levelGrid.setId(1);
        levelGrid.setColumnCount(this.columnCount);
        levelGrid.setRowCount(this.rowCount);

        levelImageViews = new ImageView[imageCount];

        // index is copied into a final local so each listener reports its own tile number, from 1
        // to 7.
        for (int i = 0; i < imageCount; i++) {

            levelImageViews[i] = new ImageView(this);
            final int index = i;
            levelImageViews[i].setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {

                    return handleLevelTouch(event, index + 1);
                }

            });

        }

        levelImageViews[0].setBackgroundColor(getResources().getColor(R.color.yellow));
        levelImageViews[1].setBackgroundColor(getResources().getColor(R.color.purple));
        levelImageViews[2].setBackgroundColor(getResources().getColor(R.color.white));
        levelImageViews[3].setBackgroundColor(getResources().getColor(R.color.blue));
        levelImageViews[4].setBackgroundColor(getResources().getColor(R.color.pink));
        levelImageViews[5].setBackgroundColor(getResources().getColor(R.color.orange));
        levelImageViews[6].setBackgroundColor(getResources().getColor(R.color.green));

        // Tiles take images in index order, and the addGridCell calls below fill all 12 cells. Row
        // 0 is tile 0 across three columns. Row 1 holds tiles 1, 2 and 3, with tile 3 spanning
        // rows 1-2 in column 2. Rows 2-3 hold tile 4 spanning column 0, tile 5 at row 2 column 1,
        // and tile 6 across row 3, columns 1-2.
        levelImageViews[0].setImageResource(this.itemImages[0]);
        levelImageViews[1].setImageResource(this.itemImages[1]);
        levelImageViews[2].setImageResource(this.itemImages[2]);
        levelImageViews[3].setImageResource(this.itemImages[3]);
        levelImageViews[4].setImageResource(this.itemImages[4]);
        levelImageViews[5].setImageResource(this.itemImages[5]);
        levelImageViews[6].setImageResource(this.itemImages[6]);

        // draw the grid
        addGridCell(levelGrid, levelImageViews[0], 0, 0, 1, 3, cellHeight * 3, cellWidth);
        addGridCell(levelGrid, levelImageViews[1], 1, 0, 1, 1, cellHeight, cellWidth);
        addGridCell(levelGrid, levelImageViews[2], 1, 1, 1, 1, cellHeight, cellWidth);
        addGridCell(levelGrid, levelImageViews[3], 1, 2, 2, 1, cellHeight, cellWidth * 2);
        addGridCell(levelGrid, levelImageViews[4], 2, 0, 2, 1, cellHeight, cellWidth * 2);
        addGridCell(levelGrid, levelImageViews[5], 2, 1, 1, 1, cellHeight, cellWidth);
        addGridCell(levelGrid, levelImageViews[6], 3, 1, 1, 2, cellHeight * 2, cellWidth);

        // The grid is given its full computed size and is pushed down by topMargin from the parent
        // top.
        RelativeLayout.LayoutParams gridLayoutParam = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
        gridLayoutParam.setMargins(0, topMargin, 0, 0);
        gridLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        levelGrid.setLayoutParams(gridLayoutParam);

        layout.addView(levelGrid);

        // The banner is added after the grid, so it is drawn above it where they overlap.
        if (topAdView != null)
            layout.addView(topAdView);

    }

    /**
     * Builds the pager screen in one RelativeLayout: home, buy, title and mute along the top; the
     * pager below them; then left arrow, play and right arrow; a divider; and an optional bottom
     * banner. The panel starts visible, and onCreate's call to showMainMenu hides it.
     */
    public void buildControlPanel() {

        RelativeLayout layout = (RelativeLayout) this.findViewById(R.id.main);
        controlPanel = new RelativeLayout(this);

        /* compute the display dimensions */
        int layoutWidth = this.screenWidth;
        // Same banner allowance as in buildLevelGrid, reserved here for the bottom banner.
        int panelHeight = (int) Math.ceil((((this.screenHeight / displayMetrics.density) > 720) ? 90 : 50)
                * displayMetrics.density);

        int topPadding = this.screenHeight / 60;
        int leftPadding = this.screenWidth / 40;
        int titleFontSize = this.screenHeight / 25;
        int buttonSize = this.screenHeight / 20;
        int arrowSize = this.screenHeight / 15;
        // The pager takes whatever height is left after five paddings (top margin of the buttons,
        // two pager margins, divider margin and divider height), one button, one arrow and the
        // banner. At 1920 px: 1920 - (160 + 96 + 128 + 150) = 1386.
        int viewPagerHeight = this.screenHeight - (topPadding * 4 + buttonSize + arrowSize + panelHeight + topPadding);

        // The banner is made only when ads are shown; it is added to the panel last, after the
        // other views.
        if (!this.adsRemoved) {
            /* bottom banner */
            bottomAdView = new AdView(this);
            bottomAdView.setAdUnitId("YOUR_BOTTOM_BANNER_AD_UNIT_ID");
            bottomAdView.setAdSize(AdSize.SMART_BANNER);
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bottomAdView.setLayoutParams(layoutParam);

            bottomAdView.loadAd(new AdRequest.Builder().build());

        }

        homeButton = new ImageView(this);
        // Fixed IDs 201-209 let the RIGHT_OF and BELOW rules further down refer to these views.
        homeButton.setId(201);
        homeButton.setImageResource(R.drawable.home);

        buyButton = new ImageView(this);
        buyButton.setId(202);
        buyButton.setImageResource(R.drawable.buy);
        // The buy button is shown only while ads are on and purchaseDone is false; GONE also
        // removes it from the layout.
        if (!this.adsRemoved && !this.purchaseDone) {
            buyButton.setVisibility(View.VISIBLE);
        } else {
            buyButton.setVisibility(View.GONE);
        }

        titleText = new TextView(this);
        titleText.setId(203);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleFontSize);
        titleText.setTypeface(this.customFont);

        muteButton = new ImageView(this);
        muteButton.setId(204);
        muteButton.setImageResource(R.drawable.volume_on);
        leftArrow = new ImageView(this);
        leftArrow.setId(205);
        leftArrow.setImageResource(R.drawable.left_arrow);
        rightArrow = new ImageView(this);
        rightArrow.setId(206);
        rightArrow.setImageResource(R.drawable.right_arrow);
        playButton = new ImageView(this);
        playButton.setId(207);
        playButton.setImageResource(R.drawable.play);

        divider = new View(this);
        divider.setId(208);
        divider.setBackgroundColor(getResources().getColor(R.color.grey));

        viewPager = new ViewPager(this);
        viewPager.setId(209);
        // Each page arrival plays that item's sound and updates the arrows, hiding left on the
        // first page and right on the last.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                MainActivity.this.playItemSound(position);

                // currentItems.size() - 1 is the last page; for a 10-item level that is position
                // 9.
                if (position == MainActivity.currentItems.size() - 1) {
                    MainActivity.this.rightArrow.setVisibility(View.GONE);
                } else {
                    MainActivity.this.rightArrow.setVisibility(View.VISIBLE);
                }

                if (position == 0) {
                    MainActivity.this.leftArrow.setVisibility(View.GONE);
                } else {
                    MainActivity.this.leftArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });

        // The arrows move one page with smooth scrolling when the finger lifts. The move fires
        // onPageSelected, which plays the sound and updates the arrows.
        leftArrow.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {

                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                }

                return true;
            }

        });

        rightArrow.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {

                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }

                return true;
            }

        });

        // Replays the sound of the page now showing; muting still applies through playItemSound.
        playButton.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {

                    int pagerIndex = viewPager.getCurrentItem();
                    /* click to repeat the current item */
                    playItemSound(pagerIndex);

                }

                return true;
            }

        });

        muteButton.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {

                    toggleMute();
                }

                return true;
            }

        });

        // Does the same as back on the pager screen: stop the sound, reset idleCounter, then show
        // an ad or go straight to the grid.
        homeButton.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {

                    currentSoundPool.stop(MainActivity.this.currentStreamId);
                    idleCounter = 0;
                    if (!tryShowInterstitial()) {
                        showMainMenu();
                    }

                }

                return true;
            }

        });

        // Opens the remove-ads confirmation; the purchase itself starts only after the user taps
        // yes there.
        buyButton.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {

                    showRemoveAdsDialog();

                }

                return true;
            }

        });

        // The panel fills the parent, so its children are positioned against the whole screen.
        RelativeLayout.LayoutParams panelParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams buttonParam = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        buttonParam.setMargins(leftPadding, topPadding, 0, 0);
        buttonParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        buttonParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        RelativeLayout.LayoutParams buyParam = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        buyParam.setMargins(leftPadding, topPadding, 0, 0);
        // The buy button sits just right of home, which works only because home has an ID.
        buyParam.addRule(RelativeLayout.RIGHT_OF, homeButton.getId());
        buyParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParam.setMargins(0, topPadding, 0, 0);
        titleParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        RelativeLayout.LayoutParams volParam = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        volParam.setMargins(0, topPadding, leftPadding, 0);
        volParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        volParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        RelativeLayout.LayoutParams pagerParam = new RelativeLayout.LayoutParams(layoutWidth, viewPagerHeight);
        pagerParam.setMargins(0, topPadding, 0, topPadding);
        // The pager hangs below the mute button; the arrows and play hang below the pager, and the
        // divider below play.
        pagerParam.addRule(RelativeLayout.BELOW, muteButton.getId());

        RelativeLayout.LayoutParams leftParam = new RelativeLayout.LayoutParams(arrowSize, arrowSize);
        leftParam.setMargins(leftPadding, 0, 0, 0);
        leftParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftParam.addRule(RelativeLayout.BELOW, viewPager.getId());

        RelativeLayout.LayoutParams rightParam = new RelativeLayout.LayoutParams(arrowSize, arrowSize);
        rightParam.setMargins(0, 0, leftPadding, 0);
        rightParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParam.addRule(RelativeLayout.BELOW, viewPager.getId());

        RelativeLayout.LayoutParams playParam = new RelativeLayout.LayoutParams(arrowSize, arrowSize);
        playParam.setMargins(0, 0, 0, 0);
        playParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        playParam.addRule(RelativeLayout.BELOW, viewPager.getId());

        RelativeLayout.LayoutParams dividerParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                topPadding);
        dividerParam.setMargins(0, topPadding, 0, 0);
        dividerParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dividerParam.addRule(RelativeLayout.BELOW, playButton.getId());

        // Parameters are attached before the views are added, so each child is laid out with its
        // rules on first pass.
        controlPanel.setLayoutParams(panelParam);
        homeButton.setLayoutParams(buttonParam);
        buyButton.setLayoutParams(buyParam);
        titleText.setLayoutParams(titleParam);
        muteButton.setLayoutParams(volParam);
        viewPager.setLayoutParams(pagerParam);
        leftArrow.setLayoutParams(leftParam);
        rightArrow.setLayoutParams(rightParam);
        playButton.setLayoutParams(playParam);
        divider.setLayoutParams(dividerParam);

        controlPanel.addView(homeButton);
        controlPanel.addView(buyButton);
        controlPanel.addView(muteButton);
        controlPanel.addView(titleText);
        controlPanel.addView(viewPager);
        controlPanel.addView(leftArrow);
        controlPanel.addView(rightArrow);
        controlPanel.addView(playButton);
        controlPanel.addView(divider);

        if (bottomAdView != null)
            controlPanel.addView(bottomAdView);

        // The panel is added after the grid, so it sits above it; only one of the two is visible
        // at a time.
        layout.addView(controlPanel);

    }

    /**
     * Marks screen 0 and shows the grid and top banner while hiding the panel. Both levelGrid and
     * controlPanel must already exist.
     */
    public void showMainMenu() {

        /* set the level select screen */
        screenState = 0;
        if (topAdView != null)
            topAdView.setVisibility(View.VISIBLE);

        levelGrid.setVisibility(View.VISIBLE);
        if (overlayLayout != null)
            overlayLayout.setVisibility(View.VISIBLE);
        controlPanel.setVisibility(View.GONE);

    }

    /**
     * Expects selectLevel to have set the current lists, since the new adapter and the delayed
     * first sound read them.
     */
    public void showLevelPager() {

        /* set the level pager content screen */
        screenState = 1;
        if (topAdView != null)
            topAdView.setVisibility(View.GONE);

        levelGrid.setVisibility(View.GONE);
        if (overlayLayout != null)
            overlayLayout.setVisibility(View.GONE);
        controlPanel.setVisibility(View.VISIBLE);

        // Resyncs the mute icon with the flag each time the pager opens.
        if (this.muted) {
            this.muteButton.setImageResource(R.drawable.mute);
        } else {
            this.muteButton.setImageResource(R.drawable.volume_on);
        }

        /* play the first sound with a short delay */
        handler.postDelayed(playFirstSoundTask, pagerDelayMs);

        // A new adapter each time resets the pager to the newly selected level's pages. The first
        // sound is posted just before, and plays pagerDelayMs (500 ms) later regardless of the
        // page change listener.
        pagerAdapter = new ItemPagerAdapter();
        /* set state to the first page */

        viewPager.setAdapter(pagerAdapter);
        /* hide arrows on the pager view */
        viewPager.setCurrentItem(0, true);
        // The arrows are set directly here because the pager starts on page 0. The right arrow is
        // shown since every level has more than one item.
        this.leftArrow.setVisibility(View.GONE);
        this.rightArrow.setVisibility(View.VISIBLE);

        // Level 1 shows groupNames[0].
        titleText.setText(groupNames[selectedLevel - 1]);

    }

    /**
     * Offers to rate the app on exit. No stores 1 and finishes. Yes stores 2 and opens the link
     * built from AppConfig without finishing. Later stores 0 and finishes, which leaves the prompt
     * able to appear again.
     */
    public void showQuitDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_quit_title)
                /* no rating */
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        saveRateType(1);
                        finish();
                    }
                })
                /* open the rating link */
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        saveRateType(2);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(AppConfig.rateUrlPrefix + AppConfig.rateUrlSuffix));
                        startActivity(intent);

                    }
                })
                /* exit without rating */
                .setNeutralButton(R.string.later, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        saveRateType(0);
                        finish();
                    }
                });
        AlertDialog alert = builder.create();

        alert.show();
    }

    /**
     * Defaults to 0 when never answered, the value that allows the quit dialog.
     */
    public int getRateType() {

        prefs = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        return prefs.getInt("RATE_TYPE", 0);
    }

    /**
     * Number of onCreate calls recorded so far; 0 before the first one.
     */
    public int getPlayCount() {

        prefs = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        return prefs.getInt("PLAY_COUNT", 0);
    }

    /**
     * Read, add one, write back with a synchronous commit; called once per onCreate.
     */
    public void incrementPlayCount() {

        prefs = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        int playCount = getPlayCount();
        editor.putInt("PLAY_COUNT", playCount + 1);
        editor.commit();
    }

    /**
     * Sizes everything in units of screenWidth * 5/36. At 1080 the unit is 150: a 900x750 banner
     * above two 450x150 images. That totals 900 high, which matches the 900x900 square window
     * onBackPressed gives the dialog.
     */
    public void buildEndPromoDialog() {

        int width = screenWidth * 5 / 36;
        int height = width;

        int layoutWidth = 6 * width;
        int layoutHeight = 5 * width;
        int halfWidth = layoutWidth / 2;
        dialogWidth = layoutWidth;
        promoDialog = new Dialog(this);
        /* no title */
        promoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        /* routine to set up the promo dialog on exit */
        ViewGroup layout = (ViewGroup) getLayoutInflater().inflate(R.layout.endpromo_dialog, null);

        ImageView titleImage = new ImageView(this);
        titleImage.setId(100);
        titleImage.setPadding(0, 0, 0, 0);
        titleImage.setImageBitmap(AppConfig.promoNoImage);
        // The left image declines: it counts one more "no" in NO_COUNT and finishes the activity.
        titleImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                /* declined: count it and exit */
                MainActivity.this.incrementNoCount();
                MainActivity.this.finish();
            }
        });

        ImageView descriptionImage = new ImageView(this);
        descriptionImage.setId(101);
        descriptionImage.setPadding(0, 0, 0, 0);
        descriptionImage.setImageBitmap(AppConfig.promoYesImage);
        // The right image accepts: it stores CHOICE_TYPE 1, finishes, and opens
        // AppConfig.promoUrl.
        descriptionImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                saveChoiceType(1);
                finish();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(AppConfig.promoUrl));
                startActivity(intent);

            }
        });

        ImageView graphicImage = new ImageView(this);
        graphicImage.setId(102);
        graphicImage.setImageBitmap(AppConfig.promoBannerImage);
        // The banner behaves the same as the accept image.
        graphicImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                saveChoiceType(1);
                finish();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(AppConfig.promoUrl));
                startActivity(intent);

            }
        });

        // The banner is pinned to the top, and the two half-width images sit below it side by
        // side; the IDs 100-102 make these rules resolvable.
        RelativeLayout.LayoutParams graphicParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
        graphicParams.setMargins(0, 0, 0, 0);
        graphicParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        graphicParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(halfWidth, height);
        titleParams.setMargins(0, 0, 0, 0);
        titleParams.addRule(RelativeLayout.BELOW, graphicImage.getId());
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        RelativeLayout.LayoutParams descriptionParams = new RelativeLayout.LayoutParams(halfWidth, height);
        descriptionParams.setMargins(0, 0, 0, 0);
        descriptionParams.addRule(RelativeLayout.BELOW, graphicImage.getId());
        descriptionParams.addRule(RelativeLayout.RIGHT_OF, titleImage.getId());

        graphicImage.setLayoutParams(graphicParams);
        titleImage.setLayoutParams(titleParams);
        descriptionImage.setLayoutParams(descriptionParams);

        layout.addView(graphicImage);
        layout.addView(titleImage);
        layout.addView(descriptionImage);

        // The inflated layout receives the three images as children before becoming the dialog
        // content.
        promoDialog.setContentView(layout);
        /* make empty layout parts transparent */
        promoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    /**
     * Builds the pages for the current level on demand from the static currentItems and
     * currentColors lists. The page view itself is the key object, so isViewFromObject is a
     * reference comparison.
     */
    private class ItemPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {

            // Reads the live list size. showLevelPager installs a new adapter after selectLevel,
            // so the count always refers to the selected level.
            return currentItems.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {

            ViewGroup layout = (ViewGroup) getLayoutInflater().inflate(R.layout.item_layout, null);

            // The color ID at the same position as the item is resolved to a color; currentColors
            // must be at least as long as currentItems.
            layout.setBackgroundColor(getResources().getColor(currentColors.get(position)));
            FoodSound item = currentItems.get(position);

            final ImageView musicImage = (ImageView) layout.findViewById(R.id.music_image);
            // Keeping the music image invisible makes taps use the six hidden animations.
            musicImage.setVisibility(View.INVISIBLE);

            TextView slotText = (TextView) layout.findViewById(R.id.item_text);
            slotText.setText(item.name);
            slotText.setTypeface(customFont);

            final ImageView itemImage = (ImageView) layout.findViewById(R.id.item_image);
            itemImage.setBackgroundResource(item.image);

            ViewGroup.LayoutParams params = itemImage.getLayoutParams();
            // The picture is a square of 13/18 of the screen width; 1080 gives 780 px.
            params.height = 13 * screenWidth / 18;
            params.width = params.height;
            itemImage.setLayoutParams(params);

            // Being long-clickable makes the view's own touch handling claim the DOWN event after
            // this listener returns false. That is what lets ACTION_UP reach the listener and
            // start an animation.
            itemImage.setLongClickable(true);
            itemImage.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {

                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                    } else if (action == MotionEvent.ACTION_UP) {
                        playRandomAnimation(musicImage, itemImage);

                    }

                    // Returning false leaves the event to the view's own handling, which keeps
                    // long-press behavior intact.
                    return false;
                }

            });

            ((ViewPager) container).addView(layout, 0);
            // The inflated layout is both the added child and the key object; destroyItem and
            // isViewFromObject rely on that.
            return layout;
        }

        /**
         * Removes the page's view when the pager drops it, using the same object instantiateItem
         * returned.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {

            ((ViewPager) container).removeView((ViewGroup) object);
        }

        /**
         * A page matches only its own layout instance.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {

            return view == ((ViewGroup) object);
        }

    }

}
