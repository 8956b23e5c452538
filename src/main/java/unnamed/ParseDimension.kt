package unnamed

/**
 * A dp value given as text (fractions allowed) in pixels; text that does not parse gives 0.
 */
fun parseDimension(s: String): Float = NumberParseUtils.dpStringToPx(s).toFloat()
