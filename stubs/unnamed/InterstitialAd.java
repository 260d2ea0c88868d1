// Stand-in for an ad service's full-screen ad: no ad network is reachable here.
package unnamed;

import android.content.Context;

/**
 * loadAd marks the ad loaded at once and tells the listener; show marks it unloaded and reports it
 * closed at once, as nobody is there to look at it.
 */
public class InterstitialAd {
    private AdListener listener = new AdListener() {};
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.onAdClosed();
    }
}
