// Stand-in for the Particle library's enum com.bullfrog.particle.particle.configuration.RotationDirection.
package com.bullfrog.particle.particle.configuration;

public enum RotationDirection {
    ClockWise,
    CounterClockWise
}
