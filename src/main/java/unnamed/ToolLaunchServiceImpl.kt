/*
 * Answers privacy-agreement queries and reuses the last server answer for 15 seconds, tracked by a
 * timestamp in the companion object. On success, ToolLaunchCallback records when its request
 * started and saves the result in LaunchState; on failure, it returns the stored state.
 */
package unnamed

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.obraren.tool.network.response.IResponse

@Route(path = "/toollaunch/provider/ToolLaunchService")
class ToolLaunchServiceImpl : PrivacyProvider {

    override fun queryAgreementState(callback: (isAgreed: Boolean) -> Unit) {
        val nowMills = TimeUtils.getNowMills() //获取系统当前时间戳
        val deltaTime = nowMills - lastRequestMillis //获取当前时间戳与上一次有效请求的时间差
        // Example: a request started at 100000 ms succeeds; a query at 110000 ms (delta 10000) is
        // answered from LaunchState, and one at 116000 ms asks the server again. The initial zero
        // timestamp makes the first call go to the server.
        if (deltaTime > 15 * 1000) {//判断上次有效请求是否在15秒内
            //超过15秒，重新请求接口
            AgreementManager.getInstance().requestAgreementState(ToolLaunchCallback(nowMills, callback))
        } else {//15秒内，使用上次结果
            //返回上一次请求状态
            callback.invoke(LaunchState.isAgreed())
        }
    }

    class ToolLaunchCallback(private val millis: Long, private val callback: (isAgreed: Boolean) -> Unit) : IResponse<Boolean> {
        override fun onFailure(code: String, msg: String) {
            callback.invoke(LaunchState.isAgreed())
        }

        override fun onSuccess(data: Boolean) {
            handleResult(data)
        }

        private fun handleResult(isAgreed: Boolean) {
            // Only success moves the timestamp, so after a failure the next query asks again.
            lastRequestMillis = millis
            LaunchState.setAgreed(isAgreed)
            callback.invoke(isAgreed)
        }
    }

    override fun showAgreementDialog(context: Context, callback: () -> Unit) {
        AgreementManager.getInstance().showAgreementDialog(context, callback)
    }

    override fun init(context: Context?) {
    }

    companion object {
        /**
         * 上一次成功请求发起时的时间戳（毫秒级）
         */
        private var lastRequestMillis: Long = 0
    }
}
