/*
 * Interpreter over BasicValue whose static block builds an ASM object type named "null" when the
 * class loads.
 */
package io.michaelrocks.paranoid.asm.tree.analysis;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

public class BasicInterpreter extends Interpreter<BasicValue> implements Opcodes {

  static {
    Type.getObjectType("null");
  }
}
