/*
 * Holds a particle's rotation settings, fixed when it is built and read back through getRotation.
 */
package unnamed;

/**
 * Settings of one particle.
 */
public class ParticleConfig {
    private final RotationConfig rotation;

    public ParticleConfig(RotationConfig rotation) {
        this.rotation = rotation;
    }

    public RotationConfig getRotation() {
        return rotation;
    }
}
