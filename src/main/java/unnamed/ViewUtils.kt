package unnamed

import android.graphics.Color
import android.view.View
import androidx.annotation.Size
import com.noober.background.drawable.DrawableCreator
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.obraren.step_obraren.StringCrypto

/**
 * A null view is ignored, and visibility is written only when it differs from VISIBLE, so a view
 * already shown is left untouched.
 */
fun show(view: View?) {
    view?.run {
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
    }
}

/**
 * A null view is ignored. GONE both hides the view and removes it from layout, unlike INVISIBLE.
 */
fun hide(view: View?) {
    view?.run {
        if (visibility != View.GONE) {
            visibility = View.GONE
        }
    }
}

/**
 * Sets a solid color background with rounded corners.
 *
 * @receiver target view
 * @param color color string
 * @param topLeftRadius corner radius for top-left
 * @param topRightRadius corner radius for top-right
 * @param bottomLeftRadius corner radius for bottom-left
 * @param bottomRightRadius corner radius for bottom-right
 */
fun View.setSolidBackground(
    @Size(min = 1) color: String,
    topLeftRadius: String,
    topRightRadius: String,
    bottomLeftRadius: String,
    bottomRightRadius: String
) {
    // Every value is parsed before background is assigned, so one bad radius or color throws first
    // and the view keeps its previous background.
    try {
        val builder = DrawableCreator.Builder()
        builder.setCornersRadius(
            parseDimension(topLeftRadius),
            parseDimension(topRightRadius),
            parseDimension(bottomLeftRadius),
            parseDimension(bottomRightRadius)
        )
        // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB". For example, "#FF0000"
        // gives opaque red, and an unknown format throws IllegalArgumentException.
        builder.setSolidColor(Color.parseColor(color))
        background = builder.build()
    } catch (e: Exception) {
        StringCrypto.decrypt("X34emE8Mx4fyMsXnw92ThQ==") + e.message
    }
}

/**
 * Sets a stroked background with rounded corners.
 *
 * @receiver target view
 * @param color stroke color string
 * @param topLeftRadius corner radius for top-left
 * @param topRightRadius corner radius for top-right
 * @param bottomLeftRadius corner radius for bottom-left
 * @param bottomRightRadius corner radius for bottom-right
 * @param borderWidth border width for the drawable
 */
fun View.setStrokeBackground(
    @Size(min = 1) color: String,
    topLeftRadius: String,
    topRightRadius: String,
    bottomLeftRadius: String,
    bottomRightRadius: String,
    borderWidth: String = StringCrypto.decrypt("X+mafO1XNnnYxzsK8zPPBw==")
) {
    // Any parse failure in the radii, width or color stops the method before background is
    // replaced.
    try {
        val builder = DrawableCreator.Builder()
        builder.setCornersRadius(
            parseDimension(topLeftRadius),
            parseDimension(topRightRadius),
            parseDimension(bottomLeftRadius),
            parseDimension(bottomRightRadius)
        )
        builder.setStrokeWidth(parseDimension(borderWidth))
        builder.setStrokeColor(Color.parseColor(color))
        background = builder.build()
    } catch (e: Exception) {
        StringCrypto.decrypt("X34emE8Mx4fyMsXnw92ThQ==") + e.message
    }
}


/**
 * Sets a gradient background with rounded corners and a stroke width.
 * @receiver target view
 * @param startColor start color string
 * @param endColor end color string
 * @param topLeftRadius corner radius for top-left
 * @param topRightRadius corner radius for top-right
 * @param bottomRightRadius corner radius for bottom-right
 * @param bottomLeftRadius corner radius for bottom-left
 * @param borderWidth border width for the drawable
 */
fun View.setGradientBackground(
    @Size(min = 1) startColor: String,
    @Size(min = 1) endColor: String,
    topLeftRadius: String,
    topRightRadius: String,
    bottomRightRadius: String,
    bottomLeftRadius: String,
    borderWidth: String = StringCrypto.decrypt(
        "X+mafO1XNnnYxzsK8zPPBw=="
    )
) {
    // Both colors and all radii must parse, or the view keeps its old background.
    try {
        val builder = DrawableCreator.Builder()
        builder.setCornersRadius(
            parseDimension(topLeftRadius),
            parseDimension(topRightRadius),
            parseDimension(bottomLeftRadius),
            parseDimension(bottomRightRadius)
        )
        builder.setStrokeWidth(parseDimension(borderWidth))
        // Start and end colors are parsed separately, so either one alone being malformed aborts
        // the whole call.
        builder.setGradientColor(Color.parseColor(startColor), Color.parseColor(endColor))
        background = builder.build()
    } catch (e: Exception) {
        StringCrypto.decrypt("X34emE8Mx4fyMsXnw92ThQ==") + e.message
    }
}

/**
 * 添加点击事件
 * [onClick] 点击事件回调
 */
fun <T : View> T?.setOnClickAction(onClick: () -> Unit) {
    // A null receiver installs no listener. Each call replaces any earlier click listener on the
    // view.
    this?.setOnClickListener {
        // The caller's action runs before the click is reported to SensorsDataAutoTrackHelper. An
        // exception thrown by onClick therefore skips that report.
        onClick.invoke()
        // sa埋点
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
}
