package com.github.cyvirel.base.compose
