/*
 * Groups forest request entries with an is_yesterday flag that defaults to false; as a plain class
 * it compares by identity.
 */
package com.syvinor.kingclean.cleanmore.bean

class ReqForestBean(var list: List<ReqForestData>, var is_yesterday: Boolean = false)
