package com.quavafen.stepaward.base.utils;

import java.math.BigDecimal;

/**
 * 数字工具类
 *
 */
public class NumberUtils {

    /**
     * 四舍五入只精确到1位小数
     *
     * @param value
     * @return
     */
    public static double roundToOneDecimal(double value) {
        BigDecimal decimal = BigDecimal.valueOf(value);
        return decimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 判断字符串是否是数字
     * @param str 引用
     * @return
     */
    public static boolean isNumeric(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }

        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
