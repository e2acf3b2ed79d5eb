package com.garrilia.mvvmcore;

public final class R {
    private R() {
    }
}
