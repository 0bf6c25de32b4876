/*
 * Declares an empty class with no members, parameters or behaviour.
 */
package com.github.cyvirel.utils.animation

class OnboardingAnimation
