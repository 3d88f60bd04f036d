package com.valdelia.firstfoodsforbaby;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valdelia.firstfoodsforbaby.mg.R;

/**
 * The exit promo's settings and images, and the store link of the rating prompt.
 */
public class AppConfig {

    public static String rateUrlPrefix = "market://details?id=";
    public static String rateUrlSuffix = "com.valdelia.firstfoodsforbaby.mg";
    /**
     * Static, so these outlive the activity and keep earlier values when load() returns early.
     */
    public static String promoUrl;
    public static Bitmap promoNoImage, promoYesImage, promoBannerImage;

    MainActivity activity;

    public AppConfig(MainActivity activity) {
        this.activity = activity;
    }

    /** Builds the exit promo while it has not been taken. */
    public void load() {
        // A non-zero choice type means the promo was taken, so no dialog is built.
        if (activity.getChoiceType() != 0) {
            return;
        }
        Resources resources = activity.getResources();
        promoUrl = resources.getString(R.string.promo_url);
        promoNoImage = BitmapFactory.decodeResource(resources, R.drawable.promo_no);
        promoYesImage = BitmapFactory.decodeResource(resources, R.drawable.promo_yes);
        promoBannerImage = BitmapFactory.decodeResource(resources, R.drawable.promo_banner);
        activity.buildEndPromoDialog();
    }
}
