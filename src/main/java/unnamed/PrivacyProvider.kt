package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The privacy agreement: its state and the dialog that asks for it.
 */
interface PrivacyProvider : IProvider {
    /**
     * The state arrives only through the callback, never as a return value.
     */
    fun queryAgreementState(callback: (isAgreed: Boolean) -> Unit)

    fun showAgreementDialog(context: Context, callback: () -> Unit)
}
