package com.valmelor.android.weight

/** 请求结果的分页位置。 */
class Page
