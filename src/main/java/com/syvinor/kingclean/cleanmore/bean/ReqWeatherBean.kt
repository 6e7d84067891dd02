/*
 * Carries a weather request's areacode and lonlat, both mutable and empty by default, and compares
 * by identity.
 */
package com.syvinor.kingclean.cleanmore.bean

class ReqWeatherBean(var areacode: String = "", var lonlat: String = "")
