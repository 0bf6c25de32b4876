/*
 * Three consent timing options; AppType.Ads defaults to SPLASH.
 */
package com.github.cyvirel.base.application

enum class ConsentType {
    SPLASH, HOME, NONE
}
