package com.quavafen.stepaward.business.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback

import com.obraren.step_obraren.StringCrypto

import com.xm.ark.adcore.web.CommonWebViewActivity

/**
 * 描述：在线客服界面
 */
class OnlineCustomerServiceWebViewActivity : CommonWebViewActivity() {

    companion object {
        /**
         * 启动在线客服界面
         * @param context Context
         * @param csUrl 在线客服url
         */
        fun launch(context: Context, csUrl: String) {
            context.startActivity(Intent(context, OnlineCustomerServiceWebViewActivity::class.java)
                .putExtra(StringCrypto.decrypt(""), csUrl)
                .putExtra(StringCrypto.decrypt(""), StringCrypto.decrypt("")))
        }
    }

    /**
     * 点击文件选择器文件
     * @param filePathCallBack：给h5回调文件路径
     */
    override fun showFileChooserCallBack(filePathCallBack: ValueCallback<Array<Uri>>?) {
        super.showFileChooserCallBack(filePathCallBack)
        onFileChooserShown()
    }

}
