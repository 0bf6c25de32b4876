package com.github.cyvirel.base.splash
