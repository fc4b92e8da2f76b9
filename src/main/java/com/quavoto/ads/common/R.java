package com.quavoto.ads.common;

public final class R {


    public static final class string {

        public static final int app_name = 0x7f030000;

        public static final int tomato_protocol = 0x7f030059;

        private string() {
        }
    }

    public static final class xml {

        public static final int bd_file_paths = 0x7f0e0000;

        public static final int network_config = 0x7f0e0003;

        public static final int network_security_config = 0x7f0e0004;

        public static final int tomato_file_path = 0x7f0e0005;

        private xml() {
        }
    }

    private R() {
    }
}
