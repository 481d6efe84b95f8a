// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.util;

/**
 * Turns plain text into HTML that a label shows as written.
 */
public final class HTMLUtilities {

    private HTMLUtilities() {
    }

    /**
     * Escapes the markup characters and turns line breaks into {@code <br>}: for example
     * {@code "a<b\nc"} gives {@code "<html>a&lt;b<br>c</html>"}. Null gives null.
     */
    public static String convertToHtml(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder("<html>");
        for (char c : text.toCharArray()) {
            switch (c) {
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '&':
                    sb.append("&amp;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\n':
                    sb.append("<br>");
                    break;
                case '\r':
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.append("</html>").toString();
    }
}
