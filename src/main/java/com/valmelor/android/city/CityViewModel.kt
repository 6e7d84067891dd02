/*
 * Loads the city data for the add-city screen through ApiRequestHelper inside runWithLoading, then
 * publishes the result to city or the error to loadingError.
 */
package com.valmelor.android.city

import androidx.lifecycle.MutableLiveData
import com.valmelor.android.base_api_net.base_api_bean.bean.Citys
import com.valmelor.android.weather.request.ApiRequestHelper
import java.io.IOException
import kotlinx.coroutines.CancellationException

/** 添加城市页：城市列表与搜索结果。 */
class CityViewModel : RequestViewModel() {

    val city = MutableLiveData<Citys>()
    val cities = MutableLiveData<ArrayList<Citys>>()

    /**
     * The helper is created on the first load, not with the ViewModel.
     */
    private val helper by lazy { ApiRequestHelper() }

    fun loadCity() {
        runWithLoading {
            try {
                city.postValue(helper.service.getCity())
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that stopping the work is not reported as a load
                // error.
                throw e
            } catch (e: Throwable) {
                // A Throwable that is not an Exception is wrapped in an IOException so
                // loadingError can carry it.
                loadingError.postValue(e as? Exception ?: IOException(e))
            }
        }
    }
}
