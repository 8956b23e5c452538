/*
 * Holds one app-wide constant, the Integer code, with the value 94.
 */
package com.obraren.step_obraren;

public final class AppConstants {
    // app常量
    public static final Integer code = 94;
}
