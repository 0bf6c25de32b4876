/*
 * Ad formats; IntersEventor turns each one into its analytics event-name prefix.
 */
package com.github.cyvirel.ads.interstitial

enum class IntersType {
    APP_OPEN, INTERSTITIAL, REWARDED
}
