/*
 * Holds the data for one native ad slot: slot id, container view, render factory, state flags, a
 * size array and an extras JSON object. The fields are public, while the accessors each wrap a
 * single field read or write in the same timing step. That step measures the access with
 * System.currentTimeMillis() and prints the elapsed milliseconds plus a suffix only when they
 * exceed a fixed constant. Only some fields have a getter or a setter; the rest are reached
 * directly.
 */
package unnamed;

import android.view.ViewGroup;

import com.xiang.yun.component.views.style.INativeAdRenderFactory;

import org.json.JSONObject;

public class NativeAdData {
    public String slotId;
    public ViewGroup adContainer;
    public INativeAdRenderFactory renderFactory;
    /**
     * Both flags start false and no method here sets them, so only direct field writes change
     * them.
     */
    public boolean expired = false;
    public boolean loaded = false;
    public int adType;
    public String title;
    public int[] sizes;
    public boolean hasVideo;
    public boolean autoPlay;
    public boolean clickable;
    public JSONObject extras;


    public INativeAdRenderFactory getRenderFactory() {
        // The field read sits between two clock samples, so the measured time covers only this
        // single access; every accessor below repeats this step.
        long startTime = System.currentTimeMillis();
        INativeAdRenderFactory renderFactory = this.renderFactory;
        // prints the elapsed time when it exceeds the threshold
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1740022916148L) {
            System.out.println(elapsed + StringDecoder.decode(""));
        }
        return renderFactory;
    }

    public String getTitle() {
        long startTime = System.currentTimeMillis();
        // title has a getter but no setter, so it is filled by writing the field.
        String title = this.title;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1740022916148L) {
            System.out.println(elapsed + StringDecoder.decode(""));
        }
        return title;
    }

    public boolean getHasVideo() {
        long startTime = System.currentTimeMillis();
        boolean hasVideo = this.hasVideo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1740022916148L) {
            System.out.println(elapsed + StringDecoder.decode(""));
        }
        return hasVideo;
    }

    public String getSlotId() {
        long startTime = System.currentTimeMillis();
        String slotId = this.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1740022916148L) {
            System.out.println(elapsed + StringDecoder.decode(""));
        }
        return slotId;
    }

    public void clearExtras() {
        long startTime = System.currentTimeMillis();
        // After this, getExtras returns null until extras is assigned again directly, as there is
        // no setter for it.
        this.extras = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1740022916148L) {
            System.out.println(elapsed + StringDecoder.decode(""));
        }
    }

    public ViewGroup getAdContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup adContainer = this.adContainer;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1740022916148L) {
            System.out.println(elapsed + StringDecoder.decode(""));
        }
        return adContainer;
    }

    public void setAdContainer(ViewGroup viewGroup) {
        long startTime = System.currentTimeMillis();
        // A null container is stored as given; nothing here checks it.
        this.adContainer = viewGroup;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1740022916148L) {
            System.out.println(elapsed + StringDecoder.decode(""));
        }
    }

    public boolean getExpired() {
        long startTime = System.currentTimeMillis();
        boolean expired = this.expired;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1740022916148L) {
            System.out.println(elapsed + StringDecoder.decode(""));
        }
        return expired;
    }

    public boolean getLoaded() {
        long startTime = System.currentTimeMillis();
        boolean loaded = this.loaded;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1740022916148L) {
            System.out.println(elapsed + StringDecoder.decode(""));
        }
        return loaded;
    }

    public int[] getSizes() {
        long startTime = System.currentTimeMillis();
        // Returns the stored array itself, not a copy, so a caller changing its elements changes
        // this object's sizes.
        int[] sizes = this.sizes;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1740022916148L) {
            System.out.println(elapsed + StringDecoder.decode(""));
        }
        return sizes;
    }

    public void setAutoPlay(boolean playAuto) {
        long startTime = System.currentTimeMillis();
        // autoPlay has no getter; readers use the public field.
        this.autoPlay = playAuto;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1740022916148L) {
            System.out.println(elapsed + StringDecoder.decode(""));
        }
    }

    public void setClickable(boolean clickable) {
        long startTime = System.currentTimeMillis();
        // clickable likewise has only this setter.
        this.clickable = clickable;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1740022916148L) {
            System.out.println(elapsed + StringDecoder.decode(""));
        }
    }

    public JSONObject getExtras() {
        long startTime = System.currentTimeMillis();
        JSONObject extras = this.extras;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1740022916148L) {
            System.out.println(elapsed + StringDecoder.decode(""));
        }
        return extras;
    }

    public int getAdType() {
        long startTime = System.currentTimeMillis();
        // adType is 0 until assigned, as Java gives int fields that default.
        int adType = this.adType;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1740022916148L) {
            System.out.println(elapsed + StringDecoder.decode(""));
        }
        return adType;
    }
}
