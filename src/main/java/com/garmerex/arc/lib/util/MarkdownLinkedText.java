/*
 * Finds Markdown-style links of the form [name](url) or [name](url "title") in a text and can give
 * the text back with each link replaced by its name, either as a plain string or with URLSpans on
 * the names. The constructor parses every match once into MarkdownLink records that hold offsets
 * in the original input. getSpanned and getReplaced both rebuild from that input and those
 * records, and getLink exposes the records by index.
 */
package com.garmerex.arc.lib.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.NonNull;

public class MarkdownLinkedText {

    /**
     * Matches an unescaped [ then a name that may contain \[ or \], then an unescaped ] and (,
     * then the shortest target up to the first unescaped ). A backslash before a bracket or
     * parenthesis therefore keeps it from opening or closing a link.
     */
    private final static String regex = "(?<!\\\\)\\[((?:[^\\[\\]]|\\\\\\[|\\\\])*?)(?<!\\\\)](?<!\\\\)\\((.*?)(?<!\\\\)\\)";
    // pattern to detect [name](url "title") and [name](url)
    private final CharSequence input;
    /**
     * Matches are appended in the order they appear, so their start offsets increase.
     */
    private final ArrayList<MarkdownLink> results = new ArrayList<>();

    public MarkdownLinkedText(CharSequence input) {

        this.input = input;

        Pattern markdownPattern = Pattern.compile(regex);
        // Splits a target into the URL and an optional trailing space plus quoted title; "page
        // \"Help\"" gives the URL page and the title Help.
        Pattern urlTitlePattern = Pattern.compile("^(.*?)(?: \"([^\"]*)\")?$");

        Matcher matcher = markdownPattern.matcher(input);

        while (matcher.find()) {

            // Both groups always take part in a successful match, so requireNonNull does not fail
            // here; backslash escapes are removed before the values are stored.
            String name = removeEscapedBrackets(Objects.requireNonNull(matcher.group(1)));
            String urlWithTitle = removeEscapedBrackets(Objects.requireNonNull(matcher.group(2)));

            String url;
            String title;
            Matcher urlTitleMatcher = urlTitlePattern.matcher(urlWithTitle);

            // The else branch covers targets the title pattern cannot match, such as ones
            // containing a line break, because . does not match line terminators.
            if (urlTitleMatcher.matches()) {
                url = urlTitleMatcher.group(1);
                title = urlTitleMatcher.group(2);
            } else {
                url = urlWithTitle;
                title = null;
            }

            // start and end are offsets into the original input and cover the whole [name](target)
            // text.
            results.add(new MarkdownLink(matcher.start(), matcher.end(), name, url, title));
        }
    }

    public SpannableStringBuilder getSpanned() {

        SpannableStringBuilder output = new SpannableStringBuilder(input);

        // Replacing from the last match backwards keeps the stored offsets of earlier matches
        // valid, because each replacement changes only the text after them.
        for (int i = results.size() - 1; i >= 0; i--) {
            MarkdownLink markdownLink = results.get(i);
            output.replace(markdownLink.start, markdownLink.end, markdownLink.name);

            // The span covers the name's new position, from start to start plus the name's length;
            // e.g. "[Docs](page)" at offset 0 becomes "Docs" with a link on offsets 0 to 4.
            addSpans(output, markdownLink.start, markdownLink.start + markdownLink.name.length(), markdownLink.url);
        }

        return output;
    }

    private static void addSpans(SpannableStringBuilder output, int start, int end, String url) {

        output.setSpan(new URLSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Same backward replacement as getSpanned, without spans; the titles are not used by either
     * method.
     */
    public String getReplaced() {

        var ret = new StringBuilder(input);

        for (int i = results.size() - 1; i >= 0; i--) {

            MarkdownLink markdownLink = results.get(i);
            ret.replace(markdownLink.start, markdownLink.end, markdownLink.name);
        }

        return ret.toString();
    }

    /**
     * Removes the backslash from escaped brackets and parentheses only; other backslashes remain.
     */
    private static String removeEscapedBrackets(String s) {

        return s.replace("\\[", "[")
                .replace("\\]", "]")
                .replace("\\(", "(")
                .replace("\\)", ")");
    }

    /**
     * pos is the match index in order of appearance, and an out-of-range index returns null
     * instead of throwing.
     */
    public MarkdownLink getLink(int pos) {

        if (pos < 0 || pos >= results.size()) return null;
        return results.get(pos);
    }

    public static class MarkdownLink {

        /**
         * Offsets refer to the original input, not to the replaced output.
         */
        int start;
        int end;
        public String name;
        public String title;
        public String url;

        public MarkdownLink(int start, int end, @NonNull String name, @NonNull String url, String title) {

            this.start = start;
            this.end = end;
            this.name = name;
            this.url = url;
            this.title = title;
        }
    }
}
