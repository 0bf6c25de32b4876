/*
 * Declares an empty abstract class with no members or constructor parameters.
 */
package com.github.cyvirel.base.splash

abstract class CommonSplashCompose
