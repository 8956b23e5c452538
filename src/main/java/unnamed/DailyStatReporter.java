package unnamed;

import com.quavafen.stepaward.business.utils.FlagGuard;
import com.quavafen.stepaward.business.utils.SharedPrefsUtil;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.obraren.step_obraren.StringCrypto;

public class DailyStatReporter {

    static final String TAG_DAILY = StringCrypto.decrypt("");
    private static final String KEY_RESERVED = StringCrypto.decrypt("");
    private static final String KEY_EVENT_COUNT = StringCrypto.decrypt("");
    private static final String KEY_FIRST_TIME = StringCrypto.decrypt("");

    private static int dailyCount = 0;
    private static int counter = 0;
    private static boolean shouldReport = true;

    /**
     * 首次事件起 24 小时内累加计数并上报
     */
    public static void reportDaily() {
        boolean canReportToday = shouldReportToday();
        if (canReportToday) {
            incrementCounter();
            AdCoreSdk.logErrorCode(13, String.valueOf(counter));
            FlagGuard.trackIfEnabled(TAG_DAILY, StringCrypto.decrypt("") + counter);
        } else {
            FlagGuard.trackIfEnabled(TAG_DAILY, StringCrypto.decrypt(""));
        }
    }

    /**
     * 记录首次事件时间
     */
    public static void recordEvent() {
        saveFirstTimeIfAbsent();
    }

    /**
     * 是否仍在首次事件后的 24 小时内
     */
    private static boolean shouldReportToday() {
        if (!shouldReport) {
            return false;
        }
        long firstTime = SharedPrefsUtil.getLong(KEY_FIRST_TIME);//首次事件的时间
        if (0 == firstTime) {
            shouldReport = true;
            return true;
        }

        // 距首次事件的时间，单位 ms
        long duration = System.currentTimeMillis() - firstTime;
        shouldReport = duration < 24 * 60 * 60 * 1000;
        return shouldReport;
    }

    /**
     * 尚未保存首次事件时间时记录当前时间
     */
    public static void saveFirstTimeIfAbsent() {
        long firstTime = SharedPrefsUtil.getLong(KEY_FIRST_TIME);//首次事件的时间
        if (0 != firstTime) {
            return;
        }
        long now = System.currentTimeMillis();
        SharedPrefsUtil.putLong(KEY_FIRST_TIME, now);
    }

    /**
     * 累加事件次数 (counter) 并保存
     */
    private static void incrementCounter() {
        if (counter == 0) {
            counter = SharedPrefsUtil.getInt(KEY_EVENT_COUNT, 0);
        }
        SharedPrefsUtil.putInt(KEY_EVENT_COUNT, ++counter);
        FlagGuard.trackIfEnabled(TAG_DAILY, StringCrypto.decrypt("") + counter);
    }
}
