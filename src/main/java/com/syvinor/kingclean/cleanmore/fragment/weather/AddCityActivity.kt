/*
 * Lets the user choose a city to add to a stored city list. When the screen starts, the view model
 * loads cities and the `city` observer reduces them to the hot-city list. A keyboard search
 * filters that list by district name and posts the matches back through the view model's `cities`
 * LiveData, which fills the search list. Tapping a city in either list goes to `saveAndJump`. That
 * method adds the city to the list stored under `WeatherFragment.cityKey()` unless the list is
 * full or already has it, then closes the screen.
 */
package com.syvinor.kingclean.cleanmore.fragment.weather

import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.lifecycle.ViewModelProviders

import com.valmelor.android.base_api_net.base_api_bean.bean.CityBean
import com.valmelor.android.base_api_net.base_api_bean.bean.Citys
import com.valmelor.android.common.ByteStringDecoder
import com.valmelor.android.common.databinding.ActivityAddCityBinding
import com.valmelor.android.city.CityViewModel
import com.valmelor.android.weather.SharedPrefUtil
import com.valmelor.android.weather.WeatherFragment
import com.valmelor.android.weather.adapter.CitySearchAdapter
import com.valmelor.android.weather.adapter.HotCityAdapter
import com.syvinor.kingclean.cleanmore.fragment.weather.base.BaseWeatherActivity

class AddCityActivity : BaseWeatherActivity<ActivityAddCityBinding>() {
    private var TAG = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
    private var searchAdapter: CitySearchAdapter? = null
    /**
     * Backing list for `hotCityAdapter` and the only data `search()` filters. It is changed in
     * place so the adapter keeps seeing the same list object.
     */
    private val hotCities = ArrayList<Citys>()
    /**
     * Backing list for `searchAdapter`. `showSearchResult` replaces its whole contents.
     */
    private val searchCities = ArrayList<Citys>()
    private val mViewModel: CityViewModel by lazy {
        ViewModelProviders.of(this).get(CityViewModel::class.java)
    }
    private var hotCityAdapter: HotCityAdapter? = null
    /**
     * Reset to true on each tap in `saveAndJump`, and set to false when the tapped city's area
     * code is already stored.
     */
    private var isAdd = true
    private var saveCurrentItem = false

    override fun initData() {
        mViewModel.loadCity()
        mViewModel.city.observe(this) {
            showHotCity(it)
        }
        // An empty result, such as a query that matches no district, shows a toast and hides the
        // search list. Any match shows the list.
        mViewModel.cities.observe(this) {
            if (it.size > 0) {
                showSearchResult(it)
                viewBinding.rvSearch.visibility = View.VISIBLE
            } else {
                Toast.makeText(this, ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), Toast.LENGTH_SHORT).show()
                viewBinding.rvSearch.visibility = View.GONE
            }
        }
        mViewModel.loadingError.observe(this) { Toast.makeText(this, ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), Toast.LENGTH_SHORT).show() }
    }

    override fun initView() {
        // Reads back the flag that `saveAndJump` writes after adding a city. The cast assumes a
        // Boolean was stored under this key.
        saveCurrentItem = SharedPrefUtil.getValue(this, ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), false) as Boolean
        immersionStatusBar()
        // Both adapters send a tapped city to `saveAndJump`, so search results and hot cities are
        // saved the same way.
        searchAdapter = CitySearchAdapter(this, searchCities) {
            saveAndJump(it)
        }
        viewBinding.rvSearch.adapter = searchAdapter
        hotCityAdapter = HotCityAdapter(hotCities) {
            saveAndJump(it)
        }
        viewBinding.rvHotCity.adapter = hotCityAdapter
        addNativeView()
    }

    override fun initListener() {
        viewBinding.tvClose.setOnClickListener {
            finish()
        }
        // Only the IME search action is consumed. Other actions return false so the default
        // handling still runs.
        viewBinding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * 隐藏软键盘
     */
    private fun hideKeyboard() {
        val v = currentFocus
        if (null != v) {
            val imm =
                getSystemService(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    /**
     * 保存地址
     */
    private fun saveAndJump(citys: Citys) {
        isAdd = true
        // The area code is the city id as text, for example id 101 becomes "101". Duplicates are
        // detected by comparing this text.
        val bean = CityBean(citys.id.toString() + "", citys.district, false)
        val list: MutableList<CityBean> =
            SharedPrefUtil.getList(this, WeatherFragment.cityKey()) ?: mutableListOf()
        // A list that already holds five cities refuses a sixth, and this check runs before the
        // duplicate check.
        if (list.size >= 5) {
            Toast.makeText(this, ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), Toast.LENGTH_SHORT).show()
            return
        }
        list.forEach {
            if (it.areaCode == bean.areaCode) {
                isAdd = false
            }
        }
        if (isAdd) {
            list.add(bean)
            SharedPrefUtil.putList(this, WeatherFragment.cityKey(), list)
            // Always true here, because the list has just received at least one city.
            saveCurrentItem = !list.isNullOrEmpty() && list.size > 0
            finish()
            SharedPrefUtil.putValue(this, ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), saveCurrentItem)
            finish()
        } else {
            Toast.makeText(this, ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 搜索关键词
     */
    private fun search() {
        val key = viewBinding.etSearch.text.toString()
        val newData = ArrayList<Citys>()
        // A blank query does nothing: no filtering runs and the search list is left as it was.
        if (key.isNotEmpty()) {
            if (hotCities.size > 0) {
                hotCities.forEach {
                    // Plain substring match on the district name, so a key matches every hot city
                    // whose district contains it.
                    if (it.district.contains(key)) {
                        newData.add(it)
                    }
                }
                // The matches are posted rather than shown directly. The `cities` observer in
                // `initData` then displays them or reports that nothing matched.
                mViewModel.cities.postValue(newData)
            } else {
                Toast.makeText(this, ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showHotCity(response: Citys) {
        val list = ArrayList<Citys>()
        // Throws if the response has no result list.
        val result = response.result!!
        var lastProvince = ""
        // Keeps only the first city of each run of consecutive cities with the same province. For
        // example, provinces A, A, B, A keep entries one, three and four. A province that returns
        // later, after a different one, is kept again.
        result.forEach {
            if (it.province != lastProvince) {
                list.add(it)
            }
            lastProvince = it.province
        }
        hotCities.clear()
        hotCities.addAll(list)
        hotCityAdapter?.notifyDataSetChanged()
    }


    /**
     * 显示搜索结果
     */
    private fun showSearchResult(list: List<Citys>) {
        viewBinding.rvSearch.visibility = View.VISIBLE
        searchCities.clear()
        searchCities.addAll(list)
        searchAdapter?.notifyDataSetChanged()
    }

    override fun finish() {
        // The keyboard is hidden before `super.finish()`, while the focused view still has a
        // window token.
        hideKeyboard()
        super.finish()
    }

    private fun addNativeView() {
    }
}
