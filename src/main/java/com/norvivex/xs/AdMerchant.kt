/*
 * Six fixed constants, NoAd among them; ordinal and name values follow declaration order.
 */
package com.norvivex.xs

enum class AdMerchant {
    GDT, LM, DR, CSJ, SY, NoAd
}
