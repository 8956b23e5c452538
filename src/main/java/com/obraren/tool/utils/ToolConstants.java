package com.obraren.tool.utils;

/**
 * Constants of the tool module.
 */
public class ToolConstants {
    public static final String CHANNEL = "channel";
}
