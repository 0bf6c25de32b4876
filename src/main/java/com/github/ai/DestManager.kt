/*
 * Declares DestManager as an empty public class with no members.
 */
package com.github.ai

public class DestManager
