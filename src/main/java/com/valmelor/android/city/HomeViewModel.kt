/*
 * Loads weather, life-guide and calendar data through one WeatherRepository and reads an article
 * list from an app asset, exposing each as LiveData for observers. Each repository call runs on
 * Dispatchers.IO inside a runWithLoading block from RequestViewModel. Success data goes to that
 * request's own LiveData, and Error exceptions all go to the inherited loadingError. loadWeather
 * starts its requests one after another, and loadCalendar is called separately.
 */
package com.valmelor.android.city

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valmelor.android.base_api_net.base_api_bean.WeatherHour
import com.valmelor.android.base_api_net.base_api_bean.bean.BaseResult
import com.valmelor.android.base_api_net.base_api_bean.bean.CalendarBean
import com.valmelor.android.base_api_net.base_api_bean.bean.GuideToLifeBean
import com.valmelor.android.base_api_net.base_api_bean.bean.TodayWeatherBean
import com.valmelor.android.common.AppContext
import com.valmelor.android.common.AssetReader
import com.valmelor.android.common.ByteStringDecoder
import com.valmelor.android.weather.forecast.WeatherRepository
import com.syvinor.kingclean.cleanmore.bean.GoodArticle
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeViewModel : RequestViewModel() {

    /**
     * These stay unset until a Success result arrives, and an Error never clears them.
     */
    val todayWeather     = MutableLiveData<TodayWeatherBean?>()
    val hourWeather      = MutableLiveData<WeatherHour?>()
    val guideToLife      = MutableLiveData<GuideToLifeBean?>()
    val calendar         = MutableLiveData<CalendarBean?>()
    val goodArticles         = MutableLiveData<List<GoodArticle>?>()


    /**
     * One repository instance serves every request from this ViewModel.
     */
    private val repository = WeatherRepository()

    fun loadWeather(cityName: String) {
        runWithLoading {
            // The repository call runs off the main thread, and the block resumes here once it
            // returns.
            val todayResult = withContext(Dispatchers.IO) {
                repository.loadTodayWeather(cityName)
            }

            if (todayResult is BaseResult.Success) {
                todayWeather.postValue(todayResult.data)
            } else if (todayResult is BaseResult.Error) {
                // Both requests feed the shared loadingError, so when they fail close together
                // postValue may keep only the later exception.
                loadingError.postValue(todayResult.exception)
            }
        }

        // 独立请求 - 生活指南
        runWithLoading {
            val guideResult = withContext(Dispatchers.IO) {
                repository.loadGuideToLife(cityName)
            }
            if (guideResult is BaseResult.Success) {
                guideToLife.postValue(guideResult.data)
            } else if (guideResult is BaseResult.Error) {
                loadingError.postValue(guideResult.exception)
            }
        }

        fetchData {
            // The asset name comes from ByteStringDecoder, and this read happens in fetchData
            // instead of runWithLoading.
            val json = AssetReader.read(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                , AppContext.getContext())
            // The anonymous TypeToken subclass keeps the List<GoodArticle> element type, which
            // erasure would otherwise drop, so Gson builds GoodArticle objects.
            val type = object : TypeToken<List<GoodArticle>>() {}.type

            val articles: List<GoodArticle> = Gson().fromJson<List<GoodArticle>>(json, type)
            goodArticles.postValue(articles)
        }
    }

    fun getCurrentDate(): String? {
        val currentTimeMillis = System.currentTimeMillis()
        val date = Date(currentTimeMillis)
        // The pattern comes from ByteStringDecoder, and formatting uses the default locale and
        // time zone.
        val simpleDateFormat = SimpleDateFormat(ByteStringDecoder.decode(byteArrayOf(),
            byteArrayOf()))
        return simpleDateFormat.format(date)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun loadCalendar(){
        runWithLoading {
            val calendarResult = withContext(Dispatchers.IO) {
                // getCurrentDate returns the non-null result of format, so the !! never throws
                // here.
                repository.loadCalendar(getCurrentDate()!!)
            }
            if (calendarResult is BaseResult.Success) {
                calendar.postValue(calendarResult.data)
            } else if (calendarResult is BaseResult.Error) {
                loadingError.postValue(calendarResult.exception)
            }
        }
    }
}
