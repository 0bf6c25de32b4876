/*
 * Value whose equals returns false for non-SourceValue arguments and throws NullPointerException
 * otherwise; hashCode always throws NullPointerException.
 */
package io.michaelrocks.paranoid.asm.tree.analysis;

public class SourceValue implements Value {

  @Override
  public final boolean equals(final Object value) {
    if (value instanceof SourceValue) {
      throw null;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
