package unnamed;

/**
 * Listener of an XYAdHandler; override what you need.
 */
public class BaseAdListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(String error) {
    }

    public void onAdShowed() {
    }

    public void onAdShowFailed(AdErrorInfo adError) {
    }

    public void onAdClicked() {
    }

    /** The ad (e.g. a reward video) was watched to the end. */
    public void onAdCompleted() {
    }

    public void onAdClosed() {
    }
}
