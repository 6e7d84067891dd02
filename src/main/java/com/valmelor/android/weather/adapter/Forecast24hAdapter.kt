/*
 * Displays hourly forecast entries in a RecyclerView. Each row shows an hour label, a status icon
 * chosen from the entry's code and the forecast temperature. The adapter owns its list, which
 * setItems replaces wholesale and which triggers a full rebind.
 */
package com.valmelor.android.weather.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valmelor.android.base_api_net.base_api_bean.HourlyFcst
import com.valmelor.android.common.ByteStringDecoder
import com.valmelor.android.common.databinding.ItemForecase24hBinding

class Forecast24hAdapter(val context: Context) :
    RecyclerView.Adapter<Forecast24hAdapter.Forecast24hHolder>() {

    /**
     * Backing list that setItems copies into; the caller's list itself is not kept.
     */
    private val hourlyItems = mutableListOf<HourlyFcst>()

    override fun getItemCount(): Int {
        return when {
            hourlyItems.size == 0 -> 0
            else -> hourlyItems.size
        }
    }

    class Forecast24hHolder(val binding: ItemForecase24hBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Forecast24hHolder {
        return Forecast24hHolder(
            ItemForecase24hBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: Forecast24hHolder, position: Int) {
        val dataTime = hourlyItems[position].data_time
            ?: throw NullPointerException(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Takes the characters at indexes 11 and 12 of data_time. A value shorter than 13
        // characters throws StringIndexOutOfBoundsException, and a null value throws the
        // NullPointerException above.
        val hour = dataTime.substring(11, 13)
        // The first row shows a fixed decoded label in place of its hour, while later rows show
        // the two hour characters followed by a decoded suffix.
        if (position == 0) {
            holder.binding.tvHour.text = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            holder.binding.tvHour.text = "${hour}${ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())}"
        }
        holder.binding.ivHourStatus.setImageResourceName(hourlyItems[position].code)
        holder.binding.tvTemp.text = hourlyItems[position].temp_fc
    }

    fun setItems(list: List<HourlyFcst>) {
        hourlyItems.clear()
        hourlyItems.addAll(list)
        // Signals a full data change, so every visible row is rebound even if only some entries
        // differ.
        notifyDataSetChanged()
    }

}
