package com.quavafen.stepaward.base.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cn.obraren.company.base.R
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.obraren.step_obraren.StringCrypto
import com.obraren.tool.utils.SpUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import unnamed.LaunchState
import unnamed.ServiceLocator
import unnamed.SpKeys

/**
 * 文件恢复卡片 - 文件分析
 */
class FileRecoveryAnalysisView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs), View.OnClickListener {

    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    private var fragment: Fragment? = null

    private val permissions = arrayOf(
        StringCrypto.decrypt(""),
        StringCrypto.decrypt("")
    )

    var view: View? = null
    var clImageRestoration: ConstraintLayout? = null
    var clFileAnalysis: ConstraintLayout? = null
    var iv_image: SecurityLottieAnimationView? = null
    var tvImageNumberDesc: TextView? = null
    var tvPhoto: TextView? = null
    var percentageView: PercentageView? = null
    var tvDocument: TextView? = null
    var tvAudio: TextView? = null

    var mType: Type = Type.Normal

    constructor(context: Context) : this(context, null)

    var DIG_DEEPER_ACTIVITY: String = StringCrypto.decrypt("")
    var DESC_ACTIVITY: String = StringCrypto.decrypt("")

    init {
        view = LayoutInflater.from(context).inflate(R.layout.view_file_recovery_analysis_layout, this)
        bindViews()
    }

    fun bindViews() {
        clImageRestoration = view?.findViewById(R.id.cl_image_restoration)
        clFileAnalysis = view?.findViewById(R.id.cl_file_analysis)
        tvImageNumberDesc = view?.findViewById(R.id.tv_image_number_desc)
        tvPhoto = view?.findViewById(R.id.tv_photo)
        percentageView = view?.findViewById(R.id.percentage_view)
        tvDocument = view?.findViewById(R.id.tv_document)
        tvAudio = view?.findViewById(R.id.tv_audio)

        clImageRestoration?.setOnClickListener(this)
        clFileAnalysis?.setOnClickListener(this)
        iv_image = view?.findViewById(R.id.iv_image)
        iv_image?.playAnimation()
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.cl_image_restoration -> {
                fragment = fragment ?: runCatching { FragmentManager.findFragment<Fragment>(this) }.getOrNull()
                if (fragment != null) {
                    if (LaunchState.isLaunchReady() && SpUtils.getBoolean(
                            StringCrypto.decrypt(""), false
                        )
                    ) {
                        navigateToTarget()
                    } else {
                        val rxPermissions = RxPermissions(fragment!!)
                        rxPermissions.requestEach(*permissions)
                            .subscribe(object : Observer<Any> {
                                override fun onSubscribe(d: Disposable) {
                                }

                                override fun onNext(o: Any) {
                                    val permission = o as Permission
                                    handlePermission(permission)
                                }

                                fun handlePermission(permission: Permission) {
                                    if (!permission.granted) {
                                        if (permission.shouldShowRequestPermissionRationale) {
                                            ToastUtils.showShort(
                                                StringCrypto.decrypt("")
                                            )
                                        } else {
                                            ToastUtils.showShort(
                                                StringCrypto.decrypt("")
                                            )
                                        }
                                    }
                                }

                                override fun onError(e: Throwable) {}

                                override fun onComplete() {
                                    if (rxPermissions.isGranted(permissions[0]) && rxPermissions.isGranted(permissions[1])) {
                                        navigateToTarget()
                                    }
                                }
                            })
                    }
                }
            }

            R.id.cl_file_analysis -> {
                context?.apply {
                    startActivity(
                        Intent(
                            this@FileRecoveryAnalysisView.context, ServiceLocator.getInstance().fileAnalysisPageService.targetClass
                        )
                    )
                }
            }
        }
    }

    private fun navigateToTarget() {
        if (SpUtils.getBoolean(SpKeys.KEY_SHOW_DESC, true)) {
            ARouter.getInstance().build(DESC_ACTIVITY).navigation()
        } else {
            ARouter.getInstance().build(DIG_DEEPER_ACTIVITY).navigation()
        }
    }

    fun setImageRestoration(number: Int?) {
        tvImageNumberDesc?.text = number.toString() + StringCrypto.decrypt("")
    }
}
