/*
 * Interpreter over SourceValue that implements ASM Opcodes and declares no members.
 */
package io.michaelrocks.paranoid.asm.tree.analysis;

import org.objectweb.asm.Opcodes;

public class SourceInterpreter extends Interpreter<SourceValue> implements Opcodes {
}
