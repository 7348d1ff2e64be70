/*
 * AbstractNumeric is a base for Measure values: subclasses supply getValue and getScale, and it
 * supplies toString. toString makes two reflective calls. It first invokes a method looked up by
 * id on this instance with no arguments, then invokes a second looked-up method on that result
 * with the single argument 16 and returns its String. Any failure, including an unwrapped target
 * exception, leaves toString unchecked through rethrow.
 */
package com.jetbrains.slot.impl;

import com.intellij.ide.session.SessionContext;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.slot.value.Measure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

public abstract class AbstractNumeric implements Measure {

public abstract BigInteger getValue();

public abstract int getScale();

@Override
public String toString() {
try {
long key = 61058645254452L;
// A member resolved by id is invoked on this, and a second one formats its result
Object[] args = ReflectionHelper.noArgs();
Method method = ReflectionHelper.method(7234708542735037754L, key);
Object result;
try {
result = method.invoke(this, args);
} catch (InvocationTargetException e) {
throw e.getTargetException();
}
Object[] formatArgs = ReflectionHelper.args(16);
Method formatMethod = ReflectionHelper.method(7252479825909035383L, key);
try {
return (String) formatMethod.invoke(result, formatArgs);
} catch (InvocationTargetException e) {
throw e.getTargetException();
}
} catch (Throwable thrown) {
// The throw keyword shows the compiler that this branch ends, since rethrow itself never returns
// normally.
throw rethrow(thrown);
}
}

public static void setStubs2(SessionContext[] stubs2) {
AbstractNumeric.stubs2 = stubs2;
}

public static SessionContext[] getStubs2() {
return stubs2;
}

private static SessionContext[] stubs2;

static {
if (getStubs2() != null) {
setStubs2(new SessionContext[5]);
}
}

// Rethrows any throwable without declaring it
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
// The cast to T is erased at run time, so a checked throwable passes through without being
// declared.
throw (T) thrown;
}
}
