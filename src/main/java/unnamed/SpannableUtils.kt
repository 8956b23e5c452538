package unnamed

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.obraren.step_obraren.StringCrypto

object SpannableUtils {

    /**
     * 新建一个Spannable的方法
     */
    @JvmStatic
    fun newSpannableBuilder(charSequence: CharSequence): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(charSequence)
        spannableStringBuilder.clearSpans()
        return spannableStringBuilder
    }

    /**
     * 应用颜色色值到文字上的方法
     *
     * @return ssb
     */
    @JvmStatic
    fun applyColorSpan(
        ssb: SpannableStringBuilder,
        content: String,
        colorString: String
    ): SpannableStringBuilder {
        if (ssb.contains(content) && colorString.isNotEmpty() && content.isNotEmpty()) {
            ssb.setSpan(
                ForegroundColorSpan(parseColorOrDefault(colorString)),
                ssb.indexOf(content),
                ssb.indexOf(content)+content.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return ssb
    }

    /**
     * 应用字号大小到文字上的方法
     *
     * @return ssb
     */
    @JvmStatic
    @Throws(Exception::class)
    fun applySizeSpan(
        ssb: SpannableStringBuilder,
        content: String,
        size: Int
    ): SpannableStringBuilder {
        if (ssb.contains(content) && content.isNotEmpty()) {
            ssb.setSpan(
                AbsoluteSizeSpan(size, true),
                ssb.indexOf(content),
                ssb.indexOf(content)+content.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return ssb
    }


    @JvmStatic
    fun parseColorOrDefault(colorString: String): Int {
        var color = 0
        try {
            color = Color.parseColor(colorString)
        } catch (e: Exception) {
            color = Color.parseColor(StringCrypto.decrypt(""))
        }
        return color
    }
}
