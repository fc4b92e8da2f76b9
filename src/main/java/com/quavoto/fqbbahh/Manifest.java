/*
 * Declares two custom permission name strings, each prefixed with the application's package
 * identifier.
 */
package com.quavoto.fqbbahh;

public final class Manifest {
    public static final class permission {

        public static final String KW_SDK_BROADCAST = "com.quavoto.fqbbahh.vivo.permission.KW_SDK_BROADCAST";

        public static final String TT_PANGOLIN = "com.quavoto.fqbbahh.vivo.openadsdk.permission.TT_PANGOLIN";
    }
}
