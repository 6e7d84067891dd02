/*
 * Renders one city's weather page. The city arrives through the fragment arguments. A
 * fragment-scoped HomeViewModel is asked to load weather and calendar data, and each of its
 * LiveData streams is observed and drawn into its own section of the binding. Today's weather
 * fills the header, the two-day card and the seven-day list, and also yields a numeric weather
 * code that is posted to an activity-scoped MessageViewModel and posted again on every resume.
 * Hourly, life-guide and calendar sections each appear when a value arrives and hide on null,
 * while article text is picked by the day of month that onStart records.
 */
package com.valmelor.android.weather

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.valmelor.android.base_api_net.base_api_bean.WeatherHour
import com.valmelor.android.base_api_net.base_api_bean.bean.CalendarBean
import com.valmelor.android.base_api_net.base_api_bean.bean.CityBean
import com.valmelor.android.base_api_net.base_api_bean.bean.FutureInfo
import com.valmelor.android.base_api_net.base_api_bean.bean.GuideToLifeBean
import com.valmelor.android.base_api_net.base_api_bean.bean.TodayWeatherBean
import com.valmelor.android.city.HomeViewModel
import com.valmelor.android.city.MessageViewModel
import com.valmelor.android.common.ByteStringDecoder
import com.valmelor.android.common.TempChart
import com.valmelor.android.common.UnitFormatter
import com.valmelor.android.common.databinding.FragmentWeatherChildBinding
import com.valmelor.android.weather.adapter.ForecastAdapter
import com.valmelor.android.weather.adapter.Forecast24hAdapter
import com.syvinor.kingclean.cleanmore.fragment.weather.DateUtil
import java.util.Calendar

class WeatherChildFragment : BaseBindingFragment<FragmentWeatherChildBinding>() {

    companion object {

        @JvmStatic
        fun newInstance(city: CityBean) = WeatherChildFragment().apply {
            arguments = Bundle().apply {
                putSerializable(WeatherFragment.argumentKey(), city)
            }
        }

    }

    /**
     * Day of month (1 to 31) recorded in onStart and used as a 1-based index into the article
     * list; it is 0 until onStart runs.
     */
    private var dayOfMonth = 0

    private lateinit var currentCity: CityBean

    private lateinit var forecast7dAdapter: ForecastAdapter

    private lateinit var forecast24hAdapter: Forecast24hAdapter

    /**
     * Scoped to this fragment, so each city page keeps its own loaded data and observers.
     */
    private val weatherViewModel: HomeViewModel by lazy {
        ViewModelProviders.of(this).get(HomeViewModel::class.java)
    }

    /**
     * Scoped to the activity, so the weather code posted here reaches the hosting activity and any
     * other fragment that shares it.
     */
    private val messageViewModel: MessageViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(MessageViewModel::class.java)
    }

    /**
     * Null until the first updateWeather call, so onResume posts nothing before today's weather
     * has loaded.
     */
    private var weatherCode: String? = null

    private var label: String = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * The same list instance is handed to ForecastAdapter, so updateFuture refills it in place
     * instead of replacing it.
     */
    private val futureList by lazy {
        ArrayList<FutureInfo>()
    }

    override fun bindContent(binding: FragmentWeatherChildBinding) {
        // With null arguments currentCity stays uninitialized, and the read in initData throws
        // UninitializedPropertyAccessException.
        arguments?.let {
            currentCity = it.getSerializable(WeatherFragment.argumentKey()) as CityBean
        }

        requireContext().let {
            forecast7dAdapter = ForecastAdapter(it, futureList)
            this.binding!!.layoutForecast7d.rvForecast7.adapter = forecast7dAdapter
        }

        requireContext().let {
            forecast24hAdapter = Forecast24hAdapter(it)
            this.binding!!.layoutForecast24h.rvForecastHour.adapter = forecast24hAdapter
        }
    }

    override fun initData() {
        // Loads start before the observers are attached; LiveData still hands its latest value to
        // an observer added later.
        weatherViewModel.loadWeather(currentCity.areaCode)
        weatherViewModel.loadCalendar()

        weatherViewModel.todayWeather.observe(this) { bean ->
            bean?.let { updateWeather(it) }
        }
        // Observers tied to this fragment receive values only once it is started, after onStart
        // has set dayOfMonth; on the 15th the entry at index 14 is shown, so the list needs at
        // least as many entries as the day of month.
        weatherViewModel.goodArticles.observe(this) { list ->
            binding!!.layoutArticle.tvTitle.text =
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + list!![dayOfMonth - 1].title
            binding!!.layoutArticle.tvContent.text = list!![dayOfMonth - 1].content
        }

        weatherViewModel.hourWeather.observe(this) { bean ->
            updateHourly(bean)
        }

        weatherViewModel.guideToLife.observe(this) { bean ->
            updateGuide(bean)
        }

        weatherViewModel.calendar.observe(this) { bean ->
            updateCalendar(bean)
        }

        weatherViewModel.loadingError.observe(this) { ex ->
            onLoadError(ex)
        }

        setAdVisibility(true)
    }

    override fun initListener() {
        binding!!.tvWarning.setOnClickListener { v -> onWarningClick(v) }
    }

    private fun onLoadError(ex: Exception?) {

    }

    private fun onWarningClick(v: View?) {

    }

    override fun onStart() {
        super.onStart()
        val calendar = Calendar.getInstance()
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based, so March comes back as 2 and is shown as 3.
        val month = calendar.get(Calendar.MONTH) + 1

        binding!!.tvDate.text =
            "$month-$dayOfMonth${ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())}${UnitFormatter.getUnitText()}"
    }

    override fun onResume() {
        super.onResume()

        // Each resume reposts the last code, so the activity gets this page's weather code again
        // whenever the fragment becomes active.
        weatherCode?.let {
            messageViewModel.postMessage(it)
        }
        setAdVisibility(false)
    }

    // Only reads the current visibility of the ad containers; the flag is not applied.
    private fun setAdVisibility(visibility: Boolean) {
        binding!!.flAdv1.apply {
            this.visibility
        }
        binding!!.flAdv2.apply {
            this.visibility
        }
        binding!!.flAdv3.apply {
            this.visibility
        }
    }


    /**
     * Header fields are set first, then the two-day card and seven-day list, and the weather code
     * is derived and posted last.
     */
    private fun updateWeather(bean: TodayWeatherBean) {
        binding!!.tvTemperature.text = bean.realtime.temperature
        binding!!.tvUnit.visibility = View.VISIBLE
        binding!!.tvText.text = bean.realtime.info
        binding!!.ivIcon.setImageResourceName(bean.realtime.wid)

        bindToday(bean)

        updateFuture(bean)

        // Maps the current weather description to the code posted to the activity
        val weatherText = bean.realtime.info
        // The code stays 0 when the first decoded keyword is present or nothing matches; otherwise
        // the first check that matches wins, so a text holding both the keyword for 2 and the one
        // for 3 yields 2.
        var activityChange = 0
        if (!weatherText.contains(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            if (weatherText.contains(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())) ||
                weatherText.contains(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ) activityChange =
                1 else if (weatherText.contains(
                    ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            ) activityChange =
                2 else if (weatherText.contains(
                    ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            ) activityChange =
                3 else if (weatherText.contains(
                    ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            ) activityChange =
                4 else if (weatherText.contains(
                    ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            ) activityChange = 5
        }
        // The numeric code is kept as a string both for posting now and for reposting in onResume.
        weatherCode = activityChange.toString() + ""
        messageViewModel.postMessage(weatherCode!!)
    }

    private fun updateFuture(bean: TodayWeatherBean?) {
        bean?.let {
            binding!!.layoutForecast7d.layout7day.visibility = View.VISIBLE
            // Clearing before adding keeps rows from a previous load out of the list.
            futureList.clear()
            futureList.addAll(it.future)
            // The chart range's first and last bounds are given to the adapter before the refresh,
            // so every row is redrawn against the new range.
            TempChart.rangeOf(futureList).let { r -> forecast7dAdapter.setChartRange(r.first, r.last) }
            forecast7dAdapter.notifyDataSetChanged()
        } ?: run {
            binding!!.layoutForecast7d.layout7day.visibility = View.GONE
        }
    }

    private fun bindToday(bean: TodayWeatherBean) {
        binding!!.layoutForecast2d.tvTodayStatus.text = bean.realtime.info
        // Needs at least two future entries: index 0 is today and index 1 is tomorrow. Today's
        // icon uses the realtime wid, while tomorrow's uses the forecast's day wid.
        val todayTemperature = bean.future[0].temperature +
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())

        binding!!.layoutForecast2d.tvTodayMaxAndMin.setText(todayTemperature)
        binding!!.layoutForecast2d.ivTodayStatus.setImageResourceName(bean.realtime.wid)

        binding!!.layoutForecast2d.tvTomorrowStatus.setText(bean.future[1].weather)
        val tomorrowTemperature = bean.future[1].temperature +
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        binding!!.layoutForecast2d.tvTomorrowMaxAndMin.text = tomorrowTemperature
        binding!!.layoutForecast2d.ivTomorrowStatus.setImageResourceName(bean.future[1].wid.day)
    }

    private fun updateGuide(bean: GuideToLifeBean?) {
        bean?.let {
            binding!!.layoutGuide.layoutGuide.visibility = View.VISIBLE
            // The unit label is also made visible here, as in updateWeather, so whichever stream
            // arrives first shows it.
            binding!!.tvUnit.visibility = View.VISIBLE
            binding!!.layoutGuide.windBrief.text = it.life.kongtiao.v
            binding!!.layoutGuide.humidityBrief.text = it.life.guomin.v
            binding!!.layoutGuide.waterVolumeBrief.text = it.life.shushidu.v
            binding!!.layoutGuide.bodyTemBrief.text = it.life.chuanyi.v

            binding!!.layoutGuide.uvBrief.text = it.life.ziwaixian.v
            binding!!.layoutGuide.dressingBrief.text = it.life.ganmao.v
            binding!!.layoutGuide.exerciseBrief.text = it.life.diaoyu.v
            binding!!.layoutGuide.carWashBrief.text = it.life.xiche.v

        } ?: run {
            binding!!.layoutGuide.layoutGuide.visibility = View.GONE
        }
    }

    private fun updateCalendar(bean: CalendarBean?) {
        bean?.apply {
            binding!!.layoutCalendar.layoutCalendar.visibility = View.VISIBLE
            binding!!.layoutCalendar.tvLunarCalendar.text =
                data.lunar + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            binding!!.layoutCalendar.tvLunarYear.text =
                "${data.lunarYear} ${data.yearMonth} ${data.weekday}${ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            // substring(5) drops the first five characters of the date; a shorter string throws
            // StringIndexOutOfBoundsException.
            binding!!.layoutCalendar.tvDate.text = data.date.substring(5)
            binding!!.layoutCalendar.tvWeek.text = DateUtil.getWeekDay(date = data.date)
            binding!!.layoutCalendar.tvFitting.text = data.suit
            binding!!.layoutCalendar.tvTaboo.text = data.avoid
            binding!!.layoutCalendar.tvSolarTerm.text = data.holiday
            binding!!.layoutCalendar.tvPzTaboo.text = data.desc
        } ?: run {
            binding!!.layoutCalendar.layoutCalendar.visibility = View.GONE
        }
    }

    private fun updateHourly(bean: WeatherHour?) {
        if (bean != null) {
            binding!!.layoutForecast24h.layout24hour.visibility = View.VISIBLE
            // The adapter gets the hourly forecast list through setItems, unlike the seven-day
            // adapter, which shares a list owned by this fragment.
            forecast24hAdapter.setItems(bean.hourly_fcsts)
        } else {
            binding!!.layoutForecast24h.layout24hour.visibility = View.GONE
        }
    }


}
