/*
 * Pins down the rules the weather screens depend on: codes to background groups, Celsius text to
 * Fahrenheit, icon and night-background lookup, weekday labels, forecast row binding, the stored
 * city list and the add-city limits. The city list round-trips through SharedPrefUtil. The
 * add-city cases seed that list under WeatherFragment.cityKey(), call AddCityActivity's private
 * saveAndJump by reflection, and read the list back.
 */
package com.valmelor.android.weather

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.syvinor.kingclean.cleanmore.fragment.weather.AddCityActivity
import com.syvinor.kingclean.cleanmore.fragment.weather.DateUtil
import com.syvinor.kingclean.cleanmore.fragment.weather.WeatherUtil
import com.valmelor.android.base_api_net.base_api_bean.bean.CityBean
import com.valmelor.android.base_api_net.base_api_bean.bean.Citys
import com.valmelor.android.base_api_net.base_api_bean.bean.FutureInfo
import com.valmelor.android.base_api_net.base_api_bean.bean.WidInfo
import com.valmelor.android.common.R
import com.valmelor.android.weather.adapter.ForecastAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** The rules the weather jobs rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeatherRulesTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun weatherUtil_mapsCodesToBackgroundGroupsAndPassesNumericCodes() {
        // Several codes share a group, and a code outside the table, such as 99, falls back to
        // group 0. 301 and 302 are mapped on their own, to groups 3 and 4.
        val groups = mapOf(0 to 0, 1 to 1, 2 to 1, 3 to 3, 8 to 3, 25 to 3, 4 to 2, 5 to 2, 6 to 4, 14 to 4, 34 to 4,
            18 to 6, 49 to 6, 53 to 6, 58 to 6, 20 to 5, 33 to 5, 301 to 3, 302 to 4, 99 to 0)
        groups.forEach { (code, group) -> assertEquals("code $code", group, WeatherUtil.toBackgroundGroup(code)) }
        assertEquals(7, WeatherUtil.convertCode("7"))
        // Fahrenheit is C × 9 / 5 + 32, rounded: 20 gives 68, and 20.5 gives 68.9, which rounds to
        // 69. Text that is not a number gives null instead of throwing.
        assertEquals(68L, WeatherUtil.toFahrenheit("20"))
        assertEquals(69L, WeatherUtil.toFahrenheit("20.5"))
        assertNull(WeatherUtil.toFahrenheit("n/a"))
        assertNull(WeatherUtil.toFahrenheit(""))
        // icons: code 0 falls back to the default icon; other codes meet the hidden name prefix,
        // so the bare number reaches Resources.getIdentifier, which returns it as an id that does not exist
        assertNotNull(WeatherIconProvider.getWeatherDrawable(context, "00"))
        assertThrows(Resources.NotFoundException::class.java) { WeatherIconProvider.getWeatherDrawable(context, "01") }
        // a night background that is not found falls back to the night default
        val night = WeatherIconProvider::class.java.getDeclaredMethod("getNightBackgroundRes", Context::class.java, Int::class.java)
        // The method is private, so access must be opened. WeatherIconProvider is passed as the
        // receiver because a Kotlin object is its own single instance.
        night.isAccessible = true
        assertEquals(R.mipmap.bg_0_n, night.invoke(WeatherIconProvider, context, 0))
    }

    @Test
    fun dateUtil_labelsTheFirstThreeDaysWithoutParsingAndParsesFromTheFourth() {
        assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), DateUtil.getNowHour())
        // Positions 0 to 2 do not throw even for unparsable text, which shows they are labelled
        // without reading the date.
        for (p in 0..2) DateUtil.getWeekDay(p, "not a date")
        // from the 4th day the date is split at a hidden separator
        assertThrows(NumberFormatException::class.java) { DateUtil.getWeekDay(3, "2024-05-09") }
    }

    @Test
    fun forecastAdapter_bindsMonthDayAndStopsAtTheFourthWeekday() {
        // Four days numbered 6 to 9, each with a low of 1 and a high equal to its day number.
        val days = (6..9).map { FutureInfo("2024-05-0$it", "1/${it}℃", "Sunny", WidInfo("00", "01"), "N") }
        val adapter = ForecastAdapter(context, days)
        val parent = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 1)
        // Row 1 holds the second day, shown as month and day only.
        assertEquals("05-07", holder.binding.tvDate.text.toString())
        assertEquals("Sunny", holder.binding.tvDayDesc.text.toString())
        // Row 3 is the fourth day, the first whose weekday is parsed, so binding it throws just
        // like DateUtil.getWeekDay(3, ...).
        assertThrows(NumberFormatException::class.java) { adapter.onBindViewHolder(holder, 3) }
    }

    @Test
    fun sharedPrefUtil_storesAndReadsTheCityList() {
        val cities = listOf(CityBean("1", "A", true, "1,2"), CityBean("2", "B"))
        SharedPrefUtil.putList(context, "cities", cities)
        assertEquals(cities, SharedPrefUtil.getList<CityBean>(context, "cities"))
        // A key never written gives null, and so does malformed JSON, so callers see the same null
        // for both cases.
        assertNull(SharedPrefUtil.getList<CityBean>(context, "missing"))
        context.getSharedPreferences("", 0).edit().putString("broken", "{not json").commit()
        assertNull(SharedPrefUtil.getList<CityBean>(context, "broken"))
    }

    private fun addCity(stored: List<CityBean>, pick: Citys): Pair<AddCityActivity, List<CityBean>> {
        SharedPrefUtil.putList(context, WeatherFragment.cityKey(), stored)
        // get() without setup() gives an instance that has not run its lifecycle; saveAndJump is
        // driven on that bare instance.
        val activity = Robolectric.buildActivity(AddCityActivity::class.java).get()
        val m = AddCityActivity::class.java.getDeclaredMethod("saveAndJump", Citys::class.java)
        m.isAccessible = true
        m.invoke(activity, pick)
        // The !! requires that every case leaves a list stored, including a refused pick.
        return activity to SharedPrefUtil.getList(context, WeatherFragment.cityKey())!!
    }

    @Test
    fun addCity_refusesASixthCityAndDuplicatesAndAddsANewOne() {
        // The Citys id 3 becomes the string id "3" and its last field becomes the name. The new
        // city is stored as not current, and the screen finishes.
        val (first, afterFirst) = addCity(emptyList(), Citys(3, "P", "C", "D3"))
        assertEquals(listOf(CityBean("3", "D3", false)), afterFirst)
        assertTrue(first.isFinishing)

        // With five cities stored, a sixth is refused: the list is unchanged, the screen stays
        // open and one toast is shown.
        val five = (1..5).map { CityBean("$it", "C$it") }
        val (full, afterFull) = addCity(five, Citys(9, "P", "C", "D9"))
        assertEquals(five, afterFull)
        assertFalse(full.isFinishing)
        assertEquals(1, ShadowToast.shownToastCount())

        val two = five.take(2)
        // Id 2 is already stored, so the pick is refused with a second toast; the toast count
        // accumulates through the whole test.
        val (dup, afterDup) = addCity(two, Citys(2, "P", "C", "D2"))
        assertEquals(two, afterDup)
        assertFalse(dup.isFinishing)
        assertEquals(2, ShadowToast.shownToastCount())

        val (added, afterAdd) = addCity(two, Citys(7, "P", "C", "D7"))
        // A new id is appended at the end, and no further toast appears.
        assertEquals(two + CityBean("7", "D7", false), afterAdd)
        assertTrue(added.isFinishing)
        assertEquals(2, ShadowToast.shownToastCount())
    }
}
