/*
 * Drives a list of particles from one ParticleAnimation. The constructor first gives each particle
 * a path from the animation's path generator, then builds a single ValueAnimator. On every frame
 * that animator's update listener moves each particle along its path and sets its rotation from
 * the elapsed fraction. startAnimation only starts that animator, so all particles share one
 * timeline.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.bullfrog.particle.animation.ParticleAnimation;
import com.bullfrog.particle.particle.configuration.RotationDirection;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ParticleAnimator {
    public final List<ParticleItem> particles;
    public final ParticleAnimation animation;

    public ValueAnimator animator;

    public ParticleAnimator(@NotNull List<? extends ParticleItem> particles, @NotNull ParticleAnimation animation) {
        // The wildcard list is cast, not copied, so later changes to the caller's list change
        // which particles are animated.
        this.particles = (List<ParticleItem>) particles;
        this.animation = animation;

        initParticles();
        createAnimator();
    }

    public final void initParticles() {
        for (ParticleItem it : particles) {
            // A new path generator is requested for each particle.
            it.applyConfig(animation.createPathGenerator());
        }

    }

    public final void createAnimator() {
        animator = animation.createAnimator();
        // Duration is read once, when the animator is created; changing it afterwards does not
        // reach computeOffset or the rotation.
        final long duration = animator.getDuration();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            //位移结果保存在这个数组里,避免重复创建数组
            private final int[] offsets = new int[2];

            @Override
            public final void onAnimationUpdate(ValueAnimator animator) {
                float animatedFraction = animator.getAnimatedFraction();

                //每一帧遍历所有粒子
                for (ParticleItem particle : particles) {
                    ParticlePath path = particle.getPath();
                    if (path != null) {
                        path.computeOffset(animatedFraction, duration, offsets);
                        // Offsets are added to the current position on each frame, so movement
                        // accumulates across frames.
                        particle.setX(particle.getX() + offsets[0]);
                        particle.setY(particle.getY() + offsets[1]);
                    }
                    ParticleConfig config = particle.getConfig();
                    RotationConfig rotationConfig = config.getRotation();
                    // Rotation is set absolutely, not accumulated: direction sign times speed
                    // times duration in milliseconds times fraction over 1000, so speed 90,
                    // duration 2000 ms, fraction 0.5, counter-clockwise gives -90.
                    particle.setRotation((rotationConfig.getDirection() == RotationDirection.ClockWise ? 1 : -1) * rotationConfig.getSpeed() * duration * animatedFraction / 1000f);
                }
            }
        });
    }

    public final void startAnimation() {
        // The constructor always assigns animator, so this check only matters if the public field
        // is cleared later.
        if (animator != null) {
            animator.start();
        }
    }
}
