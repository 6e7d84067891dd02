/*
 * Drives the weather home page, the city page, the permission requests, the add-city screen and
 * the city-list load as far as each goes in a test JVM. Fragments are added to a real activity
 * until their own binding setup throws. They are then given a hand-inflated binding so their
 * private update methods can be called by name, with server-shaped data that Gson parses from the
 * companion's JSON. Results are read from bound views, from the activity-scoped MessageViewModel
 * and from callbacks, after the main looper is idled so posted work has run.
 */
package com.valmelor.android.weather

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.graphics.drawable.TransitionDrawable
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syvinor.kingclean.cleanmore.fragment.weather.AddCityActivity
import com.valmelor.android.base_api_net.base_api_bean.bean.CalendarBean
import com.valmelor.android.base_api_net.base_api_bean.bean.CityBean
import com.valmelor.android.base_api_net.base_api_bean.bean.GuideToLifeBean
import com.valmelor.android.base_api_net.base_api_bean.bean.TodayWeatherBean
import com.valmelor.android.city.CityViewModel
import com.valmelor.android.city.MessageViewModel
import com.permissionx.guolindev.dialog.RationaleDialog
import com.valmelor.android.common.databinding.FragmentWeatherBinding
import com.valmelor.android.common.databinding.FragmentWeatherChildBinding
import com.valmelor.android.remote.hscience.HScienceBaseBean
import network.http.client.bean.ApiBaseBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.InvocationTargetException
import java.util.Calendar

/** The weather jobs through their own screens, view models and callbacks (see the notes on each stop). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeatherScreensTest {

    /**
     * setup() moves the activity to resumed, so it can host fragments added with commitNow.
     */
    private fun activity() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** Adds [fragment]; the binding's inflate method name is hidden, so onActivityCreated meets a null binding. */
    private fun hostUntilBindingStop(activity: FragmentActivity, fragment: Fragment): NullPointerException =
        assertThrows(NullPointerException::class.java) {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        }

    private fun call(target: Any, name: String, arg: Any) {
        // Takes the first declared method with that name whatever its parameters, so the name must
        // not be overloaded. A throw inside the target arrives wrapped in
        // InvocationTargetException.
        val m = target.javaClass.declaredMethods.first { it.name == name }
        m.isAccessible = true
        m.invoke(target, arg)
    }

    /**
     * Joins an exception with its causes, outermost first, as "A <- B", so a nested cause can be
     * searched as text.
     */
    private fun chain(t: Throwable?) = generateSequence(t) { it.cause }.joinToString(" <- ")

    @Test
    fun weatherHome_andLocationCheck_stopAtHiddenNames() {
        val activity = activity()
        val fragment = WeatherFragment()
        hostUntilBindingStop(activity, fragment)
        // The fragment was attached before the failure, so it keeps its context while its binding
        // stays null.
        assertSame(activity, fragment.attachedContext)
        assertNull(fragment.binding)
        // location-provider check: the service name is hidden, getSystemService("") gives null
        assertThrows(NullPointerException::class.java) { fragment.isLocationEnabled() }
        // a new weather code cross-fades the background from the old picture to the new one
        val binding = FragmentWeatherBinding.inflate(activity.layoutInflater)
        fragment.binding = binding
        binding.ivBg.setImageResource(WeatherIconProvider.getDefaultBackgroundRes())
        // The old drawable must be read before the update, because updateBackground replaces it
        // with a TransitionDrawable whose first layer is this picture.
        val old = binding.ivBg.drawable
        call(fragment, "updateBackground", "0")
        assertSame(old, (binding.ivBg.drawable as TransitionDrawable).getDrawable(0))
    }

    @Test
    fun locationPermission_grantedReachesOnGranted() {
        val activity = activity()
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(host, null).commitNow()
        // Granting first on the shadow application lets the request resolve without a dialog. The
        // callback arrives through the main looper, hence the idle before the check.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        var result = ""
        PermissionRequester.requestPermissionsFromFragment(host, arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION), "",
            object : PermissionRequester.Companion.ResultCallback {
                override fun onGranted() { result = "granted" }
                override fun onDenied() { result = "denied" }
            })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("granted", result)
    }

    @Test
    fun permission_deniedFromAnActivityReachesOnDenied() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var result = ""
        // a permission that PermissionX's reason dialog lists without a group (the host has no group records)
        PermissionRequester.requestPermissionsFromActivity(activity, arrayListOf(Manifest.permission.UWB_RANGING), "",
            object : PermissionRequester.Companion.ResultCallback {
                override fun onGranted() { result = "granted" }
                override fun onDenied() { result = "denied" }
            })
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as RationaleDialog).positiveButton.performClick() // the reason shown first
        shadowOf(Looper.getMainLooper()).idle()
        val req = shadowOf(activity).lastRequestedPermission
        // Feeds the denial back with the request code and permissions the shadow recorded, as the
        // system would.
        activity.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as RationaleDialog).negativeButton!!.performClick() // declines the settings
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("denied", result)
    }

    @Test
    fun cityPage_showsServerDataInTodayTwoDayCardSevenDaysGuideAndCalendar() {
        val activity = activity()
        val fragment = WeatherChildFragment.newInstance(CityBean("101010100", "Beijing", false))
        hostUntilBindingStop(activity, fragment)
        // hand the page the binding it could not inflate, then the data the server would send
        val binding = FragmentWeatherChildBinding.inflate(activity.layoutInflater)
        fragment.binding = binding
        // Called directly because the fragment's own setup stopped before reaching it.
        fragment.bindContent(binding)

        val today = Gson().fromJson<HScienceBaseBean<TodayWeatherBean>>(TODAY,
            object : TypeToken<HScienceBaseBean<TodayWeatherBean>>() {}.type).result!!
        // wid "00": any other code is looked up under a hidden name prefix (see WeatherRulesTest)
        call(fragment, "updateWeather", today)
        // Realtime fills the today block. future[0] gives today's range, and future[1] gives
        // tomorrow's status and range.
        assertEquals("4", binding.tvTemperature.text.toString())
        assertEquals("Cloudy", binding.tvText.text.toString())
        assertEquals("1/7℃", binding.layoutForecast2d.tvTodayMaxAndMin.text.toString())
        assertEquals("Rain", binding.layoutForecast2d.tvTomorrowStatus.text.toString())
        assertEquals("2/9℃", binding.layoutForecast2d.tvTomorrowMaxAndMin.text.toString())
        assertEquals(View.VISIBLE, binding.layoutForecast7d.layout7day.visibility)
        // All four future days feed the seven-day list.
        assertEquals(4, binding.layoutForecast7d.rvForecast7.adapter!!.itemCount)
        // The background code is posted to the view model, so it is seen only after the main
        // looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        // the weather text is matched against hidden words: none matches, code 0 goes to the home's background
        val message = ViewModelProvider(activity)[MessageViewModel::class.java].message
        assertEquals("0", message.value)
        // the page's first resume stops where its data load meets the hidden base URL; a later one posts its code again
        message.value = null
        assertThrows(Throwable::class.java) { fragment.onResume() }
        fragment.onResume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("0", message.value)
        fragment.onStart()
        val now = Calendar.getInstance()
        // Calendar.MONTH counts from 0, hence the +1. The month and day here are not zero-padded.
        assertEquals("${now.get(Calendar.MONTH) + 1}-${now.get(Calendar.DAY_OF_MONTH)}℃", binding.tvDate.text.toString())

        val guide = Gson().fromJson(GUIDE, GuideToLifeBean::class.java)
        // Each guide field fills its own view: kongtiao feeds windBrief, and xiche feeds
        // carWashBrief.
        call(fragment, "updateGuide", guide)
        assertEquals(View.VISIBLE, binding.layoutGuide.layoutGuide.visibility)
        assertEquals("AC", binding.layoutGuide.windBrief.text.toString())
        assertEquals("Wash", binding.layoutGuide.carWashBrief.text.toString())

        val calendar = Gson().fromJson<ApiBaseBean<CalendarBean>>(CALENDAR,
            object : TypeToken<ApiBaseBean<CalendarBean>>() {}.type).result!!
        val e = assertThrows(InvocationTargetException::class.java) { call(fragment, "updateCalendar", calendar) }
        // The date is written before the weekday is worked out, so it is shown even though the
        // call then fails.
        assertEquals("02-28", binding.layoutCalendar.tvDate.text.toString())
        // the weekday splits the date at a hidden separator
        assertTrue(e.cause is NumberFormatException)
    }

    @Test
    fun addCity_screenStopsAndCityListLoadReportsTheBaseUrlStop() {
        // The add-city screen cannot finish setup here and throws NullPointerException.
        assertThrows(NullPointerException::class.java) {
            Robolectric.buildActivity(AddCityActivity::class.java).setup()
        }
        val vm = CityViewModel()
        vm.loadCity()
        val until = System.currentTimeMillis() + 10_000
        // loadCity reports its error from another thread. The loop therefore sleeps and idles the
        // main looper until loadingError is set or ten seconds pass.
        while (vm.loadingError.value == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Retrofit's baseUrl("") (hidden base URL) throws while RetrofitClient is set up
        assertTrue(chain(vm.loadingError.value), chain(vm.loadingError.value).contains("IllegalArgumentException"))
    }

    companion object {
        /**
         * One future day, filled in order with the temperature range, the weather text, the last
         * digit of the night code and the day of the month.
         */
        private const val DAY = """{"temperature":"%s","weather":"%s","wid":{"day":"00","night":"0%d"},"direct":"N","date":"2024-05-0%d"}"""
        /**
         * Four future days, so the seven-day list holds four rows. Realtime and the first two days
         * carry the values the city-page test checks.
         */
        val TODAY = """{"error_code":"0","reason":"ok","result":{"city":"Beijing",
            "realtime":{"temperature":"4","humidity":"40","info":"Cloudy","wid":"00","direct":"N","power":"3","aqi":"50"},
            "future":[${DAY.format("1/7℃", "Sunny", 0, 6)},${DAY.format("2/9℃", "Rain", 3, 7)},
                      ${DAY.format("-3/5℃", "Snow", 4, 8)},${DAY.format("0/12℃", "Sunny", 0, 9)}]}}"""
        /**
         * One life-guide entry with v as its brief and an empty description.
         */
        private fun g(v: String) = """{"v":"$v","des":""}"""
        val GUIDE = """{"city":"Beijing","life":{"kongtiao":${g("AC")},"guomin":${g("Allergy")},"shushidu":${g("Comfort")},
            "chuanyi":${g("Dress")},"diaoyu":${g("Fish")},"ganmao":${g("Cold")},"ziwaixian":${g("UV")},"xiche":${g("Wash")}}}"""
        /**
         * updateCalendar cuts this full date to month and day before its weekday step fails.
         */
        const val CALENDAR = """{"errorCode":"0","reason":"ok","result":{"data":{"holiday":"","avoid":"a","animalsYear":"b",
            "desc":"c","weekday":"d","suit":"e","lunarYear":"f","lunar":"g","year-month":"2024-2","date":"2024-02-28"}}}"""
    }
}
