package com.github.cyvirel.pirimap.util
