package unnamed;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;
import com.obraren.step_obraren.StringCrypto;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AttributionStore implements AttributionCounter {
    private static final String KEY_ATTRIBUTION = StringCrypto.decrypt("");
    private static final String STORE_ID = StringCrypto.decrypt("");
    private static final String KEY_COUNT = StringCrypto.decrypt("");

    private final MMKV store;
    private int count;
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    public AttributionStore() {
        store = MMKVUtils.mmkvWithID(STORE_ID);
        count = store.getInt(KEY_COUNT, 0);
    }

    @Override
    public void recordEvent(Callback callback) {

        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            long relTime = userService.getUserAttributionTime();
            if (System.currentTimeMillis() - relTime > 24 * 60 * 60 * 1000L) {
                StringCrypto.decrypt("");
                return;
            }
        }

        Lock wlock = lock.writeLock();
        wlock.lock();
        try {
            count += 1;
            String output = StringCrypto.decrypt("") + count;
            callback.onResult(String.valueOf(count));
            store.encode(KEY_COUNT, count);
        } finally {
            wlock.unlock();
        }
    }

    @Override
    public void onAdLoad(AdLoader adLoader, Callback callback) {

    }

    @Override
    public int getSourceId() {
        return 10030;
    }
}
