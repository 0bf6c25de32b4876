package com.github.selnodex

import com.selnodex.models.SelnodexPaywallProduct

// Map with country-wise currency symbols
private val currencySymbols = mapOf(
    "TRY" to "₺",    // Türk Lirası (Turkey)
    "TL" to "₺",     // Türk Lirası (Turkey) - Alternative (not standard ISO, but common)
    "USD" to "$",    // Amerikan Doları (United States)
    "EUR" to "€",    // Euro (Euro Area)
    "GBP" to "£",    // British Pound Sterling (United Kingdom)
    "JPY" to "¥",    // Japanese Yen (Japan)
    "CNY" to "¥",    // Chinese Yuan (China) - Same as Yen
    "KRW" to "₩",    // South Korean Won (South Korea)
    "INR" to "₹",    // Indian Rupee (India)
    "RUB" to "₽",    // Russian Ruble (Russia)
    "AUD" to "A$",   // Australian Dollar (Australia)
    "CAD" to "C$",   // Canadian Dollar (Canada)
    "CHF" to "CHF",  // Swiss Franc (Switzerland) - No distinct symbol
    "SEK" to "kr",   // Swedish Krona (Sweden)
    "NOK" to "kr",   // Norwegian Krone (Norway)
    "DKK" to "kr",   // Danish Krone (Denmark)
    "BRL" to "R$",   // Brazilian Real (Brazil)
    "MXN" to "$"     // Mexican Peso (Mexico)
)

/**
 * Retrieves the currency symbol for this product.
 *
 * This property looks up the currency symbol from the product's price details
 * in the predefined [currencySymbols] map and returns the mapped symbol.
 * If it is not found in the map, it returns the price's own
 * currency symbol as a fallback.
 *
 * @return The mapped currency symbol (e.g., "$", "€") or the price's own currency symbol if none is mapped.
 */
fun SelnodexPaywallProduct.currencySymbolOf(): String =
    currencySymbols[this.price.currencySymbol] ?: this.price.currencySymbol
