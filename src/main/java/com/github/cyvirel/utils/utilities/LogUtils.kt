package com.github.cyvirel.utils.utilities

import java.text.SimpleDateFormat
import java.util.Locale

object LogUtils {
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
    const val defaultLevel = 0
}
