package unnamed;

/**
 * Ad data handed to an ad-source adapter with its placement.
 */
public class OnlineAdBean {
}
