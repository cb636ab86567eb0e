package com.talnero.showme;

import java.util.Locale;

public final class LocaleHelper {
    private LocaleHelper() {
    }

    /** The language code in lower case; null gives "". */
    public static String normalize(String language) {
        return language == null ? "" : language.toLowerCase(Locale.US);
    }

    /** Formats with digits that do not depend on the device's locale. */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
