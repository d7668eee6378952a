/*
 * Immutable description of a dialog, built through its nested Builder: a title resource id,
 * arbitrary content, texts and styles for the two buttons, and a red-confirm flag. Callers set the
 * values they need on Builder and call build, which copies the builder's current values into a new
 * entity that has only getters.
 */
package com.jallevio.client.framework.bean;

/**
 * DialogEntity
 *
 */
public class DialogEntity {

    // 标题Id
    private int titleID;
    // 内容
    private Object content;
    // 确认按钮文字Id
    private int positiveButtonTextID;
    // 取消按钮文字Id
    private int negativeButtonTextID;
    // 确认按钮样式
    private int positiveButtonStyle;
    // 取消按钮样式
    private int negativeButtonStyle;
    // 确认按钮是否是红色字体
    private boolean isRedConfirm;

    /**
     * Private, so Builder.build is the only way to create an instance. Any id or style left unset
     * on the builder reads 0 and content reads null.
     */
    private DialogEntity(Builder builder) {
        content = builder.content;
        titleID = builder.titleID;
        positiveButtonTextID = builder.positiveButtonTextID;
        negativeButtonTextID = builder.negativeButtonTextID;
        positiveButtonStyle = builder.positiveButtonStyle;
        negativeButtonStyle = builder.negativeButtonStyle;
        isRedConfirm = builder.isRedConfirm;
    }

    public Object getContent() {
        return content;
    }

    public int getNegativeButtonStyle() {
        return negativeButtonStyle;
    }

    public int getNegativeButtonTextID() {
        return negativeButtonTextID;
    }

    public int getPositiveButtonStyle() {
        return positiveButtonStyle;
    }

    public int getPositiveButtonTextID() {
        return positiveButtonTextID;
    }

    public int getTitleID() {
        return titleID;
    }

    public boolean isRedConfirm() {
        return isRedConfirm;
    }

    /**
     * Each setter returns the same builder so calls can be chained. Calling build twice gives two
     * separate entities, and later builder changes do not reach entities already built, although
     * content is shared by reference.
     */
    public static class Builder {

        private int titleID;
        private int positiveButtonTextID;
        private int negativeButtonTextID;
        private Object content;
        private int positiveButtonStyle;
        private int negativeButtonStyle;
        private boolean isRedConfirm;


        public DialogEntity build() {
            return new DialogEntity(this);
        }

        public Builder setContent(Object content) {
            this.content = content;
            return this;
        }

        public Builder setNegativeButtonStyle(int negativeButtonStyle) {
            this.negativeButtonStyle = negativeButtonStyle;
            return this;
        }

        public Builder setNegativeButtonTextID(int negativeButtonTextID) {
            this.negativeButtonTextID = negativeButtonTextID;
            return this;
        }

        public Builder setPositiveButtonStyle(int positiveButtonStyle) {
            this.positiveButtonStyle = positiveButtonStyle;
            return this;
        }

        public Builder setPositiveButtonTextID(int positiveButtonTextID) {
            this.positiveButtonTextID = positiveButtonTextID;
            return this;
        }

        public Builder setRedConfirm(boolean redConfirm) {
            isRedConfirm = redConfirm;
            return this;
        }

        public Builder setTitleID(int titleID) {
            this.titleID = titleID;
            return this;
        }
    }
}
