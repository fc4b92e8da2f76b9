/*
 * Ad products named by control.json keys; EMPTY matches every product in lookups.
 */
package com.quavoto.plugins.module;

public enum SProduct {
    EMPTY, vivo
}
