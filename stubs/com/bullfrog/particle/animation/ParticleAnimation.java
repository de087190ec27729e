// Stand-in for the Particle library's animation settings com.bullfrog.particle.animation.ParticleAnimation.
package com.bullfrog.particle.animation;

import android.animation.ValueAnimator;

import com.bullfrog.particle.path.IPathGenerator;
import com.bullfrog.particle.path.LinearPathGenerator;

import java.util.Random;

public class ParticleAnimation {
    private final long duration;
    private final float minSpeed;
    private final float maxSpeed;
    private final Random random = new Random();

    /** Particles fly outwards in random directions at minSpeed..maxSpeed px per second. */
    public ParticleAnimation(long duration, float minSpeed, float maxSpeed) {
        this.duration = duration;
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
    }

    /** A new path for one particle. */
    public IPathGenerator createPathGenerator() {
        double angle = random.nextDouble() * 2 * Math.PI;
        float speed = minSpeed + random.nextFloat() * (maxSpeed - minSpeed);
        return new LinearPathGenerator(angle, speed);
    }

    /** A 0..1 animator lasting the duration. */
    public ValueAnimator createAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        return animator;
    }
}
