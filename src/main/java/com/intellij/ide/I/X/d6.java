package com.intellij.ide.I.X;

import org.jetbrains.annotations.Nullable;

/**
 * The texts a licence dialog shows for its contexts and licence items.
 */
public interface d6 {
  String d(com.intellij.ide.I.z context, long key);

  @Nullable
  String I(com.intellij.ide.I.z context, long key);

  @Nullable
  String F(com.intellij.d.I.G item, long key, int keyPart);

  String G(long key, com.intellij.d.I.G item);

  String I(long key, com.intellij.d.I.G item);

  String s(com.intellij.d.I.G item, long key);

  String d(long key, com.intellij.d.I.G item);

  @Nullable
  String d(long key, com.intellij.d.I.G item, int keyPart, com.intellij.ide.I.z context);
}
