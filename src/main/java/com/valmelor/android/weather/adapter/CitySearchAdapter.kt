/*
 * Shows a fixed list of cities in a RecyclerView, with one row per entry. Each row displays the
 * city's district name and reports taps through the callback passed to the constructor.
 */
package com.valmelor.android.weather.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valmelor.android.base_api_net.base_api_bean.bean.Citys
import com.valmelor.android.common.databinding.ItemSearchingBinding

class CitySearchAdapter(private val context: Context,
                        private val cities: List<Citys>,
                        private val onItemClick: (Citys) -> Unit) :
    RecyclerView.Adapter<CitySearchAdapter.CitySearchHolder>() {


    class CitySearchHolder(val binding: ItemSearchingBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun getItemCount(): Int {
        return cities.size
    }

    override fun onBindViewHolder(holder: CitySearchHolder, position: Int) {
        // Each bind replaces the row's click listener, so a tap on a recycled row reports the city
        // it was last bound to.
        val city = cities[position]
        holder.binding.tvCity.text = city.district
        holder.itemView.setOnClickListener {
            onItemClick.invoke(city)
        }
    }


    /**
     * Inflates with attachToParent set to false because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CitySearchHolder =
        CitySearchHolder(ItemSearchingBinding.inflate(LayoutInflater.from(context), parent, false))
}
