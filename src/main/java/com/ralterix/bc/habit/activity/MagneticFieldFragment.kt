/*
 * Shows a live magnetic field reading from the device's magnetometer: the three axis values, their
 * combined strength and a verdict on whether suspicious metal is near. onCreateView inflates the
 * layout and registers the fragment as a listener. Each event in onSensorChanged first stores the
 * axis values and the rounded strength in fields, then posts delayed runnables on the shared
 * handler: the labels update after 3 seconds, and the ring, percent and verdict after 5 seconds.
 * The runnables read the fields when they run, so they show whichever event was stored last.
 * onDestroy unregisters the listener, drops pending runnables and clears the shared instance.
 */
package com.ralterix.bc.habit.activity

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.tools.box.R
import com.tools.box.databinding.FragmentSpeedLayoutBinding
import com.ralterix.bc.habit.utils.ActivityUtils
import java.math.BigDecimal
import kotlin.math.sqrt

/**
 * 磁场强度
 */
class MagneticFieldFragment : Fragment(), SensorEventListener {
    companion object {
        /**
         * Set lazily by getInstance and reset to null in onDestroy, so at most one fragment is
         * handed out at a time.
         */
        private var instance: MagneticFieldFragment? = null

        /**
         * 获取单例
         */
        @JvmStatic
        fun getInstance(): MagneticFieldFragment {
            // Every call returns the same fragment until it is destroyed.
            if (instance == null) {
                instance = MagneticFieldFragment()
            }
            return instance!!
        }
    }

    /**
     * Null before onCreateView; display methods reach views through safe calls, so a runnable that
     * finds no binding changes nothing.
     */
    var binding: FragmentSpeedLayoutBinding? = null
    var sensorManager: SensorManager?= null
    /**
     * Latest axis readings in μT, written by updateMagnetism and read later by the delayed label
     * runnables.
     */
    var x: Float?= null
    var y:Float ?= null
    var z: Float ?=null
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment, and every runnable runs there.
     */
    var handler : Handler = Handler()
    /**
     * Starts at 10.0, until the first event is stored.
     */
    var fieldStrength: Double = 10.0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentSpeedLayoutBinding.inflate(inflater, container, false);
        //获取传感器管理者对象
        sensorManager = context?.let { ContextCompat.getSystemService(it,SensorManager::class.java) };
        //监听磁场传感器
        sensorManager?.registerListener(this,sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),SensorManager.SENSOR_DELAY_UI)
        return binding!!.root
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun onDestroy() {
        super.onDestroy()
        sensorManager?.unregisterListener(this)
        // Passing null removes every pending callback and message, so no delayed update reaches
        // the views after destruction.
        handler.removeCallbacksAndMessages(null)
        // The next screen that asks for the meter gets a new fragment.
        if (instance === this) {
            instance = null
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Events from any other sensor type are dropped before their values are read as
        // magnetometer axes.
        if (event == null || event.sensor == null || event.sensor.type != Sensor.TYPE_MAGNETIC_FIELD) {
            return
        }

        // The event's values are stored at once, so the 3-second labels and the 5-second ring and
        // verdict show this event. Every event queues seven runnables; onDestroy removes those left.
        updateMagnetism(event)
        handler.postDelayed(Runnable {
            showTotalMagnetism()
        }, 3000L)
        handler.postDelayed(Runnable {
            showMagnetismY()
        }, 3000L)
        handler.postDelayed(Runnable {
            showMagnetismX()
        }, 3000L)
        handler.postDelayed(Runnable {
            showMagnetismZ()
        }, 3000L)


          // The branch uses this event's strength. The 80.0 μT threshold decides between the green
          // partial ring and the full red one.
          if(fieldStrength < 80.0) {
                // The branch is chosen now, but the runnables read fieldStrength later. Example: a
                // stored 45.37 sets the ring to 45.37 and the text to "45.37%"; at 80.0 or more,
                // the ring shows 100 in red and the text "100%".
                handler.postDelayed(Runnable {
                    showProgressCircle()
                }, 5000L)
                handler.postDelayed(Runnable {
                    setSafeDetermine()
                }, 5000L)
                handler.postDelayed(Runnable {
                    showPercent()
                }, 5000L)
            } else {
                handler.postDelayed(Runnable {
                    showFullProgressCircle()
                }, 5000L)
                handler.postDelayed(Runnable {
                    setUnSafeDetermine()
                }, 5000L)
                handler.postDelayed(Runnable {
                    setFullPercent()
                }, 5000L)
            }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ActivityUtils.init()
        ActivityUtils.attach(activity)
    }

    /**
     * 磁场强度
     */
    private fun updateMagnetism(event : SensorEvent?) {
        //x轴
        x = event!!.values[0]
        //y轴
        y = event.values[1]
        //z轴
        z = event.values[2]
        // Example: axes 30, 40 and 0 give 2500 as a Float; its square root is 50.0, which stays
        // 50.0 after rounding to two places.
        val sumOfSquares = x!! * x!! + y!! * y!! + z!! * z!!
        //计算合磁场强度
        val strength: Double = sqrt(sumOfSquares.toDouble())
        //保留两位小数四舍五入
        this.fieldStrength = BigDecimal(strength).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * X栏显示的磁场强度（取自y轴分量）
     */
    private fun showMagnetismX() {
        // Float toString formats the value, so 12.5 becomes "12.5 μT".
        binding?.XTv?.text = this.y.toString() + " μT"
    }

    /**
     * 进度环满格并显示红色
     */
    private fun showFullProgressCircle() {
        binding?.circleBar?.setProcess(100F)
        binding?.circleBar?.setProcessColor(R.color.red);
    }

    /**
     * 显示合磁场强度
     **/
    private fun showTotalMagnetism() {
        // The rounded Double prints through toString, so 50.0 shows as "50.0 μT".
        binding?.zongTv?.text = this.fieldStrength.toString() + " μT"
    }

    /**
     * 按磁场强度显示进度环
     */
    private fun showProgressCircle() {
        binding?.circleBar?.setProcess(this.fieldStrength.toFloat());
        binding?.circleBar?.setProcessColor(R.color.green)
    }

    private fun showPercent() {
        binding?.processText?.text = this.fieldStrength.toString() + "%"
        // requireContext throws when the fragment is not attached, so the colour is only set while
        // it is added; the text is set either way.
        if (isAdded) {
            binding?.processText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.green))
        }
    }

    private  fun setFullPercent() {
        binding?.processText?.text = "100%"
        if (isAdded) {
            binding?.processText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
        }
    }

    /**
     * 磁场强度
     */
    private fun showMagnetismZ() {
        binding?.ZTv?.text = z.toString() + " μT"
    }

    /**
     * Y栏显示的磁场强度（取自x轴分量）
     */
    private fun showMagnetismY() {
        binding?.YTv?.text = this.x.toString() + " μT"
    }

    /**
     * 显示是否安全
     */
    private fun setSafeDetermine() {
        // The same attachment guard as in showPercent applies here; the verdict text is written
        // even when the colour is skipped.
        if (isAdded) {
            binding?.desText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.green))
        }
        binding?.desText?.text =  "未探测到可疑金属"
    }


    private fun setUnSafeDetermine() {
        if (isAdded) {
            binding?.desText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
        }
        binding?.desText?.text =  "探测到可疑金属"
    }

}
