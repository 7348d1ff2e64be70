/*
 * Numeric defines a number as a BigInteger value paired with an int scale.
 */
package com.jetbrains.slot.value;

import java.math.BigInteger;

public interface Numeric {

BigInteger getValue();

int getScale();
}
