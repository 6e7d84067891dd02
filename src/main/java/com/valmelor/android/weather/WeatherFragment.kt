/*
 * Shows one weather page per saved city in a swipeable pager, with a dot indicator, a header for
 * the selected city and a background that cross-fades. Each onResume reads the city list from
 * shared preferences, storing a default city when there are none. setupPager then rebuilds the
 * dots and child fragments and reselects the page at currentIndex. Page changes save the position
 * and move the enabled dot. Weather codes observed from the activity-scoped MessageViewModel drive
 * the background, and the location button starts the permission and location-service flow.
 */
package com.valmelor.android.weather

import android.content.Intent
import android.graphics.drawable.TransitionDrawable
import android.location.LocationManager
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.valmelor.android.base_api_net.base_api_bean.bean.CityBean
import com.valmelor.android.common.ByteStringDecoder
import com.valmelor.android.common.DisplayUtils
import com.valmelor.android.common.R
import com.valmelor.android.common.databinding.FragmentWeatherBinding
import com.valmelor.android.city.MessageViewModel
import com.syvinor.kingclean.cleanmore.fragment.weather.AddCityActivity
import com.syvinor.kingclean.cleanmore.fragment.weather.ViewPagerAdapter

class WeatherFragment: BaseBindingFragment<FragmentWeatherBinding>() {
    companion object {
        fun newInstance(): WeatherFragment = WeatherFragment()
        /**
         * Links the activity started in onGranted to the check in onActivityResult; results with
         * any other request code are ignored there.
         */
        const val REQUEST_CODE = 1000
        @JvmField
        val FIRST_RUN_KEY = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val GUIDE_KEY = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val CITY_KEY = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val ARGUMENT_KEY = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        
        fun cityKey(): String = CITY_KEY
        fun argumentKey(): String = ARGUMENT_KEY
    }

    /**
     * Index of the selected city, used for both cities and the dot views in llRound, so setupPager
     * clamps it when the list shrinks.
     */
    private var currentIndex = 0
    private var firstRun = false
    private var label = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Replaced by the stored value in setupPager; with needsPermission it decides whether
     * bindContent requests permissions automatically.
     */
    private var guideShown = true
    private var needsPermission = true
    /**
     * Cleared by the location button so the next onResume skips rebuilding the pager; onResume
     * always sets it back to true.
     */
    private var reloadOnResume = true

    /**
     * Obtained from the host activity rather than this fragment, so the instance is shared with
     * other fragments of that activity.
     */
    private val messageViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(MessageViewModel::class.java)
    }

    private val fragments by lazy { mutableListOf<Fragment>() }
    private val cities = mutableListOf<CityBean>()
    private var currentWeatherCode = ""

    /**
     * On grant, a disabled location service starts an activity for result; if location is enabled
     * when it returns, onActivityResult requests permissions again.
     */
    private val permissionCallback = object : PermissionRequester.Companion.ResultCallback {
        override fun onDenied() {
            SharedPrefUtil.putValue(activity, ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
        }

        override fun onGranted() {
            if (isLocationEnabled()) {
                onLocationReady()
            } else {
                val intent = Intent(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))
                startActivityForResult(intent, REQUEST_CODE)
            }
        }
    }

    private fun updateCities(list: List<CityBean>) {
        cities.clear()
        cities.addAll(list)
        SharedPrefUtil.putList(activity, CITY_KEY, cities)
        loadCities()
    }

    /**
     * Leaves cities non-empty before setupPager indexes into it: a missing or empty stored list
     * becomes one default city, which is also saved.
     */
    private fun loadCities() {
        val cityList: List<CityBean>? = SharedPrefUtil.getList(activity, CITY_KEY)
        if (cityList.isNullOrEmpty()) {
            // 添加默认城市
            val defaultCity = CityBean(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            cities.clear()
            cities.add(defaultCity)
            SharedPrefUtil.putList(activity, CITY_KEY, cities)
        } else {
            cities.clear()
            cities.addAll(cityList)
        }
        setupPager()
    }

    // 根据城市数量创建ViewPager
    private fun setupPager() {
        // A stored null is not cast; it throws NullPointerException, so both flags are only set
        // from real Boolean values.
        firstRun = (SharedPrefUtil.getValue(activity, FIRST_RUN_KEY, false) ?: throw NullPointerException(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))) as Boolean
        guideShown = (SharedPrefUtil.getValue(activity, GUIDE_KEY, true) ?: throw NullPointerException(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))) as Boolean
        // Clamps after cities were removed elsewhere, e.g. index 3 with two cities becomes 1.
        if (currentIndex > cities.size - 1) currentIndex = cities.size - 1

        binding!!.ivLoc.visibility = if (cities[currentIndex].isLocal) View.VISIBLE else View.GONE
        binding!!.tvLocation.text = cities[currentIndex].cityName
        // 1. 移除之前的指示器
        binding!!.llRound.removeAllViews()

        // 2. 获取引导圆点长宽和外边距
        val imgLength = DisplayUtils.dpToPx(4f)
        val layoutParams = LinearLayout.LayoutParams(imgLength, imgLength)
        // The dot size is converted from 4dp, but these margins are raw pixels.
        layoutParams.rightMargin = 10
        layoutParams.leftMargin = 10
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL


        // 3. 生成指示器
        for (i in cities.indices) {
            val view = View(attachedContext)
            view.setBackgroundResource(R.drawable.background)
            view.isEnabled = false
            binding!!.llRound.addView(view, layoutParams)
        }
        // Only the selected page's dot starts enabled; onPageSelected moves this flag as the user
        // swipes.
        binding!!.llRound.getChildAt(currentIndex).isEnabled = true
        // A single city needs no indicator, so the dot row is hidden.
        binding!!.llRound.visibility = if (cities.size > 1) View.VISIBLE else View.GONE

        // 4. 生成fragments
        fragments.clear()
        for (city in cities) {
            fragments.add(WeatherChildFragment.newInstance(city))
        }
        binding!!.viewPager.adapter = ViewPagerAdapter(childFragmentManager, fragments)
        // The pager does not restore its own saved position, so the page comes only from
        // currentIndex or the first-run rule below.
        binding!!.viewPager.isSaveEnabled = false
        // Keeps up to five pages on each side of the current one alive instead of recreating them.
        binding!!.viewPager.offscreenPageLimit = 5
        // On a first run the last page is shown and the flag is cleared, so later rebuilds use
        // currentIndex.
        if (firstRun) {
            SharedPrefUtil.putValue(activity, FIRST_RUN_KEY, false)
            binding!!.viewPager.currentItem = fragments.size - 1
        } else {
            binding!!.viewPager.currentItem = currentIndex
        }
    }

    // 请求权限
    private fun requestPermissions() {
        PermissionRequester
            .requestPermissionsFromFragment(this, arrayListOf(), ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), permissionCallback)
    }

    private fun updateBackground(weatherCode: String) {
        // Repeated codes return early, so the same background does not cross-fade into itself.
        if (currentWeatherCode == weatherCode) return
        currentWeatherCode = weatherCode
        // The code must be numeric; toInt throws NumberFormatException otherwise.
        val bgRes = WeatherIconProvider.getBackgroundRes(requireActivity(), weatherCode.toInt())
        val from = binding!!.ivBg.drawable
        val to = resources.getDrawable(bgRes)
        // Fades from the drawable currently shown to the new one over 100 ms.
        val transition = TransitionDrawable(arrayOf(from, to))
        binding!!.ivBg.setImageDrawable(transition)
        transition.isCrossFadeEnabled = true
        transition.startTransition(100)
    }

    override fun initListener() {
        binding!!.tvGps.setOnClickListener {
            reloadOnResume = false
            requestPermissions()
        }

        binding!!.ivAddCity.setOnClickListener {
            // Returning from AddCityActivity must reload, because cities may have changed in
            // preferences.
            reloadOnResume = true
            val intent = Intent(activity, AddCityActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Requests permissions again only if the user actually enabled a location provider.
        if (requestCode == REQUEST_CODE && isLocationEnabled()) {
            requestPermissions()
        }
    }

    override fun onResume() {
        super.onResume()
        if (reloadOnResume) loadCities()
        reloadOnResume = true
    }

    override fun bindContent(binding: FragmentWeatherBinding) {
        this.binding!!.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Saves the selected position in preferences on every page change.
                SharedPrefUtil.putValue(activity, ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), position)

                // 更新定位状态
                this@WeatherFragment.binding!!.ivLoc.visibility = if (cities[position].isLocal) View.VISIBLE else View.GONE
                this@WeatherFragment.binding!!.tvLocation.text = cities[position].cityName

                // 更新指示器
                this@WeatherFragment.binding!!.llRound.getChildAt(currentIndex).isEnabled = false
                this@WeatherFragment.binding!!.llRound.getChildAt(position).isEnabled = true
                currentIndex = position
            }
        })
        this.binding!!.ivBg.setImageResource(WeatherIconProvider.getDefaultBackgroundRes())
        messageViewModel.message.observe(this@WeatherFragment) { weatherCode ->
            updateBackground(weatherCode)
        }
        // The stored guide flag read in setupPager decides whether location permission is
        // requested as soon as content is bound.
        if (needsPermission && guideShown) requestPermissions()
    }

    fun onLocationReady() {
    }

    /**
     * Returns true when either the GPS or the network provider is on; it throws if the fragment
     * has no activity or the service lookup returns null.
     */
    fun isLocationEnabled(): Boolean {
        val locationManager = (activity?.getSystemService(
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        ) ?: throw java.lang.NullPointerException(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))) as LocationManager
        val isGpsEnabled = locationManager.isProviderEnabled(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val isNetworkEnabled = locationManager.isProviderEnabled(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))

        return isGpsEnabled || isNetworkEnabled
    }

}
