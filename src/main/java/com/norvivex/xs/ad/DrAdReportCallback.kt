/*
 * Consumes report requests with AdSubscriber's inherited handling and adds no behaviour of its
 * own.
 */
package com.norvivex.xs.ad

import com.norvivex.xs.bean.DrAdBean
import com.norvivex.xs.subscriber.AdSubscriber

class DrAdReportCallback: AdSubscriber<DrAdBean>() {

}
