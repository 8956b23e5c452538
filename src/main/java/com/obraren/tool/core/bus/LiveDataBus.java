/*
 * Provides a process-wide event bus of named channels, each backed by one LiveData created on
 * first use by either a post or an observe call. Posting uses setValue on the main thread and
 * postValue on any other thread. Observers attach to the same channel object, bound to a lifecycle
 * owner when one is given. All callers share one lazily created instance and its channel map.
 */
package com.obraren.tool.core.bus;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.obraren.step_obraren.StringCrypto;

import java.util.HashMap;
import java.util.Map;

public class LiveDataBus {

    /**
     * Channel used by observeDefaultInt; its name is produced by decrypting a constant when the
     * class loads.
     */
    public static final String defaultKey = StringCrypto.decrypt("NmNYO3vWY2ervXOBdp7vifvW0p762HMg8Vxm53b5KJQ=");

    /**
     * A plain HashMap, so channels are looked up and created only under getOrCreateLiveData's lock.
     */
    private final Map<String, ProtectedUnPeekLiveData> dataMap = new HashMap<>();

    private LiveDataBus(){}

    /**
     * The holder class delays creating the instance until getInstance first runs. JVM class
     * initialization ensures that creation happens once, even across threads.
     */
    private static class SingletonHolder {
        private static final LiveDataBus INSTANCE = new LiveDataBus();
    }

    /**
     * 获取 LiveDataBus 实例
     */
    private static LiveDataBus getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 发送数据：主线程中直接设置，其他线程投递到主线程
     */
    private <T> void post(@NonNull String channel,
                          @NonNull Class<T> type,
                          @NonNull T t) {
        MutableLiveData<T> liveData = getOrCreateLiveData(channel, type);
        if (isMainThread()) {
            // On the main thread the value is delivered to active observers before this call
            // returns.
            liveData.setValue(t);
        } else {
            // From other threads the value is handed to the main thread. If several posts arrive
            // before it runs, only the last value is delivered.
            liveData.postValue(t);
        }
    }

    /**
     * 判断当前是否在主线程
     */
    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * synchronized makes the check-then-put atomic, so two threads creating the same channel get
     * one object. The map is keyed by channel alone and type is unused, so postInt("a", 5) and
     * observeString("a", ...) would share one LiveData. Each channel must therefore be used with a
     * single type.
     */
    private synchronized <T> MutableLiveData<T> getOrCreateLiveData(String channel, Class<T> type) {

        if (!dataMap.containsKey(channel)) {
            dataMap.put(channel, new ProtectedUnPeekLiveData<T>());
        }
        return dataMap.get(channel);
    }

    /**
     * 将给定的值发送到给定的通道。
     *
     * @param channel 用于发送事件的标识。
     * @param value   要发布的事件。
     */
    public static void postInt(@NonNull String channel, int value) {
        getInstance().post(channel, Integer.class, value);
    }

    public static void postString(@NonNull String channel, String value) {
        getInstance().post(channel, String.class, value);
    }


    /**
     * 在给定的通道上观察 LiveDataBus 的新事件。
     */
    public <T> void observe(String channel,
                            Class<T> type,
                            LifecycleOwner lifecycleOwner,
                            Observer<T> observer) {
        // A null observer is ignored before the channel is looked up, so no channel is created.
        if (observer == null) return;
        LiveData<T> liveData = getOrCreateLiveData(channel, type);
        if (lifecycleOwner != null) {
            liveData.observe(lifecycleOwner, observer);
        } else {
            // With no owner the observer stays active regardless of any lifecycle until it is
            // removed from the LiveData.
            liveData.observeForever(observer);
        }
    }

    /**
     * 在给定的通道上观察 LiveDataBus 的新事件。
     */
    public static void observeInt(@NonNull String channel, @NonNull LifecycleOwner lifecycleOwner, Observer<Integer> observer) {
        getInstance().observe(channel, Integer.class, lifecycleOwner, observer);
    }

    public static void observeDefaultInt(@NonNull LifecycleOwner lifecycleOwner, Observer<Integer> observer) {
        observeInt(defaultKey,lifecycleOwner,observer);
    }

    /**
     * Unlike observeInt, the owner here is not annotated, and a null owner takes the
     * observeForever path.
     */
    public static void observeString(String channel, LifecycleOwner lifecycleOwner, Observer<String> observer) {
        getInstance().observe(channel, String.class, lifecycleOwner, observer);
    }


}
