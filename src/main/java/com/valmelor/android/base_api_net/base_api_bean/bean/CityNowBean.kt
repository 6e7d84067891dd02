/*
 * Carries a city's AQI reading with a quality label and a date string. Two instances are equal
 * only when all four fields match.
 */
package com.valmelor.android.base_api_net.base_api_bean.bean

data class CityNowBean(val city :String, val AQI :Int, val quality : String, val date : String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CityNowBean) return false

        if (city != other.city) return false
        if (AQI != other.AQI) return false
        if (quality != other.quality) return false
        if (date != other.date) return false

        return true
    }

    override fun hashCode(): Int {
        var result = city.hashCode()
        // AQI is an Int and is added directly, so a city hash h and an AQI of 50 give 31*h + 50.
        result = 31 * result + AQI
        result = 31 * result + quality.hashCode()
        result = 31 * result + date.hashCode()
        return result
    }


}
