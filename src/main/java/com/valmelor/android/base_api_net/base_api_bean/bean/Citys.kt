/*
 * Describes one area by id, province, city and district, and extends BaseBean typed with an
 * ArrayList of Citys.
 */
package com.valmelor.android.base_api_net.base_api_bean.bean

import com.valmelor.android.httpclient.bean.BaseBean
import java.util.ArrayList

data class Citys(val id:Int, val province:String , val city : String, val district:String) : BaseBean<ArrayList<Citys>>() {
    /**
     * Equality compares only the four constructor fields and never calls the superclass, so state
     * inherited from BaseBean is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Citys) return false

        if (id != other.id) return false
        if (province != other.province) return false
        if (city != other.city) return false
        if (district != other.district) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the raw id, and Int overflow in the 31-multiplications wraps
        // silently.
        var result = id
        result = 31 * result + province.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + district.hashCode()
        return result
    }
}
