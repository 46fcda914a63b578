package com.GARTANEX.Avisonic;

public final class R {
    private R() {}

    public static final class raw {
        public static final int setting_single = 2131689474;

        private raw() {}
    }
}
