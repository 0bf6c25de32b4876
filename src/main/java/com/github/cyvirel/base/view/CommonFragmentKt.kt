package com.github.cyvirel.base.view
