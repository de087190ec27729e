// Stand-in for the Particle library's per-particle path type com.bullfrog.particle.path.IPathGenerator.
package com.bullfrog.particle.path;

public interface IPathGenerator {
    /**
     * Writes into offsets[0..1] the x/y movement (px) since the previous call, at the given fraction
     * of an animation lasting duration ms.
     */
    void computeOffset(float fraction, long duration, int[] offsets);
}
