/*
 * Measure adds no members to Quantity, so it offers only getValue and getScale.
 */
package com.jetbrains.slot.value;

public interface Measure extends Quantity {

}
