/*
 * Carries a city and its LifeInfo; extends BaseBean parameterized with itself.
 */
package com.valmelor.android.base_api_net.base_api_bean.bean

import com.valmelor.android.httpclient.bean.BaseBean

data class GuideToLifeBean(val city:String,val life: LifeInfo):BaseBean<GuideToLifeBean>() {

}
