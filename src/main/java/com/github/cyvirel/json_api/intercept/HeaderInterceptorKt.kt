package com.github.cyvirel.json_api.intercept
