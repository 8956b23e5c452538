/*
 * Availability check that reports whether one fixed package is installed, running the test through
 * a shared LazyFunction.
 */
package com.bytedance.applog;

import android.content.Context;

public final class HuaweiAccountChecker implements AvailabilityCheck {
    public static final LazyFunction<Boolean> huaweiPackageChecker = new LazyFunction() {
        @Override
        public Object apply(Object... args) {
            // args[0] must be a Context; the boolean from PackageUtils.isPackageInstalled is
            // returned boxed.
            return PackageUtils.isPackageInstalled((Context) (args[0]), "com.huawei.hwid");
        }
    };
    /**
     * 检测华为 com.huawei.hwid 应用是否已安装
     *
     * @param ctx 上下文
     * @return true 表示已安装，ctx 为空或未安装时返回 false
     */
    public static boolean isHuaweiInstalled(Context ctx) {
        if (ctx == null) { return false;}
        return huaweiPackageChecker.get(ctx);
    }

    @Override
    public boolean checkAvailable(Context ctx) {
        return isHuaweiInstalled(ctx);
    }
}
