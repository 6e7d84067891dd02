/*
 * Shows a list of daily forecasts, one row each, with the weekday, the shortened date, the weather
 * text, the day icon and a temperature chart. Each row's chart gets the current day plus its
 * neighbours, so it can draw across the row edges. The chart range is shared by every row.
 * setChartRange stores it and then asks for a full rebind, so the rows on screen redraw with the
 * new bounds.
 */
package com.valmelor.android.weather.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valmelor.android.base_api_net.base_api_bean.bean.FutureInfo
import com.valmelor.android.common.databinding.ItemForecast7Binding
import com.syvinor.kingclean.cleanmore.fragment.weather.DateUtil

class ForecastAdapter(
    val context: Context,
    private val forecasts: List<FutureInfo>
) :
    RecyclerView.Adapter<ForecastAdapter.ForecastViewHolder>() {

    /**
     * Both bounds stay 0 until setChartRange is called, so charts bound earlier use a 0 to 0
     * range.
     */
    private var chartStart: Int = 0
    private var chartEnd: Int = 0

    override fun getItemCount(): Int {
        return forecasts.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForecastViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = ItemForecast7Binding.inflate(inflater, parent, false)
        return ForecastViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ForecastViewHolder, position: Int) {
        val day = forecasts[position]
        val binding = holder.binding
        // The weekday text depends on the row position as well as the date.
        binding.tvWeek.text = DateUtil.getWeekDay(position, day.date)
        // Drops the first five characters of the date. It throws if the date is null or shorter
        // than five characters.
        binding.tvDate.text = day.date!!.substring(5)
        binding.tvDayDesc.text = day.weather
        // Throws if wid or its day value is null.
        binding.ivDay.setImageResourceName(day.wid!!.day!!)
        // Previous and next forecast are passed along, or null at the ends of the list
        binding.tempChart.setData(
            chartStart,
            chartEnd,
            if (position == 0) null else forecasts[position - 1],
            day,
            if (position == forecasts.size - 1) null else forecasts[position + 1]
        )
    }

    class ForecastViewHolder(val binding: ItemForecast7Binding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Rows bound before this call keep the old range until the rebind requested here redraws them.
     */
    fun setChartRange(start: Int, end: Int) {
        chartStart = start
        chartEnd = end
        notifyDataSetChanged();
    }
}
