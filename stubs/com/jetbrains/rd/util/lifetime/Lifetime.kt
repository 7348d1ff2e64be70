// Stand-in for the rd framework's lifetime: the scope that the host's parts live in.
package com.jetbrains.rd.util.lifetime

sealed class Lifetime

class LifetimeDefinition : Lifetime()
