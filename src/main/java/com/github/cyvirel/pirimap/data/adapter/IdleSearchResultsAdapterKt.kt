package com.github.cyvirel.pirimap.data.adapter
