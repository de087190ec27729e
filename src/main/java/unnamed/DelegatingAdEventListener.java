/*
 * Wraps an ad listener. Load, failure, show and close events first write a status code onto the
 * adapter and then pass through to the delegate. Click, skip and video-complete events only pass
 * through.
 */
package unnamed;

/**
 * Forwards every event to a listener and keeps the status of the adapter (when given) up to date.
 */
public class DelegatingAdEventListener implements AdEventListener {
    public final AdEventListener delegate;
    public final AbstractAdAdapter adapter;

    /**
     * Either argument may be null; each callback checks both before use.
     */
    public DelegatingAdEventListener(AdEventListener delegate, AbstractAdAdapter adapter) {
        this.delegate = delegate;
        this.adapter = adapter;
    }

    /**
     * The status is written before the delegate runs, so a delegate that reads adapter.adStatus
     * already sees the new value. With no adapter, the update is dropped.
     */
    private void status(int status) {
        if (adapter != null) adapter.adStatus = status;
    }

    @Override
    public void onAdLoaded() {
        status(AbstractAdAdapter.STATUS_LOADED);
        if (delegate != null) delegate.onAdLoaded();
    }

    @Override
    public void onAdFailed(String reason) {
        status(AbstractAdAdapter.STATUS_FAILED);
        if (delegate != null) delegate.onAdFailed(reason);
    }

    @Override
    public void onAdShowed() {
        status(AbstractAdAdapter.STATUS_SHOWN);
        if (delegate != null) delegate.onAdShowed();
    }

    /**
     * Clicks, skips and video completion leave the status as it was, so a shown ad stays
     * STATUS_SHOWN after a click.
     */
    @Override
    public void onAdClicked() {
        if (delegate != null) delegate.onAdClicked();
    }

    @Override
    public void onSkippedVideo() {
        if (delegate != null) delegate.onSkippedVideo();
    }

    @Override
    public void onVideoComplete() {
        if (delegate != null) delegate.onVideoComplete();
    }

    @Override
    public void onAdClosed() {
        status(AbstractAdAdapter.STATUS_CLOSED);
        if (delegate != null) delegate.onAdClosed();
    }
}
