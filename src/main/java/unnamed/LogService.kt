package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface LogService : IProvider {
    fun fetchWithCallbacks(
        context: Context,
        onSuccess: (String) -> Unit,
        onFailure: () -> Unit
    )
}
