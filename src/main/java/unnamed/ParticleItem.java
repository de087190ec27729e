/*
 * Stores one particle's position, rotation angle and fixed settings, plus a motion path that stays
 * null until applyConfig sets it from an IPathGenerator.
 */
package unnamed;

import com.bullfrog.particle.path.IPathGenerator;

/**
 * One particle: position, rotation, settings and the path it follows (set by applyConfig).
 */
public class ParticleItem {
    private int x;
    private int y;
    private float rotation;
    private final ParticleConfig config;
    private ParticlePath path;

    public ParticleItem(int x, int y, ParticleConfig config) {
        this.x = x;
        this.y = y;
        this.config = config;
    }

    /**
     * The method reference adapts the generator's computeOffset to ParticlePath, so each path call
     * goes straight to that generator; a second call replaces the path.
     */
    public void applyConfig(IPathGenerator generator) {
        path = generator::computeOffset;
    }

    public ParticlePath getPath() {
        return path;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public ParticleConfig getConfig() {
        return config;
    }

    /**
     * Only stored here; this class exposes no getter for it.
     */
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
