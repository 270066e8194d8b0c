package com.welratec.hero.man;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
