package com.quavafen.stepaward.base.utils.ktx

import android.text.TextUtils
import java.net.URI

object UrlQueryAppender {

    /**
     * 向url添加query
     *
     * @param url           地址
     * @param appendQuery   自定义的query
     *
     * @return url
     */
    @JvmStatic
    fun appendQuery(url: String?, appendQuery: String): String {
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        var builtURL = url ?: ""
        try {
            val oldURI = URI(url)
            var newQuery = oldURI.query
            if (newQuery == null) {
                newQuery = appendQuery
            } else {
                newQuery += "&$appendQuery"
            }
            val newURI = URI(
                oldURI.scheme, oldURI.authority,
                oldURI.path, newQuery, oldURI.fragment
            )
            builtURL = newURI.toString()
        } catch (e: Exception) {
            // 解析失败时返回原地址
        }

        return builtURL
    }

}
