package unnamed

import com.blankj.utilcode.util.SizeUtils

object NumberParseUtils {
    /**
     * 解析字符串为浮点数，如果解析失败，则返回0
     *
     * @param strFloat 待解析的字符串
     * @return 解析成功返回字符串对应的浮点数，失败则返回0
     */
    @JvmStatic
    fun parseFloatOrZero(strFloat: String?): Float {
        return try {
            if (strFloat.isNullOrEmpty()) 0F else strFloat.toFloat()
        } catch (ignore: Exception) {
            0F
        }
    }

    /**
     * 解析字符串为整型，如果解析失败，则返回0
     *
     * @param strInt 待解析的字符串
     * @return 解析成功返回字符串对应的整数，失败则返回0
     */
    @JvmStatic
    fun parseIntOrZero(strInt: String?): Int {
        return try {
            if (strInt.isNullOrEmpty()) 0 else strInt.toInt()
        } catch (ignore: Exception) {
            0
        }
    }

    /**
     * dp转px(dp可为小数)
     *
     * @param strDp dp的字符串值，可为小数
     * @return px值
     */
    @JvmStatic
    fun dpStringToPx(strDp: String): Int {
        return SizeUtils.dp2px(parseFloatOrZero(strDp))
    }
}
