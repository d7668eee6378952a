/*
 * Android InputFilter that limits an edit field to 150 characters and to the characters accepted
 * by a fixed regular expression, rejecting the whole insertion otherwise.
 */
package com.jallevio.client.discover.view;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

import unnamed.Logger2;

public class InputFilterEditText implements InputFilter {
    private Pattern pattern;
    private String matchStr;
    private int MAX_SIZE;

    public InputFilterEditText() {
        Logger2.INSTANCE.info("InputFilterEditText", "InputFilterEditText");
        // The pattern ends in "+" and is applied with matches(), so it accepts only when every
        // inserted character fits the class and at least one character is present.
        this.matchStr = "[A-Za-z0-9。.？?!！，,、；;:：“”‘’'\"()（）{}｛｝【】[]—\\[\\]]-•．＿《》〈〉<>_*×□/▲●～~…→@#￥%&=\\s\\n一-龥]+";
        this.pattern = Pattern.compile(this.matchStr);
        this.MAX_SIZE = 150;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Logger2.INSTANCE.log(new Boolean(true), "InputFilterEditText", new StringBuffer().append("filter").append("[").append(source).append("]").append("[").append(start).append("]").append("[").append(end).append("]").append("[").append(dest).append("]").append("[").append(dstart).append("]").append("[").append(dend).append("]").toString());
        // Rejects the insertion once the resulting length exceeds 150, e.g. 140 plus 12 gives
        // 152 and is dropped.
        if (dest.length() - (dend - dstart) + (end - start) > this.MAX_SIZE) {
            return "";
        }
        // An empty source, as in a deletion, fails the "+" and falls to the final return;
        // returning "" there still leaves the deleted span empty, so deletions go through. A
        // pasted string with one disallowed character is rejected in full.
        if (this.pattern.matcher(source).matches()) {
            return source;
        }
        return "";
    }
}
