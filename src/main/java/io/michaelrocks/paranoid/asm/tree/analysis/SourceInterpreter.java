package io.michaelrocks.paranoid.asm.tree.analysis;

import io.michaelrocks.paranoid.asm.Opcodes;

/**
 * Interpreter over SourceValue; it declares no members here.
 */
public class SourceInterpreter extends Interpreter<SourceValue> implements Opcodes {
}
