/*
 * Holds a fixed table of retry strategies, plus a bucket name and a retry counter for each
 * instance.
 */
package com.bytedance.applog;

public class RetryPolicy {
    /**
     * 每行第一列为重试间隔（毫秒）
     */
    public static final long[][] RETRY_STRATEGIES = new long[][]{
            {2L * 60 * 1000, 0, 12},        // 2min
            {120000, 5, 1},                 // 2min
            {240000, 5, 1},                 // 4min
            {2 * 240000, 4, 1},             // 8min
            {4 * 240000, 2, 1}              // 16min
    };

    public String bucketName;
    public int retryCount;

    public RetryPolicy(String bucketName, AppConfig appConfig) {
        this.bucketName = bucketName;
        this.retryCount = 0;
        // 构造总会抛出 NullPointerException
        throw null;
    }
}
