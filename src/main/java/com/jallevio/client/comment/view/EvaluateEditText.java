/*
 * Edits review text made of tag sections. Each tag is the tag name plus a full-width colon,
 * inserted as text and also attached to itself as a SpannableString span. A tag inserted into
 * non-empty text is preceded by a line break. Valid text excludes the tags and those breaks. A
 * text watcher trims input beyond maxValidLength, recolors the tag before the caret and reports
 * the count. The key listener, the wrapping input connection and the selection callbacks stop
 * deletions and the caret from splitting a tag. Tags are found again by querying the editable for
 * SpannableString spans, so no separate tag list is kept.
 */
package com.jallevio.client.comment.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.jallevio.client.comment.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 支持插入tag的评价输入框
 */

public class EvaluateEditText extends AppCompatEditText {
    /**
     * Limit on valid characters, with tags and their line breaks excluded. It starts at 0, so
     * until setMaxValidLength is called the watcher removes every typed character outside tags.
     */
    public int maxValidLength;
    public TextCountListener textCountListener;

    public EvaluateEditText(@NonNull Context context) {
        this(context, null);
    }

    public EvaluateEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EvaluateEditText(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListeners();
    }

    public final void initListeners() {
        addTextWatcher();
        addKeyListener();
    }

    public final void addKeyListener() {
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Only key-down events are judged. Returning true consumes the key, so the
                    // default DEL or COPY handling does not run.
                    return interceptKeyEvent(EvaluateEditText.this, keyCode);
                }
                return false;
            }
        });
    }

    public final void addTextWatcher() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int start1 = getSelectionStart();
                int end = getSelectionEnd();

                // Deletes the character before the caret, together with any selected text, until
                // the valid count fits, stepping the range back one place each round. Example:
                // with a limit of 3 and text abc, typing d at the end leaves the caret at 4;
                // deleting 3 to 4 restores abc.
                while (getValidTextCount() > getMaxValidLength(EvaluateEditText.this)) {
                    if (s instanceof Editable) {
                        Editable editable = (Editable) s;
                        editable.delete(start1 - 1, end);
                        start1 = start1 - 1;
                        end = end - 1;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshTagColor(EvaluateEditText.this, s);
                if (getTextCountListener(EvaluateEditText.this) != null) {
                    getTextCountListener(EvaluateEditText.this).onTextCountChanged(getValidTextCount());
                }
            }
        });
    }

    /**
     * 获取属性参数maxValidLength
     *
     * @return maxValidLength
     */
    public static int getMaxValidLength(EvaluateEditText editTextView) {
        return editTextView.maxValidLength;
    }

    /**
     * 刷新Tag span颜色
     *
     * @param editable 待输入的内容
     */
    public static void refreshTagColor(EvaluateEditText editTextView, Editable editable) {
        /** 基于当前的editable，修改tag span颜色 */
        editTextView.applyTagColor(editable);
    }

    /**
     * 获取当前的TextCountListener
     *
     * @return TextCountListener
     */
    public static TextCountListener getTextCountListener(EvaluateEditText editTextView) {
        return editTextView.textCountListener;
    }

    /**
     * 判断是否拦截键盘事件
     *
     * @param keyCode 按键Code
     * @return true: 拦截键盘事件
     * false: 不拦截键盘事件
     */
    public static boolean interceptKeyEvent(EvaluateEditText editTextView, int keyCode) {
        return editTextView.shouldInterceptKey(keyCode);
    }

    /**
     * 获取content内容
     *
     * @return content的内容
     */
    public String getContent() {
        return getEditableText().toString();
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Select all is consumed without selecting anything, so the context menu cannot select the
        // whole text, tags included.
        if (id == android.R.id.selectAll) {
            return true;
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * Insert tag
     *
     * @param name tag name
     */
    public void insertTag(String name) {
        requestFocus();
        // The colon added here is what hasTagSpan and removeTag strip off again by dropping the
        // last character.
        name = name + "：";
        if (TextUtils.isEmpty(name)) {
            return;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        Spanned span = createTagSpan(name);
        int insertIndex;
        if (!TextUtils.isEmpty(getText())) {
            // The new tag goes at the end of the caret's section: just before the line break of
            // the next tag after the caret, or at the end of the text. In ssb it is placed after a
            // leading line break, and the span is set on the tag's own text at offset 1 so the
            // break stays outside the span.
            insertIndex = getCaretValidLength();
            ssb.append(System.lineSeparator());
            ssb.insert(1, span);
            ssb.setSpan(span, 1, 1 + span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            insertIndex = 0;
            ssb.insert(0, span);
            ssb.setSpan(span, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The caret moves to the insertion point before the builder and its spans are inserted
        // there.
        setSelection(insertIndex);
        getEditableText().insert(insertIndex, ssb);
    }

    /**
     * Remove tag
     *
     * @param name tag name
     */
    public final void removeTag(String name) {
        Editable mEditable = getEditableText();
        List<Spanned> spanList = getTagSpans();
        for (int index = 0; index < spanList.size(); index++) {
            Spanned span = spanList.get(index);
            // Drops the last character, the colon added by insertTag, to recover the tag's name.
            String spanName = span.toString().substring(0, span.toString().length() - 1);
            if (TextUtils.equals(name, spanName)) {
                final int replaceIndex = mEditable.getSpanStart(span);
                // The deleted range runs from the tag to the line break of the next tag, or to the
                // end of the text, so the tag's following text is removed with it.
                final int replaceLength = getValidLengthBefore(mEditable.getSpanEnd(span));
                if (replaceIndex >= 0 && replaceLength <= mEditable.length()) {
                    int start = replaceIndex;
                    int end = replaceLength;
                    // A tag not at the start also takes its own preceding break. A tag at the
                    // start takes the next tag's break instead, so the remaining text does not
                    // begin with one. Example: in A：x, a break, then B：y (7 chars), removing A
                    // deletes 0 to 4 and leaves B：y, while removing B deletes 3 to 7 and leaves
                    // A：x.
                    if (replaceIndex != 0) {
                        start = replaceIndex - 1;
                    }
                    if (start == 0 && mEditable.length() > replaceLength) {
                        end = replaceLength + 1;
                    }
                    mEditable.delete(start, end);
                    // Revisits the same index. The deleted span is no longer attached, so its
                    // start reads -1 and the guard above skips it.
                    index--;
                }
            }
        }
        this.clearFocus();
    }

    /**
     * Remove tags
     *
     * @param names tag names
     */
    public void removeTags(List<String> names) {
        if (names == null || names.isEmpty()) {
            return;
        }

        for (String tag : names) {
            removeTag(tag);
        }
    }

    /**
     * Insert tags
     *
     * @param names tags
     */
    public void insertTags(List<String> names) {
        if (names == null || names.isEmpty()) {
            return;
        }
        for (String name : names) {
            // Names already present as a tag are skipped, so repeated calls add no duplicates.
            if (hasTagSpan(name)) {
                continue;
            }
            insertTag(name);
        }
    }

    /**
     * Tag span color
     *
     * @param editable Editable
     */
    public final void applyTagColor(Editable editable) {
        if (editable == null) {
            return;
        }
        Spanned tagSpan = getCurrentTagSpan(this);
        if (tagSpan != null) {
            int start = editable.getSpanStart(tagSpan);
            int end = editable.getSpanEnd(tagSpan);
            // The tag before the caret gets the enabled color once its section holds text after
            // it, and the disabled color otherwise. Example: for A： alone the section ends at 2,
            // equal to the span end, so the tag stays disabled; after typing x the section ends at
            // 3 and the tag turns enabled.
            if (getCaretValidLength() > end) {
                editable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.comment_edit_text_enabled)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                editable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.comment_edit_text_disabled)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public final int getCaretValidLength() {
        return getValidLengthBefore(getSelectionEnd());
    }

    /**
     * 获取实际的有效textcount，计算规则：
     * editable长度 减去 所有tagSpan的长度 再减去 起始位置大于0的tagSpan个数（其前面的换行符）
     *
     * @return 有效输入的字数，不小于0
     */
    public int getValidTextCount() {
        int tagTalValidLength = 0;
        Editable editable = getEditableText();
        SpannableString[] spanList = editable.getSpans(0, editable.length(), SpannableString.class);
        if (spanList != null) {
            for (SpannableString span : spanList) {
                // Example: A：good, a break, then B：ok is 11 characters long. B starts after 0, so
                // it subtracts 1 plus 2, and A subtracts 2, giving 6 for goodok.
                if (editable.getSpanStart(span) > 0) {
                    tagTalValidLength++;
                }
                tagTalValidLength += span.length();
            }
        }
        return Math.max(editable.length() - tagTalValidLength, 0);
    }

    /**
     * 获取给定位置之后第一个tag前的换行符位置，没有则返回editable的长度
     *
     * @param length 给定位置
     * @return 有效字符长度
     */
    public final int getValidLengthBefore(int length) {
        Editable editable = getEditableText();
        int validLength = editable.length();
        List<Spanned> spanList = getTagSpans();
        for (int index = 0; index < spanList.size(); index++) {
            Spanned span = spanList.get(index);
            int spanStart = editable.getSpanStart(span);
            /** 位于给定位置之后的Tag段，其前面的换行符不算在有效字符内 */
            if (spanStart > length) {
                // spanStart - 1 is the break in front of that tag, and the smallest such break
                // wins, so the result is where the given position's section ends. A tag starting
                // exactly at the position is not counted.
                validLength = Math.min(validLength, spanStart - 1);
            }
        }
        return validLength;
    }

    private List<Spanned> getTagSpans() {
        Editable editable = getEditableText();
        if (editable == null) {
            return new ArrayList<>();
        }
        SpannableString[] spanned = getEditableText().getSpans(0, editable.length(), SpannableString.class);
        // Fixed-size list over a freshly returned array, so spans added or removed later are not
        // reflected in it.
        return Arrays.asList(spanned);
    }

    /**
     * 判断tag span是否已经插入过，根据提供的名字
     *
     * @param name tag名字
     * @return boolean true-已经插入
     */
    public final boolean hasTagSpan(String name) {
        List<Spanned> spanList = getTagSpans();
        for (Spanned span : spanList) {
            // Matches on the span text minus its final colon, the same way removeTag does.
            if (span != null && !span.toString().isEmpty() && TextUtils.equals(name, span.toString().substring(0, span.toString().length() - 1))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取当前插入焦点前面小于等于插入焦点且离插入焦点最近的tag span
     *
     * @return tag span
     */
    public final Spanned getTagSpanBeforeSelection() {
        Spanned tagSpan = null;
        int insertIndex = getSelectionEnd();
        Editable editable = getEditableText();
        int currentSpanEnd = -1;
        List<Spanned> spanList = getTagSpans();
        for (int index = 0; index < spanList.size(); index++) {
            Spanned span = spanList.get(index);
            int spanEnd = editable.getSpanEnd(span);
            // Keeps the tag whose end is largest without passing the caret. On equal ends the
            // first one found is kept. The result is null when no tag ends at or before the caret.
            if (spanEnd <= insertIndex && spanEnd > currentSpanEnd) {
                currentSpanEnd = spanEnd;
                tagSpan = span;
            }
        }
        return tagSpan;
    }

    /**
     * 根据提供的名字 创建新的Span
     *
     * @param name tag名字
     * @return Spanned 新的tag span
     */
    public final Spanned createTagSpan(String name) {
        SpannableString spannableString = new SpannableString(name);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.comment_edit_text_disabled)), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 判断是否拦截Key事件
     *
     * @param keyCode EditText键盘Code
     * @return true - 拦截当前事件
     */
    public final boolean shouldInterceptKey(int keyCode) {
        //当走到这个方法里，我们将找到当前的tag spans，然后找到和我们当前的光标所在位置满足条件的tag spans
        if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_COPY) {
            int selectionStart = getSelectionStart();
            int selectionEnd = getSelectionEnd();
            Editable editable = getEditableText();
            if (selectionStart == selectionEnd) {
                Spanned tagSpan = getTagSpanBeforeSelection();
                // With a bare caret, the key is swallowed only when the caret sits exactly at the
                // end of the nearest tag before it. A backspace there then deletes nothing, so it
                // cannot remove the colon.
                int end = editable.getSpanEnd(tagSpan);
                /**
                 * 当光标紧邻tag span的结尾位置，拦截此处的点击事件，截获退格键
                 */
                return end == selectionEnd;
            } else if (selectionStart > selectionEnd) {
                // A reversed selection always consumes the key.
                return true;
            } else {
                /**
                 * 选择了一段字符，包含一段完整的tag span，则拦截tag退格截取事件
                 */
                SpannableString[] tagSpans = editable.getSpans(selectionStart, selectionEnd, SpannableString.class);
                return tagSpans != null && tagSpans.length > 0;
            }
        }
        return false;
    }

    /**
     * 设置属性参数maxValidLength
     */
    public void setMaxValidLength(int maxValidLength) {
        this.maxValidLength = maxValidLength;
    }

    @Nullable
    @Override
    public InputConnection onCreateInputConnection(@NonNull EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_NULL;
        InputConnection baseConnection = super.onCreateInputConnection(outAttrs);
        outAttrs.imeOptions |= EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        // Wraps the base connection so that a one-character backward delete from the soft keyboard
        // arrives as DEL key events and passes through the key listener. It also raises a
        // composing region's start to at least the end of the tag before the caret, and its end to
        // at least the selection start.
        return new TagDeletingInputConnection(baseConnection, true, new TagDeletingInputConnection.SelectionAdjuster() {
            @Override
            public int adjustStart(int start) {
                Spanned currentTagSpan = getCurrentTagSpan(EvaluateEditText.this);
                int requestLength = getEditableText().getSpanEnd(currentTagSpan);
                return Math.max(requestLength, start);
            }

            @Override
            public int adjustEnd(int end) {
                int requestLength = getSelectionStart();
                return Math.max(requestLength, end);
            }
        });
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // adjustSelection can select from a tag's end back to a smaller end. Such a reversed range
        // collapses to a caret at its start.
        if (selStart > selEnd) {
            setSelection(selStart);
            return;
        }
        adjustSelectionForLineBreak(selStart, selEnd);
    }

    /**
     * 光标前一个字符是换行符时，按selEnd + 1调整选择区域
     *
     * @param selStart 起始点
     * @param selEnd   结束点
     */
    public final void adjustSelectionForLineBreak(int selStart, int selEnd) {
        if (selEnd == 0) {
            adjustSelection(selStart, selEnd);
            return;
        }
        // Comparing one character with System.lineSeparator() matches only a one-character
        // separator such as \n. A caret just after the break is then treated as reaching one place
        // further, into the tag that follows.
        char preChar = getEditableText().charAt(selEnd - 1);
        if (TextUtils.equals(String.valueOf(preChar), System.lineSeparator())) {
            adjustSelection(selStart, selEnd + 1);
        } else {
            adjustSelection(selStart, selEnd);
        }
    }

    /**
     * 调整插入光标和选择区域，使其对准tag span边界
     *
     * @param selStart 选择开始
     * @param selEnd   选择结束
     */
    public final void adjustSelection(int selStart, int selEnd) {
        Editable editable = getEditableText();

        // Skips ranges past the text, for example when the line-break shift pushed selEnd beyond
        // the end.
        if (selStart < 0 || selEnd > editable.length()) {
            return;
        }

        SpannableString[] tagSpans = getEditableText().getSpans(selStart, selEnd, SpannableString.class);
        if (tagSpans == null || tagSpans.length <= 0) {
            return;
        }
        // Example: in A：x, a break, then B：y, a caret at 4 becomes the range 4 to 5. This finds B
        // spanning 4 to 6 and selects 6 to 5, which onSelectionChanged collapses to 6. A caret at
        // 5, inside B, also ends at 6, so the caret does not rest inside a tag.
        int endInd = getEditableText().getSpanEnd(tagSpans[0]);
        if (tagSpans.length == 1) {
            setSelection(endInd, selEnd);
        } else {
            // With several tags in range, only a caret is placed, at the end of the first one
            // returned.
            setSelection(endInd);
        }
    }

    public static Spanned getCurrentTagSpan(EvaluateEditText editTextView) {
        return editTextView.getTagSpanBeforeSelection();
    }

    public interface TextCountListener {
        /**
         * 当输入框的输入改变时的回调
         *
         * @param textCount 输入框的有效字数，不包括tag
         */
        void onTextCountChanged(int textCount);
    }

    public void setOnTextCountChangeListener(TextCountListener listener) {
        this.textCountListener = listener;
    }

}
