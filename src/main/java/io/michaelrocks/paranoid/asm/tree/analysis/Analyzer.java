/*
 * Generic analyzer over Value types that implements ASM Opcodes and declares no members.
 */
package io.michaelrocks.paranoid.asm.tree.analysis;

import org.objectweb.asm.Opcodes;

public class Analyzer<V extends Value> implements Opcodes {
}
