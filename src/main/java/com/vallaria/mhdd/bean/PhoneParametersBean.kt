package com.vallaria.mhdd.bean

/** One section of the phone parameters page. */
class PhoneParametersBean(val id: Int, val title: String, val type: Int)
