package com.norvivex.xs.utils

object NumberFormatter {
    // From 10000 on, counts show in 万 with one decimal cut off (12345 -> 1.2万); anything else is
    // returned as given.
    fun format(count: String): String {
        val n = count.toLongOrNull() ?: return count
        return if (n < 10000) count else "${n / 1000 / 10.0}万"
    }
}
