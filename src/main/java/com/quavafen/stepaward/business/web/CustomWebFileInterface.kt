package com.quavafen.stepaward.business.web

import android.webkit.JavascriptInterface

import androidx.annotation.Keep

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.quavafen.stepaward.base.dialog.AskPermissionDialog
import com.xm.ark.adcore.core.AdCoreSdk
import com.xm.ark.base.utils.thread.ThreadUtils
import com.obraren.step_obraren.StringCrypto
import com.obraren.tool.utils.SpUtils

import org.json.JSONException
import org.json.JSONObject

import unnamed.ServiceLocator

import wendu.dsbridge.CompletionHandler

@Keep
class CustomWebFileInterface{
    var permissions = arrayOf(
        StringCrypto.decrypt(""),
        StringCrypto.decrypt("")
    )

    class PermissionCallback(private val webInterface: CustomWebFileInterface, private val dataJson: JSONObject, private val handler: CompletionHandler<String>): OnPermissionCallback {
        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
            webInterface.callbackPermissionStatus(dataJson, handler, true)
        }
        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
            super.onDenied(permissions, never)
            webInterface.callbackPermissionStatus(dataJson, handler, false)
        }
    }
    @Volatile
    private var isInitedFileConfig: Boolean = false
    private val scanPermissions : Array<String> = arrayOf(
        StringCrypto.decrypt(""),
        StringCrypto.decrypt("")
    )
    private var askPermissionDialog: AskPermissionDialog? = null

    /**
     * 请求权限
     */
    @JavascriptInterface
    fun requestHomePermission(jsonObject: JSONObject?, handler: CompletionHandler<String>) {
        ThreadUtils.runInUIThread {
            val dataJson = JSONObject()
            try {
                if(ActivityUtils.getTopActivity() == null) {
                    callbackPermissionStatus(dataJson, handler, false)
                    return@runInUIThread
                }
                if (!XXPermissions.isGranted(ActivityUtils.getTopActivity(), permissions)) {
                    if(SpUtils.getBoolean(StringCrypto.decrypt(""), false)) {
                        //设置过不提示
                        ToastUtils.showShort(StringCrypto.decrypt(""))
                        callbackPermissionStatus(dataJson, handler, false)
                        return@runInUIThread
                    }
                    if (askPermissionDialog == null) {
                        askPermissionDialog = AskPermissionDialog(ActivityUtils.getTopActivity())
                    }
                    askPermissionDialog!!.setListener(object: AskPermissionDialog.ConfirmCallback{
                        override fun onCancel() {
                            SpUtils.putBoolean(StringCrypto.decrypt(""), true)
                            callbackPermissionStatus(dataJson, handler, false)
                        }
                        override fun onConfirm() {
                            SpUtils.putBoolean(StringCrypto.decrypt(""), true)
                            XXPermissions.with(ActivityUtils.getTopActivity())
                                .permission(*permissions)
                                .request(PermissionCallback(this@CustomWebFileInterface, dataJson, handler))
                            AdCoreSdk.setTrackingKey(StringCrypto.decrypt(""))
                        }
                    })
                    askPermissionDialog!!.show()
                } else {
                    //有权限
                    callbackPermissionStatus(dataJson, handler, true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                callbackPermissionStatus(dataJson, handler, false)
            }
        }
    }

    private fun callbackPermissionStatus(dataJson: JSONObject, handler: CompletionHandler<String>, success: Boolean) {
        try {
            dataJson.put(StringCrypto.decrypt(""), success)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        callBack(dataJson.toString(), handler)
    }

    companion object {
        var takeOverBackPressed = false

        private val TAG = StringCrypto.decrypt("")
    }

    private var lastRequestPermission: Long = 0


    fun callBack(data: String, handler: CompletionHandler<String>) {
        StringCrypto.decrypt("") + data
        handler.complete(data)
    }

    /**
     * 调用相关文件管理类活动
     */
    @JavascriptInterface
    fun launchMimeTypeActivity(jsonObject: JSONObject, handler: CompletionHandler<String>?) {
        ServiceLocator.getInstance().getFileService().launchMimeTypeActivity(jsonObject,handler)
    }

    private val recentFileMimeTypes: Array<String> = arrayOf(
                StringCrypto.decrypt(""),
                StringCrypto.decrypt(""),
                StringCrypto.decrypt(""),
                StringCrypto.decrypt(""),
                StringCrypto.decrypt(""),
                StringCrypto.decrypt(""),
                StringCrypto.decrypt(""),
                StringCrypto.decrypt(""),
                StringCrypto.decrypt(""),
                StringCrypto.decrypt(""),
                StringCrypto.decrypt(""),
                StringCrypto.decrypt(""),
                StringCrypto.decrypt(""),
                StringCrypto.decrypt(""))
    }
