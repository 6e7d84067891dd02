/*
 * Lists cities by district name and sends the tapped city to the onCityClick callback given by the
 * caller.
 */
package com.valmelor.android.weather.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valmelor.android.base_api_net.base_api_bean.bean.Citys
import com.valmelor.android.common.databinding.AdapterHotCityItemBinding

import java.util.ArrayList

/**
 * The list is used as passed in, so the caller must notify the adapter after changing it.
 */
class HotCityAdapter(private val cities: ArrayList<Citys>, val onCityClick: (Citys) -> Unit) :
    RecyclerView.Adapter<HotCityAdapter.HotCityViewHolder>() {

    override fun getItemCount(): Int {
        return cities.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotCityViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AdapterHotCityItemBinding.inflate(inflater, parent, false)
        return HotCityViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HotCityViewHolder, position: Int) {
        val city = cities[position]
        holder.binding.tvCityName.text = city.district

        // 设置点击监听器
        holder.itemView.setOnClickListener {
            // The listener is set again on every bind, so a recycled row always reports the city
            // it currently shows.
            onCityClick(city)
        }
    }

    class HotCityViewHolder(val binding: AdapterHotCityItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
