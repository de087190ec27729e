package unnamed;

/**
 * What an ad source is asked to load: the position, the user and whether the source bids.
 */
public class AdRequest {
    public final String position;
    public String userId = "";
    public boolean bidding;

    public AdRequest(String position) {
        this.position = position;
    }
}
