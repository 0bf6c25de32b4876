package io.michaelrocks.paranoid.asm.tree.analysis;

import io.michaelrocks.paranoid.asm.Opcodes;
import io.michaelrocks.paranoid.asm.Type;

public class BasicInterpreter extends Interpreter<BasicValue> implements Opcodes {

  static {
    // Runs once, when the class is initialized; the returned Type is discarded.
    Type.g("null");
  }
}
