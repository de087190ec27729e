package unnamed;

/**
 * Events of one ad source (loaded, shown, clicked, video skipped/completed, closed, failed).
 */
public interface AdEventListener {
    default void onAdLoaded() {
    }

    default void onAdFailed(String reason) {
    }

    default void onAdShowed() {
    }

    default void onAdClicked() {
    }

    default void onSkippedVideo() {
    }

    default void onVideoComplete() {
    }

    default void onAdClosed() {
    }
}
