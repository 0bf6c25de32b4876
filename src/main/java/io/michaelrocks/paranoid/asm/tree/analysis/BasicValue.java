/*
 * Wraps an ASM Type, possibly null, as an analysis value, with three shared constants. Equality
 * and hash code follow the wrapped type alone, so two values with equal types, or two without a
 * type, are equal and hash alike.
 */
package io.michaelrocks.paranoid.asm.tree.analysis;

import org.objectweb.asm.Type;

public class BasicValue implements Value {

  public static final BasicValue d = new BasicValue(Type.VOID_TYPE);

  /**
   * Value typed as java/lang/Object.
   */
  public static final BasicValue c = new BasicValue(Type.getObjectType("java/lang/Object"));
  /**
   * Value without a type.
   */
  public static final BasicValue b = new BasicValue(null);

  /**
   * The type of this value, possibly {@code null}.
   */
  public final Type a;

  public BasicValue(final Type type) {
    this.a = type;
  }

  @Override
  public final boolean equals(final Object value) {
    if (value == this) {
      return true;
    } else if (value instanceof BasicValue) {
      if (a == null) {
        return ((BasicValue) value).a == null;
      } else {
        return a.equals(((BasicValue) value).a);
      }
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    return a == null ? 0 : a.hashCode();
  }

  @Override
  public final String toString() {
    // The three constants print as fixed one-character strings, matched by identity first; any
    // other value prints its type descriptor, which throws NullPointerException if its type is
    // null.
    if (this == b) {
      return ".";
    } else if (this == d) {
      return "A";
    } else if (this == c) {
      return "R";
    } else {
      return a.getDescriptor();
    }
  }
}
