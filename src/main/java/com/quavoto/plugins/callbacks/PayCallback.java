/*
 * Empty callback type passed to the channel's payment methods.
 */
package com.quavoto.plugins.callbacks;

public interface PayCallback {
}
