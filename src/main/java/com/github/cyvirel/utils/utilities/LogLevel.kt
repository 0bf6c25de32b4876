/*
 * Four severities whose ordinals 0 to 3 LogUtils compares with its threshold.
 */
package com.github.cyvirel.utils.utilities

enum class LogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR
}
