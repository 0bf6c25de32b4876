package com.github.cyvirel.base.main

/**
 * File-private, so other files declare their own tag.
 */
private const val TAG = "ADH_CommonMainActivity"
