package com.norvivex.xs.ad

import com.norvivex.xs.bean.DrAdBean

// Dianrui request and report URLs, relative to the server's base URL.
object AdUrlBuilder {

    fun buildAdUrl(slot: Int) = "dr/ad?slot=$slot"

    // action: 0 = shown, 1 = clicked.
    fun buildClickUrl(bean: DrAdBean, action: Int) = "dr/report?id=${bean.id}&action=$action"
}
