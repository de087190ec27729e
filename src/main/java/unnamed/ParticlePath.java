package unnamed;

/**
 * Motion path of one particle: the x/y movement (px) since the previous frame.
 */
public interface ParticlePath {
    void computeOffset(float fraction, long duration, int[] offsets);
}
