package com.vallaria.mhdd.util;

import java.util.regex.Pattern;

/** Glob paths of the scan rules as regular expressions. */
public class PatternUtil {

    /** "*" stands for any run of characters, "?" for one; everything else is literal. */
    public static String toRegex(String glob) {
        StringBuilder sb = new StringBuilder();
        int start = 0;
        for (int i = 0; i < glob.length(); i++) {
            char c = glob.charAt(i);
            if (c == '*' || c == '?') {
                if (i > start) sb.append(Pattern.quote(glob.substring(start, i)));
                sb.append(c == '*' ? ".*" : ".");
                start = i + 1;
            }
        }
        if (start < glob.length()) sb.append(Pattern.quote(glob.substring(start)));
        return sb.toString();
    }
}
