package com.selrolin.tea.phone.util;

/**
 * Wraps an HTML fragment from the server into a page for WebView.loadDataWithBaseURL.
 */
public class HtmlUtil {

    /**
     * The page fits the device width, and images are scaled down to that width.
     */
    public static String getHtmlData(String bodyHTML) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width: 100%; width:auto; height:auto;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }
}
