package com.vallaria.mhdd.util;

import java.util.regex.Pattern;

/** Glob paths of the scan rules as regular expressions. */
public class PatternUtil {

    /**
     * "*" and "?" stand for characters within one folder level, "**" for any depth (before a slash
     * also for no folder at all), "{a,b}" for alternatives; everything else is literal.
     */
    public static String toRegex(String glob) {
        StringBuilder sb = new StringBuilder();
        int braces = 0;
        for (int i = 0; i < glob.length(); i++) {
            char c = glob.charAt(i);
            if (c == '*' && glob.startsWith("**/", i)) {
                sb.append("(?:.*/)?");
                i += 2;
            } else if (c == '*' && glob.startsWith("**", i)) {
                sb.append(".*");
                i++;
            } else if (c == '*') {
                sb.append("[^/]*");
            } else if (c == '?') {
                sb.append("[^/]");
            } else if (c == '{') {
                braces++;
                sb.append("(?:");
            } else if (c == '}' && braces > 0) {
                braces--;
                sb.append(')');
            } else if (c == ',' && braces > 0) {
                sb.append('|');
            } else {
                sb.append(Pattern.quote(String.valueOf(c)));
            }
        }
        // The result is unanchored; use matches() to test a whole path.
        return sb.toString();
    }
}
