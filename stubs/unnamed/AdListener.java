// Stand-in for an ad service's listener: no ad network is reachable here.
package unnamed;

/** Told when an InterstitialAd has loaded, failed to load, or been closed. */
public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdClosed() {}

    public void onAdFailedToLoad() {}
}
