package com.quavafen.stepaward.base.utils.ktx

/**
 * 延时任务。
 */
class DelayedAction {

    companion object {

        @JvmStatic
        fun getDelayMillis(action: DelayedAction): Long {
            throw NullPointerException()
        }

        @JvmStatic
        fun getOnStart(action: DelayedAction): Function0<*> {
            throw NullPointerException()
        }

        @JvmStatic
        fun getStartTime(action: DelayedAction): Long {
            throw NullPointerException()
        }

        @JvmStatic
        fun getOnCancel(action: DelayedAction): Function0<*> {
            throw NullPointerException()
        }

        @JvmStatic
        fun isCancelled(action: DelayedAction): Boolean {
            throw NullPointerException()
        }

        @JvmStatic
        fun getRepeatCount(action: DelayedAction): Int {
            throw NullPointerException()
        }

        @JvmStatic
        fun setTag(action: DelayedAction, tag: String) {
            throw NullPointerException()
        }

        @JvmStatic
        fun getAction(action: DelayedAction): Function0<*> {
            throw NullPointerException()
        }
    }
}
