/*
 * Declares an empty final class with no members or behaviour.
 */
package com.garmerex.arc.blood;

public final class MainApplication_ComponentTreeDeps { }
