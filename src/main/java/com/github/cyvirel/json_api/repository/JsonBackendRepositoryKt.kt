/*
 * Log tag used by the repository's postRun messages.
 */
package com.github.cyvirel.json_api.repository

internal const val TAG = "ADH_JsonBackendRepository"
