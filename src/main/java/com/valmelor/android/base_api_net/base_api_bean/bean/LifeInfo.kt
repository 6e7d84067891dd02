/*
 * Groups eight lifestyle guidance entries, each a GuideInfoBean, into one immutable data class
 * whose custom toString joins them in a fixed order.
 */
package com.valmelor.android.base_api_net.base_api_bean.bean

import com.valmelor.android.common.ByteStringDecoder

/**
 * Being a data class, equality, hashCode and copy are generated from all eight constructor
 * properties.
 */
data class LifeInfo(
    val kongtiao: GuideInfoBean,  // 空调
    val guomin: GuideInfoBean,  // 过敏
    val shushidu: GuideInfoBean,  // 舒适度
    val chuanyi: GuideInfoBean, // 穿衣
    val diaoyu: GuideInfoBean,  // 钓鱼
    val ganmao: GuideInfoBean,  // 感冒
    val ziwaixian: GuideInfoBean,  // 紫外线指数
    val xiche: GuideInfoBean // 洗车
) {
    /**
     * Replaces the generated data-class toString by placing each field's own toString after a
     * separator from ByteStringDecoder.decode, in declaration order from kongtiao to xiche.
     */
    override fun toString(): String {
        return "${ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())}$kongtiao${ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())}" +
                "$guomin${ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())}$shushidu${ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())}$chuanyi${ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())}$diaoyu${ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())}$ganmao${ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())}$ziwaixian${ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())}$xiche)"    }
}
