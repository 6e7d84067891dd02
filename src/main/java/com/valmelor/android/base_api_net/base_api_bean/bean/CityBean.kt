/*
 * Holds a city's area code, name, local flag and coordinate string. All fields are mutable,
 * default to empty strings and false, and the class is Serializable.
 */
package com.valmelor.android.base_api_net.base_api_bean.bean

import java.io.Serializable

data class CityBean(var areaCode:String = "",
                    var cityName:String = "",
                    var isLocal : Boolean = false,
                    var lonlat : String = ""): Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CityBean) return false

        if (areaCode != other.areaCode) return false
        if (cityName != other.cityName) return false
        if (isLocal != other.isLocal) return false
        if (lonlat != other.lonlat) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash folds in the fields in declaration order with multiplier 31, so equal beans
        // hash the same. Because every field is a var, changing one after use as a hash key
        // changes its hash.
        var result = areaCode.hashCode()
        result = 31 * result + cityName.hashCode()
        // The Boolean counts as 1 or 0, so true adds 1 after the running result is multiplied by
        // 31.
        result = 31 * result + (if (isLocal) 1 else 0)
        result = 31 * result + lonlat.hashCode()
        return result
    }
}
