/*
 * Draws one column of a forecast table: today's high and low points with labels, each joined by a
 * line toward the previous and next day. setData stores the table's range and the parsed
 * temperatures of three days, then invalidates, and onDraw maps each temperature to a y position
 * through yOf. The companion functions parse temperature text and give callers the range that
 * every column should share.
 */
package com.valmelor.android.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.valmelor.android.base_api_net.base_api_bean.bean.FutureInfo

/**
 * 7 天预报一列的温度折线：本日的最高/最低温点，连到前后两天的中点；
 * 纵向位置按整张表的温度范围 [start, end] 计算。
 */
class TempChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /** 温度文字（如 "1/7℃"）里的最低、最高温，没有数字时为 null。 */
        @JvmStatic
        fun temps(info: FutureInfo?): IntArray? {
            // Collects every signed integer in the text, so "-3/5℃" gives [-3, 5]; a null info
            // returns null before any parsing.
            val nums = Regex("-?\\d+").findAll(info?.temperature ?: return null).map { it.value.toInt() }.toList()
            if (nums.isEmpty()) return null
            return intArrayOf(nums.min(), nums.max())
        }

        /** 整张表的温度范围：所有天的最低温到最高温。 */
        @JvmStatic
        fun rangeOf(list: List<FutureInfo>): IntRange {
            val all = list.mapNotNull { temps(it) }
            // An empty or unparsable list gives 0..0, which places every point at mid-height.
            if (all.isEmpty()) return 0..0
            return all.minOf { it[0] }..all.maxOf { it[1] }
        }
    }

    private var start = 0
    private var end = 0
    private var prev: IntArray? = null
    private var today: IntArray? = null
    private var next: IntArray? = null

    private val density = resources.displayMetrics.density
    private val highPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xFF, 0xB3, 0x47); strokeWidth = 2 * density }
    private val lowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x7F, 0xD3, 0xFF); strokeWidth = 2 * density }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE; textSize = 12 * density; textAlign = Paint.Align.CENTER
    }

    fun setData(start: Int, end: Int, prev: FutureInfo?, day: FutureInfo, next: FutureInfo?) {
        this.start = start
        this.end = end
        this.prev = temps(prev)
        this.today = temps(day)
        this.next = temps(next)
        invalidate()
    }

    private fun yOf(temp: Int): Float {
        val pad = 20 * density
        // A zero or negative span would divide by zero, so the point is drawn at the vertical
        // center instead.
        val span = (end - start).takeIf { it > 0 } ?: return height / 2f
        // Higher temperatures map closer to the top: with height 200 px, density 1 and range
        // 0..10, a temperature of 7 gives 20 + 160 × 3 / 10 = 68.
        return pad + (height - 2 * pad) * (end - temp) / span.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val t = today ?: return
        val cx = width / 2f
        // Index 1 of the parsed pair is the high and index 0 is the low.
        for ((i, paint) in listOf(1 to highPaint, 0 to lowPaint)) {
            val y = yOf(t[i])
            // Each line ends on the column edge at the midpoint of the two days' y values, so with
            // the same range and height the neighbouring column's line meets it there.
            prev?.let { canvas.drawLine(cx, y, 0f, (y + yOf(it[i])) / 2, paint) }
            next?.let { canvas.drawLine(cx, y, width.toFloat(), (y + yOf(it[i])) / 2, paint) }
            canvas.drawCircle(cx, y, 3 * density, paint)
            // The high label sits above its point and the low label below it.
            val ty = if (i == 1) y - 6 * density else y + 16 * density
            canvas.drawText("${t[i]}°", cx, ty, textPaint)
        }
    }
}
