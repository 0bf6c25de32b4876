/*
 * Subclass of BasicInterpreter that adds no members of its own.
 */
package io.michaelrocks.paranoid.asm.tree.analysis;

public class BasicVerifier extends BasicInterpreter {
}
