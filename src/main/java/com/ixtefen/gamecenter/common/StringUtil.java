/*
 * Escapes text for use inside a quoted JavaScript string in a page's script, one character at a
 * time.
 */
package com.ixtefen.gamecenter.common;

/**
 * Text put into a page's script.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /**
     * The text as the inside of a single- or double-quoted JavaScript string ("" for null): quotes,
     * backslashes and line breaks escaped, and "</" split so it can't close a script tag.
     */
    public static String escape(String text) {
        if (text == null) {
            return "";
        }
        // Sized with some slack because escapes lengthen the text.
        StringBuilder out = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\':
                    out.append("\\\\");
                    break;
                case '\'':
                    out.append("\\'");
                    break;
                case '"':
                    out.append("\\\"");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                // The line and paragraph separators end a line inside older JavaScript string
                // literals, so they are escaped like \n.
                case '\u2028':
                    out.append("\\u2028");
                    break;
                case '\u2029':
                    out.append("\\u2029");
                    break;
                case '/':
                    // Only a slash right after '<' is escaped, so "</script>" becomes "<\/script>"
                    // while "a/b" stays.
                    out.append(i > 0 && text.charAt(i - 1) == '<' ? "\\/" : "/");
                    break;
                default:
                    out.append(c);
            }
        }
        return out.toString();
    }
}
