/*
 * Converts between an editor's Spanned text and HTML one line at a time, splitting on newlines.
 * Each line becomes the first media span's own HTML plus its remaining text as an escaped
 * paragraph. fromHtml scans the HTML with one regex and rebuilds that same line shape, which
 * toEditData reads into EditData records. Blank lines are dropped in every direction.
 */
package com.jallevio.client.discovernew.view.ugc;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTML of a long UGC post and back, line by line as RichTextEditor builds it: a text line becomes a
 * paragraph, a picture or video line the tag of its AreImageSpan / AreVideoSpan, and the caption
 * after it (BlockTitleSpan) a "block-title" paragraph. Text is escaped by android.text.Html.
 */
public class JallevioHtml {
    /**
     * Placeholder character that carries each media span; it is stripped from line text so it
     * never reaches the HTML or an EditData.
     */
    private static final String ZERO_WIDTH_SPACE = "\u200B";

    /**
     * Groups 1–2 match an img or video tag and its attributes, swallowing an optional </video>.
     * Groups 3–4 match a paragraph, with group 3 set only when the tag begins with
     * class="block-title". Text outside these matches is skipped.
     */
    private static final Pattern BLOCK = Pattern.compile(
            "<(img|video)\\b([^>]*)>(?:\\s*</video>)?|<p( class=\"block-title\")?[^>]*>(.*?)</p>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private static final Pattern SRC = Pattern.compile("\\bsrc=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    /**
     * Matches digits only, possibly none; an empty value becomes size 0 in fromHtml.
     */
    private static final Pattern FILE_SIZE = Pattern.compile("\\bfilesize=\"(\\d*)\"", Pattern.CASE_INSENSITIVE);

    /**
     * @param option the android.text.Html option used for the text of each line
     */
    public static String toHtml(Spanned text, int option) {
        StringBuilder html = new StringBuilder();
        int start = 0;
        int length = text.length();
        while (start < length) {
            int end = TextUtils.indexOf(text, '\n', start);
            if (end < 0) {
                end = length;
            }
            appendLine(html, text, start, end);
            // Stepping past the newline means text ending in '\n' adds no extra line. Two newlines
            // in a row give an empty line, which appendLine drops.
            start = end + 1;
        }
        return html.toString();
    }

    private static void appendLine(StringBuilder html, Spanned text, int start, int end) {
        int textStart = start;
        AreImageSpan[] images = text.getSpans(start, end, AreImageSpan.class);
        AreVideoSpan[] videos = text.getSpans(start, end, AreVideoSpan.class);
        // Only the first image span of a line is written, and an image wins over a video on the
        // same line.
        if (images.length > 0) {
            html.append(images[0].getHtml());
            textStart = text.getSpanEnd(images[0]);
        } else if (videos.length > 0) {
            html.append(videos[0].getHtml());
            textStart = text.getSpanEnd(videos[0]);
        }
        String line = text.subSequence(textStart, end).toString().replace(ZERO_WIDTH_SPACE, "");
        // Empty text lines and media lines with no caption add no paragraph, so blank lines do not
        // survive a round trip.
        if (line.isEmpty()) {
            return;
        }
        boolean isTitle = text.getSpans(textStart, end, BlockTitleSpan.class).length > 0;
        html.append(isTitle ? "<p class=\"block-title\">" : "<p>").append(Html.escapeHtml(line)).append("</p>");
    }

    /**
     * Rebuilds what toHtml wrote: text lines, and media lines carrying their AreImageSpan or
     * AreVideoSpan on a zero-width space, followed by the BlockTitleSpan caption.
     *
     * @param flags the android.text.Html flags used to read the text of each paragraph
     */
    public static Spanned fromHtml(String source, int flags) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (TextUtils.isEmpty(source)) {
            return sb;
        }
        Matcher matcher = BLOCK.matcher(source);
        while (matcher.find()) {
            if (matcher.group(1) != null) {
                String attributes = matcher.group(2);
                String path = find(SRC, attributes);
                String fileSize = find(FILE_SIZE, attributes);
                long size = TextUtils.isEmpty(fileSize) ? 0L : Long.parseLong(fileSize);
                // Starts the media on a fresh line unless the builder is empty or already ends in
                // a newline.
                if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '\n') {
                    sb.append('\n');
                }
                sb.append(ZERO_WIDTH_SPACE);
                Object span = "video".equalsIgnoreCase(matcher.group(1))
                        ? new AreVideoSpan(path, size) : new AreImageSpan(path, size);
                sb.setSpan(span, sb.length() - 1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // The paragraph's inner HTML is decoded with the given flags and trimmed, so
                // leading and trailing spaces are lost.
                String line = Html.fromHtml(matcher.group(4), flags).toString().trim();
                // A title gets no newline before it, so it lands on the line of the media just
                // before it, where toHtml and toEditData read it as the caption. Example: an img
                // tag, a block-title paragraph "Cap" and a paragraph "Hi" give a zero-width space
                // carrying the image span, then "Cap\n", then "Hi\n".
                if (matcher.group(3) != null) {
                    sb.append(line);
                    sb.setSpan(new BlockTitleSpan(), sb.length() - line.length(), sb.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.append('\n');
                } else {
                    if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '\n') {
                        sb.append('\n');
                    }
                    sb.append(line).append('\n');
                }
            }
        }
        return sb;
    }

    /**
     * One EditData per line: text (inputStr), or a picture (path type 23) / video (24) with its size
     * and caption.
     */
    public static List<EditData> toEditData(Spanned text) {
        List<EditData> list = new ArrayList<>();
        int start = 0;
        int length = text.length();
        while (start < length) {
            int end = TextUtils.indexOf(text, '\n', start);
            if (end < 0) {
                end = length;
            }
            EditData data = toEditData(text, start, end);
            if (data != null) {
                list.add(data);
            }
            start = end + 1;
        }
        return list;
    }

    private static EditData toEditData(Spanned text, int start, int end) {
        AreImageSpan[] images = text.getSpans(start, end, AreImageSpan.class);
        AreVideoSpan[] videos = text.getSpans(start, end, AreVideoSpan.class);
        EditData data = new EditData();
        int textStart = start;
        if (images.length > 0) {
            data.setPath(images[0].getPath(), 23);
            data.setFileSize(images[0].getFileSize());
            textStart = text.getSpanEnd(images[0]);
        } else if (videos.length > 0) {
            data.setPath(videos[0].getVideoPath(), 24);
            data.setFileSize(videos[0].getFileSize());
            textStart = text.getSpanEnd(videos[0]);
        }
        String line = text.subSequence(textStart, end).toString().replace(ZERO_WIDTH_SPACE, "");
        // A media line always yields an EditData, even with an empty caption; its remaining text
        // becomes the description.
        if (textStart != start) {
            data.setDescription(line);
            return data;
        }
        // Blank text lines return null, and the caller skips them.
        if (line.isEmpty()) {
            return null;
        }
        data.setInputStr(line);
        return data;
    }

    private static String find(Pattern pattern, String attributes) {
        Matcher matcher = pattern.matcher(attributes);
        // A missing attribute gives an empty string, so a tag without src gets an empty path and
        // one without filesize gets size 0.
        return matcher.find() ? matcher.group(1) : "";
    }
}
