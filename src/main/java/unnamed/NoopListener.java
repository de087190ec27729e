package unnamed;

/**
 * Empty implementation of {@link Component}.
 */
public final class NoopListener implements Component {
}
