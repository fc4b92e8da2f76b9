package com.quavoto.game.vivo;

public final class R {
    private R() {
    }
}
