/*
 * Extends BasicVerifier without adding any members or behavior.
 */
package io.michaelrocks.paranoid.asm.tree.analysis;

public class SimpleVerifier extends BasicVerifier {
}
