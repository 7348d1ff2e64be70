/*
 * Quantity extends Numeric without adding any members.
 */
package com.jetbrains.slot.value;

public interface Quantity extends Numeric {
}
