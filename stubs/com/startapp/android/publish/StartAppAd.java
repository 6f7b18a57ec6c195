/*
 * A stand-in for the StartApp ad SDK, which no package registry serves: it shows no ad. It only
 * logs each call under the tag "StartAppAd", so that a run shows when the app asks for an ad.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    private static final String TAG = "StartAppAd";

    public StartAppAd(Context context) {
    }

    public void showAd() {
        Log.i(TAG, "showAd");
    }

    /**
     * Loads nothing here, unlike the StartApp SDK, which fetches the next ad in the background.
     */
    public void loadAd() {
        Log.i(TAG, "loadAd");
    }
}
