package com.zenvador.marathiworldlist;

/**
 * Field containing information about the current build.
 */
public final class BuildConfig {
  /** Whether the current build is a debug build. */
  public static final boolean DEBUG = false;
}
