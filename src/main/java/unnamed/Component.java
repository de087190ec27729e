package unnamed;

/**
 * Marker for listener components.
 */
public interface Component {
}
