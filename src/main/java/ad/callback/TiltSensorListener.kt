/*
 * Integrates per-axis rates into a clamped angle and reports sudden changes to an AdSceneCallback.
 * From the second event on, each reading is multiplied by the nanosecond gap since the previous
 * one and added to a running angle per axis. Each angle is clamped to plus or minus π/3 and
 * floored to hundredths. A jump of more than 5 hundredths on any axis since the last event calls
 * onTilt with all three jumps. getInstance lazily creates one shared instance, and registration
 * with a SensorManager is left to callers.
 */
package ad.callback

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.floor

class TiltSensorListener(context: Context, listener: AdSceneCallback?) : SensorEventListener {
    /**
     * π/3 is about 1.047, so the scaled values range from -105 to 104.
     */
    private val maxAngle = PI / 3.0
    val contextRef: WeakReference<Context> = WeakReference(context)
    var sensorManager: SensorManager? = null
    private val listener: AdSceneCallback? = listener

    /**
     * 0 means no event yet: the first event only records its timestamp.
     */
    private var lastTimestamp = 0L
    private var accumX = 0.0
    private var accumY = 0.0
    private var accumZ = 0.0
    private var lastX = 0
    private var lastY = 0
    private var lastZ = 0
    companion object {
        private var instance: TiltSensorListener? = null

        @JvmStatic
        fun getInstance(context: Context, listener: AdSceneCallback): TiltSensorListener? {
            // Only the first call creates the instance; later calls return it and ignore their
            // context and listener.
            if (instance == null) {
                synchronized(TiltSensorListener::class.java) {
                    if (instance == null) {
                        instance = TiltSensorListener(context, listener)
                    }
                }
            }
            return instance
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    override fun onSensorChanged(event: SensorEvent) {
        if (lastTimestamp != 0L) {
            // For example, values[0] = 0.5 over a 20,000,000 ns gap adds 0.5 × 0.02 = 0.01 to
            // accumX.
            accumX += event.values[0] * (event.timestamp - lastTimestamp) * 1E-09f
            accumX = if (accumX > maxAngle) maxAngle else accumX
            accumX = if (accumX < -maxAngle) -maxAngle else accumX

            accumY += event.values[1] * (event.timestamp - lastTimestamp) * 1E-09f
            accumY = if (accumY > maxAngle) maxAngle else accumY
            accumY = if (accumY < -maxAngle) -maxAngle else accumY

            accumZ += event.values[2] * (event.timestamp - lastTimestamp) * 1E-09f
            accumZ = if (accumZ > maxAngle) maxAngle else accumZ
            accumZ = if (accumZ < -maxAngle) -maxAngle else accumZ

            // floor rounds toward negative infinity, so -0.001 becomes -1, not 0.
            val x = floor(accumX * 100).toInt()
            val y = floor(accumY * 100).toInt()
            val z = floor(accumZ * 100).toInt()

            val absX = abs(x - this.lastX)
            val absY = abs(y - this.lastY)
            val absZ = abs(z - this.lastZ)
            // For example, lastX 10 and x 17 gives absX 7, which fires the callback. A change of
            // exactly 5 does not.
            if (absX > 5 || absY > 5 || absZ > 5) {
                listener?.onTilt(absX, absY, absZ)
            }
            // Updated on every event, so a slow drift of 5 or less per event never fires.
            this.lastX = x
            this.lastY = y
            this.lastZ = z
        }
        lastTimestamp = event.timestamp
    }
}
