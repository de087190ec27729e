package unnamed;

import com.bullfrog.particle.particle.configuration.RotationDirection;

/**
 * How a particle spins: direction and speed in degrees per second.
 */
public class RotationConfig {
    private final RotationDirection direction;
    private final float speed;

    public RotationConfig(RotationDirection direction, float speed) {
        this.direction = direction;
        this.speed = speed;
    }

    public RotationDirection getDirection() {
        return direction;
    }

    public float getSpeed() {
        return speed;
    }
}
