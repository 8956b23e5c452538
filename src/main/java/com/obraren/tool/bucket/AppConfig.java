package com.obraren.tool.bucket;

/**
 * Tool config passed to {@link ToolBootstrap#init} at app start.
 */
public class AppConfig {
    private final String romName;
    private final String bucketValue;

    public AppConfig(String romName, String bucketValue) {
        // ConfiguredRom compares romName with ROM names; StepApplication passes
        // Build.MANUFACTURER.
        this.romName = romName;
        this.bucketValue = bucketValue;
    }

    public String getRomName() {
        return romName;
    }

    /**
     * A/B bucket the ad SDK is configured with.
     */
    public String getBucketValue() {
        return bucketValue;
    }
}
