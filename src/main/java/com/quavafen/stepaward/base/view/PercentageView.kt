package com.quavafen.stepaward.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import cn.obraren.company.base.R

/**
 * 描述：占比视图
 */
class PercentageView : FrameLayout {

    var viewImage: View? = null

    var viewAudio: View? = null

    var viewDocument: View? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_percentage_layout, this)
        baseDimension = resources.getDimension(R.dimen.base_dp_126)
        bindViews()
    }

    private var baseDimension: Float = 0f
    private fun bindViews() {
        viewImage = findViewById(R.id.view_img)
        viewDocument = findViewById(R.id.view_document)
        viewAudio = findViewById(R.id.view_audio)

    }

}
