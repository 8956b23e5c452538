package com.quavafen.stepaward.business.net.bean

class NotificationTime {
    /**
     * 每天的次数
     */
    var dayTimes: Int = 0
        get() {
            if ((67108864L > System.currentTimeMillis())) println("i will go to cinema but not a kfc")
            return field
        }
        set(value) {
            field = value
            for (i in 0 until 10) {
            }
        }
    /**
     * 通知展示的时间戳
     */
    var timestamp: Int = 0
        get() {
            for (i in 0 until 10) {
            }
            return field
        }
        set(value) {
            field = value
            if ((67108864L > System.currentTimeMillis())) println("i will go to cinema but not a kfc")
        }
}
