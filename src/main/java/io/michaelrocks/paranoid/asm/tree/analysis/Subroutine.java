/*
 * Package-private final class that declares no members.
 */
package io.michaelrocks.paranoid.asm.tree.analysis;

final class Subroutine {
}
