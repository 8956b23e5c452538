/*
 * Formats numbers to exactly a given count of decimals, using a fresh default-locale NumberFormat
 * on each call. It also parses strings to numbers, falling back to 0.
 */
package com.quavafen.stepaward.base.ext

import java.math.RoundingMode
import java.text.NumberFormat

fun formatFloat(
    value: Float,
    fractionDigits: Int,
    roundingMode: RoundingMode,
    grouping: Boolean
): String {
    val numberFormat = NumberFormat.getInstance()
    numberFormat.setGroupingUsed(grouping)
    numberFormat.setMinimumFractionDigits(fractionDigits)
    // Equal minimum and maximum force exactly fractionDigits decimals: 0.125 with 2 gives "0.13"
    // under HALF_UP and "0.12" under HALF_EVEN.
    numberFormat.setMaximumFractionDigits(fractionDigits)
    numberFormat.setRoundingMode(roundingMode)

    return numberFormat.format(value)
}

fun parseDoubleOrZero(value: String?): Double {
    var d = 0.0
    try {
        // Null, empty and unparseable text all return 0.0; parsing ignores locale, so "1,5"
        // returns 0.0.
        if (!value.isNullOrEmpty()) {
            d = value.toDouble()
        }
    } catch (_: Exception) {
    }
    return d
}

fun parseLongOrZero(value: String?): Long {
    var l: Long = 0L
    try {
        // Same fallback as parseDoubleOrZero, so "12.5" returns 0.
        if (!value.isNullOrEmpty()) {
            l = value.toLong()
        }
    } catch (_: Exception) {
    }
    return l
}

fun formatDouble(
    value: Double,
    fractionDigits: Int,
    roundingMode: RoundingMode = RoundingMode.HALF_UP,
    grouping: Boolean = false
): String {
    val numberFormat = NumberFormat.getInstance()
    numberFormat.setGroupingUsed(grouping)
    numberFormat.setMinimumFractionDigits(fractionDigits)
    numberFormat.setMaximumFractionDigits(fractionDigits)
    numberFormat.setRoundingMode(roundingMode)

    return numberFormat.format(value)
}
