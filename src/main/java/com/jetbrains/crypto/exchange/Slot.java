/*
 * Slot holds a boolean flag and a BigInteger value, and every write and read of them goes through
 * field handles that ReflectionHelper looks up by a numeric id plus a key. Three private factories
 * XOR an incoming id with a constant, split the result into high and low 32-bit halves, and pass
 * both to the constructor, which joins them back into the key. The package-level create methods
 * each invoke a static method looked up by id with arguments built from their own key, then cast
 * the result to Slot. A static SessionContext array is kept behind plain get and set accessors.
 */
package com.jetbrains.crypto.exchange;

import com.intellij.ide.session.SessionContext;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

public class Slot {

private boolean flag;
private BigInteger value;

private static Slot createUnbound(long id) throws IllegalAccessException {
long decoded = id ^ 0x612670bebfb5L;
// The high half comes from an unsigned right shift by 32, and shifting left then unsigned-right by
// 32 keeps only the low 32 bits; for example, 0x0000000100000002 gives mask 1 and id 2.
return new Slot(false, decoded >>> 32, null, (int) (decoded << 32 >>> 32));
}

private static Slot createWithValue(BigInteger value, long id) throws IllegalAccessException {
long encoded = id ^ 0x786c4e60ccfL;
return new Slot(true, encoded >>> 32, value, (int) (encoded << 32 >>> 32));
}

private static Slot createBound(long id) throws IllegalAccessException {
long encoded = id ^ 0x6d34c0f38dbbL;
return new Slot(true, encoded >>> 32, null, (int) (encoded << 32 >>> 32));
}

private Slot(boolean flag, long mask, BigInteger value, int id) throws IllegalAccessException {
// The two halves are packed back into one key that selects the reflective field handles
long key = mask << 32 | (long) id << 32 >>> 32;
ReflectionHelper.field(-7706615567091596470L, key).setBoolean(this, flag);
ReflectionHelper.field(-7706567610946902768L, key).set(this, value);
}

public boolean isFlag(long id) throws IllegalAccessException {
return ReflectionHelper.field(-985479878788324332L, id).getBoolean(this);
}

static Slot create() throws Throwable {
long key = 95683770633451L;
Object[] args = ReflectionHelper.args(key ^ 0x59707e2e3e2L);
Method method = ReflectionHelper.method(-3937706651692001860L, key);

try {
// A null receiver means the looked-up method must be static.
return (Slot) method.invoke(null, args);
} catch (InvocationTargetException e) {
// The wrapper is removed so callers see the exception the target method itself threw.
throw e.getTargetException();
}
}

static Slot create(BigInteger bigInteger) throws Throwable {
long key = 85099705266444L;
Object[] args = ReflectionHelper.args(bigInteger, key ^ 0x79547f216d7fL);
Method method = ReflectionHelper.method(-811448223734161297L, key);

try {
return (Slot) method.invoke(null, args);
} catch (InvocationTargetException e) {
throw e.getTargetException();
}
}

static Slot createBoundInstance() throws Throwable {
long key = 76614582772917L;
Object[] args = ReflectionHelper.args(key ^ 0x1b2d927ab9b2L);
Method method = ReflectionHelper.method(-6844098155645771272L, key);

try {
return (Slot) method.invoke(null, args);
} catch (InvocationTargetException e) {
throw e.getTargetException();
}
}

public static void setStubs(SessionContext[] stubs) {
Slot.stubs = stubs;
}

public static SessionContext[] getStubs() {
return stubs;
}

/**
 * One array is shared by the whole class, and setStubs replaces the reference rather than copying
 * the contents.
 */
private static SessionContext[] stubs;

static {
if (getStubs() != null) {
setStubs(new SessionContext[1]);
}
}
}
