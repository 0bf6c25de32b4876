package com.github.cyvirel.utils.extensions
