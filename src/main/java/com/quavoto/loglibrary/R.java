package com.quavoto.loglibrary;

public final class R {

  private R() {}
}
