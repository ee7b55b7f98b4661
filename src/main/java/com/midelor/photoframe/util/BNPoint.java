package com.midelor.photoframe.util;

/**
 * A touch point of MySurfaceView that remembers where it was before its last move.
 */
public class BNPoint {
    public float x;
    public float y;
    public float oldX;
    public float oldY;
    public boolean hasOld = false;

    public BNPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setLocation(float x, float y) {
        oldX = this.x;
        oldY = this.y;
        hasOld = true;
        this.x = x;
        this.y = y;
    }

    public static float calDistance(BNPoint a, BNPoint b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }
}
