package com.lorsatec.utility;

/**
 * Escapes the characters XML gives a meaning to, so that typed text (a Wi-Fi password) can sit
 * inside an XML element the camera reads.
 */
public class XmlTagReplace {
    public static String replaceAll(String text) {
        if (text == null)
            return null;
        // '&' goes first, so the '&' of the entities added after it is not escaped again.
        return text.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;");
    }
}
