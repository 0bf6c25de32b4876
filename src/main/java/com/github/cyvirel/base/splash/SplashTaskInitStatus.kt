/*
 * Three status values, named to match SplashTask's started, completed and failed keys.
 */
package com.github.cyvirel.base.splash

enum class SplashTaskInitStatus {
    Started,
    Completed,
    Failed
}
