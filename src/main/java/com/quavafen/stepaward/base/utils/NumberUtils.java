package com.quavafen.stepaward.base.utils;

import android.os.Build;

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
        BigDecimal b = BigDecimal.valueOf(value);
        value = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * 判断字符串是否是数字
     * @param str 引用
     * @return
     */
    public static boolean isNumeric(String str) {
        if (str == null || str.isEmpty()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }
}
