package com.github.cyvirel.utils.utilities
