/*
 * Wraps a single PerCalendar value, and both equality and hash code depend only on that value.
 */
package com.valmelor.android.base_api_net.base_api_bean.bean

data class CalendarBean(val data: PerCalendar) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarBean) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }
}
