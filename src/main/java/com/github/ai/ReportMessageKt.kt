package com.github.ai
