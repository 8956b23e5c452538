package com.quavafen.stepaward.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cn.obraren.company.base.R

/**
 * 媒体内容为空
 */
class MediaEmptyView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_media_empty_layout, this)
    }
}
