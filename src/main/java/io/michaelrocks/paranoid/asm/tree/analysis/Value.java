/*
 * Interface with no methods, implemented by the analysis value types.
 */
package io.michaelrocks.paranoid.asm.tree.analysis;

public interface Value {

}
