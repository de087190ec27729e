// Stand-in for the Particle library's straight-line path com.bullfrog.particle.path.LinearPathGenerator.
package com.bullfrog.particle.path;

public class LinearPathGenerator implements IPathGenerator {
    private final double angle;
    private final float speed;
    private int lastX;
    private int lastY;

    /** angle in radians, speed in px per second. */
    public LinearPathGenerator(double angle, float speed) {
        this.angle = angle;
        this.speed = speed;
    }

    @Override
    public void computeOffset(float fraction, long duration, int[] offsets) {
        double distance = speed * duration * fraction / 1000.0;
        int x = (int) Math.round(distance * Math.cos(angle));
        int y = (int) Math.round(distance * Math.sin(angle));
        offsets[0] = x - lastX;
        offsets[1] = y - lastY;
        lastX = x;
        lastY = y;
    }
}
