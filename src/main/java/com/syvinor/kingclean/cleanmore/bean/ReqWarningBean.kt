/*
 * Holds one mutable string field named a, which is empty unless a value is passed.
 */
package com.syvinor.kingclean.cleanmore.bean

class ReqWarningBean(var a: String="")
