/*
 * ARouter provider contract that reports enabled and ready states and takes an application Context
 * to initialize.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface StartupService : IProvider {


    fun isEnabled(): Boolean

    /**
     * 任务是否执行完成，就绪
     */
    fun isReady(): Boolean

    fun init2(application: Context)
}
