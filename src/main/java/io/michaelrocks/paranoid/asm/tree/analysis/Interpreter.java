/*
 * Abstract generic base for interpreters over Value types, declaring no members.
 */
package io.michaelrocks.paranoid.asm.tree.analysis;

public abstract class Interpreter<V extends Value> {
}
