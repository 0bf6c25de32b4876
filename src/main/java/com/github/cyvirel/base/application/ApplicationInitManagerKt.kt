package com.github.cyvirel.base.application
