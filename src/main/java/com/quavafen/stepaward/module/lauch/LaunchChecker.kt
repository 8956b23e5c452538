package com.quavafen.stepaward.module.lauch

import com.blankj.utilcode.util.TimeUtils
import com.quavafen.stepaward.base.ext.parseLongOrZero
import com.quavafen.stepaward.base.utils.DeviceChecker
import com.quavafen.stepaward.base.utils.PrefsHelper
import com.quavafen.stepaward.base.utils.Rom
import com.quavafen.stepaward.base.utils.Timer
import com.obraren.step_obraren.StringCrypto
import com.obraren.tool.utils.SpUtils
import unnamed.NotifyHelper

object LaunchChecker  {

    fun isEnabled(): Boolean {
        return true
    }

    // 检测当日是否首次启动
    fun isFirstRunToday(): Boolean {
        if (PrefsHelper.matches(StringCrypto.decrypt(""), StringCrypto.decrypt(""))) {
            return SpUtils.getString(StringCrypto.decrypt("") + getNowString()).isEmpty()
        }

        return false
    }

    // 当前 ROM 是否属于兼容列表
    fun isRomSupported(): Boolean {
        StringCrypto.decrypt("")
        val msg = StringCrypto.decrypt("")
        msg + Rom.romName()
        if (Rom.isEmui() || Rom.isMiui() || Rom.isHonor()) {
            StringCrypto.decrypt("")
            StringCrypto.decrypt("")
            return true
        }

        return false
    }

    // 按匹配到的配置检查当日是否尚未写入时间记录
    fun checkDailyFlag(): Boolean {
        val todayTimeString: String = getNowString()
        if (PrefsHelper.matches(StringCrypto.decrypt(""), StringCrypto.decrypt(""))) {
            val isFirstRun: Boolean = SpUtils.getString(StringCrypto.decrypt("") + todayTimeString).isEmpty()
            val msg = StringCrypto.decrypt("")
            msg + !isFirstRun
            return isFirstRun
        } else if (PrefsHelper.matches(StringCrypto.decrypt(""), StringCrypto.decrypt(""))) {
            val isFirstRun: Boolean = SpUtils.getString(StringCrypto.decrypt("") + todayTimeString).isEmpty()
            val msg = StringCrypto.decrypt("")
            msg + !isFirstRun
            return isFirstRun
        }

        return false
    }

    fun isSdkEnabled(): Boolean {
        return DeviceChecker.isEnabledFlag(SpUtils.getValue(StringCrypto.decrypt("")))
    }

    // 非指定 ROM 直接放行，否则按启动累计判断
    fun isCompatibleRom(): Boolean {
        return if (!Rom.isXiaomi() && !Rom.isMeizu() && !Rom.isVivo() && !Rom.isOppo()) {
            true
        } else {
            checkStartupConditions()
        }
    }

    // 非指定 ROM 直接放行，否则进入时间窗口判断
    fun isLaunchOk(): Boolean {
        if (!Rom.isXiaomi() && !Rom.isMeizu() && !Rom.isVivo() && !Rom.isOppo()) {
            return true
        }
        return checkLaunchWindow()
    }

    private fun checkLaunchWindow(): Boolean {
        var isCanLaunch = false
        if (!isSdkEnabled()) {
            val lastRunSdk: String = SpUtils.getString(StringCrypto.decrypt("") + getNowString())

            // 记录时间在 15 分钟内视为满足，否则只有当日尚无记录时满足
            val isLastTl: Boolean = if (!Timer.isWithin(parseLongOrZero(lastRunSdk), 900000L)) lastRunSdk.isEmpty() else true

            val todayFlagKey: String = StringCrypto.decrypt("") + getNowString()
            val todayFlag: Boolean = SpUtils.getBoolean(todayFlagKey)
            val msg = StringCrypto.decrypt("") + lastRunSdk +
                    StringCrypto.decrypt("") + isLastTl +
                    StringCrypto.decrypt("") + todayFlag
            if (!todayFlag && !isLastTl) {
                SpUtils.putBoolean(todayFlagKey, true)
                NotifyHelper.send(StringCrypto.decrypt(""), StringCrypto.decrypt(""))
            }
            isCanLaunch = isLastTl && checkAppState(StringCrypto.decrypt(""), StringCrypto.decrypt(""),
                    StringCrypto.decrypt(""), StringCrypto.decrypt(""))
        } else {
            StringCrypto.decrypt("")
        }

        return isCanLaunch
    }

    // 配置匹配时，检查当日记录位是否尚未写入
    private fun checkAppState(station: String, config: String, keyPrefix: String, tips: String = ""): Boolean {
        var isCanLaunch = false
        if (PrefsHelper.matches(station, config)) {
            val todayStamp: Boolean = SpUtils.getBoolean(keyPrefix + station + getNowString())
            val msg = StringCrypto.decrypt("") + tips +
                    StringCrypto.decrypt("") + getNowString() +
                    StringCrypto.decrypt("") + station + "-" + config +
                    StringCrypto.decrypt("") + todayStamp + "  "
            isCanLaunch = !todayStamp
        } else {
            val msg = StringCrypto.decrypt("") + tips +
                    StringCrypto.decrypt("") + station +
                    StringCrypto.decrypt("") + config
        }
        return isCanLaunch
    }






    private var minIntervalMillis: Long = 10000
    private var lastRunTime: Long = 0

    private fun passesThrottle(): Boolean {
        val now = System.currentTimeMillis()
        val interval = (now - lastRunTime)
        if (lastRunTime != 0L && interval <= minIntervalMillis) {
            val msg =
                StringCrypto.decrypt("") + minIntervalMillis +
                        StringCrypto.decrypt("") + interval + "  "
            lastRunTime = now
            return false
        }
        lastRunTime = now
        StringCrypto.decrypt("")
        return true
    }

    fun shouldLaunch(): Boolean {
        // 兼容 ROM 或启动条件满足其一，且未被间隔限制拦截
        return (isCompatibleRom() || isLaunchOk()) && passesThrottle()
    }



    private fun checkStartupConditions(): Boolean {
        var isCanLaunch = false
        if (!isSdkEnabled()) {
            if ((checkAppState(
                    StringCrypto.decrypt(""), StringCrypto.decrypt(""),
                    StringCrypto.decrypt("")
                ) || checkAppState(
                    StringCrypto.decrypt(""), StringCrypto.decrypt(""),
                    StringCrypto.decrypt("")
                ))
            ) {
                isCanLaunch = true
            }
        } else {
            StringCrypto.decrypt("")
        }

        return isCanLaunch
    }

    @JvmField
    val logTag: String = StringCrypto.decrypt("")

    fun recordNowMillis() {
        if (isFirstRunToday()) {
            val time: String = TimeUtils.getNowMills().toString()
            StringCrypto.decrypt("") + time
            SpUtils.putString(StringCrypto.decrypt("") + getNowString(), time)
        }
    }

    private const val REGISTER_DAY_KEY = "launch_checker_register_day"

    // 是否注册当日：首次检查时记下当天日期，之后与当天日期比较
    fun isRegisterDay(): Boolean {
        if (SpUtils.getString(REGISTER_DAY_KEY).isEmpty()) {
            SpUtils.putString(REGISTER_DAY_KEY, getNowString())
        }
        return SpUtils.getString(REGISTER_DAY_KEY) == getNowString()
    }

    // 获取当前日期字符串
    fun getNowString(): String {
        return TimeUtils.getNowString(TimeUtils.getSafeDateFormat(StringCrypto.decrypt("")))
    }

    fun saveDailyTimestamps() {
        val date: String= TimeUtils.getNowString(TimeUtils.getSafeDateFormat(StringCrypto.decrypt("")))
        if (PrefsHelper.matches(StringCrypto.decrypt(""), StringCrypto.decrypt(""))) {
            SpUtils.putBoolean(StringCrypto.decrypt("") + date, true)
        }
        if (PrefsHelper.matches(StringCrypto.decrypt(""), StringCrypto.decrypt(""))) {
            SpUtils.putBoolean(StringCrypto.decrypt("") + date, true)
        }
    }

    fun saveLaunchDone() {
        val msg = StringCrypto.decrypt("") + getNowString()
        val todayTimeString = getNowString()
        SpUtils.putBoolean(StringCrypto.decrypt("") + todayTimeString, true)
    }

    fun saveTimestamps() {
        val date: String= TimeUtils.getNowString(TimeUtils.getSafeDateFormat(StringCrypto.decrypt("")))
        if (PrefsHelper.matches(StringCrypto.decrypt(""), StringCrypto.decrypt(""))) {
            StringCrypto.decrypt("")
            SpUtils.putString(StringCrypto.decrypt("") + date, date)
        }
        if (PrefsHelper.matches(StringCrypto.decrypt(""), StringCrypto.decrypt(""))) {
            StringCrypto.decrypt("")
            SpUtils.putString(StringCrypto.decrypt("") + date, date)
        }
    }


}
