package com.quavafen.stepaward.business.net.bean

class NotificationTime {
    /**
     * 每天的次数
     */
    var dayTimes: Int = 0
    /**
     * 通知展示的时间戳
     */
    var timestamp: Int = 0
}
