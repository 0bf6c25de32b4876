package com.github.cyvirel.ads.interstitial
