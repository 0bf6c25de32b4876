/*
 * Generic frame over Value types whose toString always returns one space.
 */
package io.michaelrocks.paranoid.asm.tree.analysis;

public class Frame<V extends Value> {

  @Override
  public final String toString() {
    return " ";
  }
}
