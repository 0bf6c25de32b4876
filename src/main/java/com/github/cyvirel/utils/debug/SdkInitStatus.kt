package com.github.cyvirel.utils.debug

/**
 * States of an init step; only RUNNING marks a dashboard card active.
 */
enum class SdkInitStatus {
    PENDING,
    SKIPPED,
    RUNNING,
    COMPLETED,
    FAILED;
}
