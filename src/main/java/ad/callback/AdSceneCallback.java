package ad.callback;

/**
 * Receives the tilt that TiltSensorListener measures while a reward video shows.
 */
public interface AdSceneCallback {
    /**
     * Called with the tilt as whole-number offsets along the x, y and z axes.
     */
    void onTilt(int dx, int dy, int dz);
}
