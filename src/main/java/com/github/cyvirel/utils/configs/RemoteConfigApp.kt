package com.github.cyvirel.utils.configs

import com.github.cyvirel.base.application.CommonApplication

class RemoteConfigApp private constructor(
    val application: CommonApplication,
    val defaults: Map<String, Any>
) {

    companion object {
        /**
         * Must be set before RemoteConfigUtils.initialize runs, because initialize dereferences
         * its defaults with !!.
         */
        var instance: RemoteConfigApp? = null

    }

    class Builder {
    }
}
