package com.cynemex.utils;

/**
 * Wraps an HTML fragment from the server (goods description, notice) into a page that fits the
 * screen width: images scale down to the width of the view.
 */
public class WebContentFormatUtil {

    public static String getFinalContent(String content) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>body{margin:0;padding:0;word-wrap:break-word;} img{max-width:100%;height:auto;display:block;}</style>"
                + "</head><body>" + (content == null ? "" : content) + "</body></html>";
    }
}
