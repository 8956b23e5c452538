/*
 * Pins down the rules of small shared helpers with literal inputs. These cover number parsing and
 * formatting, dp/px conversion, URL query appending, colour and size spans, and Gson parsing
 * through a hand-built parameterized type. They also cover an existing-file lookup, View
 * extensions for background, visibility and clicks, and a user-agent holder that answers only on
 * the main thread. The assertions are independent, except that DisplayUtils.density is a shared
 * mutable value set before the conversions that use it.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.google.gson.Gson
import com.quavafen.stepaward.base.ext.formatDouble
import com.quavafen.stepaward.base.ext.formatFloat
import com.quavafen.stepaward.base.ext.parseDoubleOrZero
import com.quavafen.stepaward.base.ext.parseLongOrZero
import com.quavafen.stepaward.base.utils.DisplayUtils
import com.quavafen.stepaward.base.utils.NumberUtils
import com.quavafen.stepaward.base.utils.ktx.UrlQueryAppender
import com.quavafen.stepaward.business.utils.GsonUtil
import com.quavafen.stepaward.business.utils.ParameterizedTypeImpl
import java.io.File
import java.math.RoundingMode
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NumberTextViewHelpersTest {

    /**
     * A Gson target with one string field, used by both JSON parses below.
     */
    class Item(val n: String)

    @Test
    fun numbersParseAndFormatAsTheirRulesSay() {
        assertEquals("1.50", formatFloat(1.5f, 2, RoundingMode.HALF_UP, false))
        assertEquals("1,234.57", formatDouble(1234.567, 2, grouping = true))
        /**
         * Text that is not a valid number gives 0 instead of an exception, and "1.5" is not a
         * valid long, so it also gives 0.
         */
        assertEquals(0.0, parseDoubleOrZero("1a"), 0.0)
        assertEquals(0L, parseLongOrZero("1.5"))
        assertEquals(42L, parseLongOrZero("42"))
        /**
         * 2.25 is exact in binary, so reaching 2.3 shows that halves round up rather than to even.
         */
        assertEquals(2.3, NumberUtils.roundToOneDecimal(2.25), 0.0)
        assertFalse(NumberUtils.isNumeric("12a"))
        assertFalse(NumberUtils.isNumeric(null))
        DisplayUtils.density = 2f
        /**
         * 10.3 × 2 = 20.6 becomes 21, so the value is rounded, not truncated. Back again, 21 / 2 =
         * 10.5 becomes 11.
         */
        assertEquals(21, DisplayUtils.dpToPx(10.3f))
        assertEquals(11, DisplayUtils.pxToDp(21f))
    }

    @Test
    fun textUrlJsonAndFileHelpers() {
        // The new pair goes before the fragment, joined with & because a query exists. Without a
        // query, ? is used, and a null URL gives an empty string.
        assertEquals("https://a.b/p?x=1&y=2#f", UrlQueryAppender.appendQuery("https://a.b/p?x=1#f", "y=2"))
        assertEquals("https://a.b/p?y=2", UrlQueryAppender.appendQuery("https://a.b/p", "y=2"))
        assertEquals("", UrlQueryAppender.appendQuery(null, "y=2"))

        val ssb = SpannableUtils.applySizeSpan(
            SpannableUtils.applyColorSpan(SpannableUtils.newSpannableBuilder("pay 10 now"), "10", "#FF0000"), "now", 20)
        val color = ssb.getSpans(0, ssb.length, ForegroundColorSpan::class.java).single()
        assertEquals(Color.RED, color.foregroundColor)
        assertEquals(4, ssb.getSpanStart(color))
        assertEquals(20, ssb.getSpans(0, ssb.length, AbsoluteSizeSpan::class.java).single().size)

        // The one-argument ParameterizedTypeImpl stands for a list of Item here, which is what
        // lets Gson return a List<Item>.
        val items: List<Item> = Gson().fromJson("[{\"n\":\"a\"}]", ParameterizedTypeImpl(Item::class.java))
        assertEquals("a", items[0].n)
        assertEquals("b", GsonUtil.fromJson("{\"n\":\"b\"}", Item::class.java).n)

        val cached = File.createTempFile("cache", ".bin")
        // u1 maps to a file that exists, u2 to one that does not, and u3 to nothing. A missing
        // file and a missing mapping both give null.
        val index = mapOf("u1" to cached, "u2" to File(cached.parent, "missing.bin"))
        assertSame(cached, FileFinder.findExistingFile("u1") { index[it] })
        assertNull(FileFinder.findExistingFile("u2") { index[it] })
        assertNull(FileFinder.findExistingFile("u3") { index[it] })
    }

    @Test
    fun viewBackgroundsVisibilityAndClicks() {
        val view = View(RuntimeEnvironment.getApplication())
        view.setGradientBackground("#000000", "#FFFFFF", "1", "2", "3", "4")
        val gradient = view.background as GradientDrawable
        // top-left, top-right, bottom-right, bottom-left
        assertArrayEquals(floatArrayOf(1f, 1f, 2f, 2f, 3f, 3f, 4f, 4f), gradient.cornerRadii, 0f)
        assertArrayEquals(intArrayOf(Color.BLACK, Color.WHITE), gradient.colors)
        // A colour string that cannot be parsed leaves the current background object in place.
        view.setSolidBackground("not a colour", "1", "1", "1", "1")
        assertSame(gradient, view.background)
        view.setStrokeBackground("#00FF00", "1", "2", "3", "4", "2")
        // For the stroke background, the third radius argument lands on bottom-left and the fourth
        // on bottom-right, the reverse of the gradient call.
        assertArrayEquals(floatArrayOf(1f, 1f, 2f, 2f, 4f, 4f, 3f, 3f), (view.background as GradientDrawable).cornerRadii, 0f)

        hide(view)
        assertEquals(View.GONE, view.visibility)
        show(view)
        assertEquals(View.VISIBLE, view.visibility)
        var clicks = 0
        view.setOnClickAction { clicks++ }
        view.performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun userAgentIsReadOnTheMainThreadOnly() {
        var fromBackground: String? = "unset"
        // join makes the test wait for the thread, so the value assigned there is read after the
        // thread has set it.
        Thread { fromBackground = UserAgentHolder.getUserAgent(RuntimeEnvironment.getApplication()) }.apply { start(); join() }
        assertNull(fromBackground)
        val agent = UserAgentHolder.getUserAgent(RuntimeEnvironment.getApplication())
        assertFalse(agent.isNullOrEmpty())
    }
}
