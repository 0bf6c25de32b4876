/*
 * Public class that declares no fields or methods.
 */
package io.michaelrocks.paranoid.plugin;

public class Build {
}
