package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The push service: starts the vendor push that the device and the backend's audit status allow.
 */
public interface PushCallback extends IProvider {
    /**
     * On vivo, false still uses vivo push while notifications are off.
     */
    void initPush(Context context, boolean vivoPushEnabled);
}
