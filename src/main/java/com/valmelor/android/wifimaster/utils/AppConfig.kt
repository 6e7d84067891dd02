/*
 * Keeps app-wide settings in one singleton. The fields start with built-in defaults, and
 * applyConfig overwrites them when a ConfigBean arrives. Other code reads the fields directly.
 */
package com.valmelor.android.wifimaster.utils

import android.text.TextUtils
import com.valmelor.android.base_api_net.base_api_bean.ConfigBean

object AppConfig {

    var keepAlive: Boolean = true
    var dialogEnabled: Boolean = false
    var adLock: String = ""
    var turnOneTime: Long = 5
    var turnTwoTime: Long = 10
    var turnThreeTime: Long = 20
    var config: ConfigBean? = null

    /**
     * 配置到内存变量的映射与更新。
     * 从 ConfigBean 中提取保活、弹层、广告锁、定时轮次时长并保存到本类。
     * 时长只在大于 0 时才更新。
     *
     * @param bean 配置，为空时不做处理
     */
    fun applyConfig(bean: ConfigBean?) {
        bean ?: return
        bean.config?.let {
            keepAlive = it.keepalive
            // This reads bean.config again instead of it, but the smart cast means both are the
            // same config object.
            dialogEnabled = bean.config.dialog
            // A null or empty ad_lock keeps the previous lock, so a blank field never clears one
            // already set.
            if (!TextUtils.isEmpty(it.ad_lock)) adLock = it.ad_lock
            // For example, turn_one_time 0 leaves turnOneTime at 5, while 8 replaces it.
            it.timerTurn?.let { timerTurn ->
                if (timerTurn.turn_one_time > 0) turnOneTime = timerTurn.turn_one_time
                if (timerTurn.turn_two_time > 0) turnTwoTime = timerTurn.turn_two_time
                if (timerTurn.turn_three_time > 0) turnThreeTime = timerTurn.turn_three_time
            }
        }
    }


}
