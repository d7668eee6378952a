/*
 * A vertical LinearLayout that holds a post as a column of text boxes and image or video blocks,
 * and turns that column into EditData items or a single styled SpannableStringBuilder. Inserting
 * media or text splits the focused box at its cursor and adds the new children after it. Enter
 * splits a box the same way. Backspace at the start of a box merges it into the box above, or
 * hands the media block above to UgcImageAndVideoView for deletion. lastFocusEdit follows focus
 * and is the box that insertions and keyboard calls act on, while lastEdit tracks the most
 * recently created box for taps on empty space. Content changes are reported through
 * RichTextContextChangeListener, which must be registered before any edit.
 */
package com.jallevio.client.discovernew.view.ugc;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.client.discovernew.R;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.LogManager;
import com.jallevio.client.framework.utils2.FontUtils;

@SuppressLint({"NewApi", "InflateParams"})
public class RichTextEditor extends LinearLayout {
    
    // Only used as the two arguments formatted into the hint, VALUE_MIN first.
    private static final int VALUE_MAX = 2000;
    private static final int VALUE_MIN = 10;
    
    private static final String TAG = "RichTextEditor";
    
    private RichTextContextChangeListener mRichTextContextChangeListener;
    
    private final Context mcontext;
    
    private View.OnKeyListener keyListener;
    
    private EditText lastFocusEdit;
    
    private LayoutTransition mTransitioner; //只在图片View添加或remove时，触发transition动画
    
    // Each created EditText takes the current value as its tag and advances it, so text boxes are
    // tagged 1, 2, 3 and so on in creation order; media blocks are handed the current value
    // without advancing it.
    private int viewTagIndex = 1;
    
    // Replaced by a new helper for every inserted media block, so it holds the one made for the
    // latest block; Backspace deletion of any block goes through it, and it is null until the
    // first block is added.
    private UgcImageAndVideoView ugcImageAndVideoView;
    
    private View.OnFocusChangeListener focusListener;
    
    private LayoutInflater inflater;
    
    // Format string for the first box's hint; it stays empty unless the layout attribute sets it.
    private String rtTextInitHint = "";
    
    /**
     * 构造编辑器
     *
     * @param context
     */
    public RichTextEditor(Context context)
    {
        this(context, null);
    }
    
    /**
     * 构造编辑器
     *
     * @param context
     * @param attrs   属性
     */
    public RichTextEditor(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }
    
    /**
     * 构造编辑器
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.mcontext = context;
        setOrientation(LinearLayout.VERTICAL);  //设置orientation
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RichTextEditor);
        String initHint = typedArray.getString(R.styleable.RichTextEditor_rt_editor_text_init_hint);
        if (initHint != null) {
            rtTextInitHint = initHint;
        }
        typedArray.recycle();
        inflater = LayoutInflater.from(context);
        // The listeners must exist before createEditText runs, because it attaches keyListener and
        // focusListener to the new box; textChangedListener is already set by its field
        // initializer.
        setupLayoutTransitions();
        listener();
        EditText firstEditText = createEditText();
        // The hint is a format string filled with VALUE_MIN and VALUE_MAX; for example, a hint of
        // "%d to %d" shows "10 to 2000".
        firstEditText.setHint(String.format(Locale.ROOT, rtTextInitHint, VALUE_MIN, VALUE_MAX));
        addView(firstEditText);
        lastFocusEdit = firstEditText;
        //设置空点击事件，防止ScrollView中的唯一一个EditText无法获得焦点
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // lastEdit is the most recently created EditText, or the box it was merged into,
                // wherever it was inserted, not necessarily the bottom child.
                lastEdit.setFocusable(true);
                // setFocusable(true) comes first so that requestFocus can succeed even if the box
                // had been made non-focusable.
                lastEdit.requestFocus();
                lastFocusEdit = lastEdit;
                showKeyBoard(lastEdit);
            }
        });
    }
    
    private void setupLayoutTransitions()
    {
        mTransitioner = new LayoutTransition();
        setLayoutTransition(mTransitioner);
        // Applies to every add and remove while the transition is attached; the text-box paths
        // detach it around their own changes.
        mTransitioner.setDuration(300);
    }
    
    private void listener()
    {
        keyListener = new View.OnKeyListener() {
            //                删除键删除的监听
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event)
            {
                keyListener(view, event);
                // Returning false lets the EditText still handle the key itself, so Delete with
                // the cursor past position 0 removes a character as usual.
                return false;
            }
        };
        
        focusListener = new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus)
            {
                //当前获取焦点的view
                if (hasFocus && view instanceof EditText) {
                    // Insertions, Enter splits and hideKeyBoard all act on lastFocusEdit; losing
                    // focus leaves it unchanged, so it keeps pointing at the box that last gained
                    // focus.
                    lastFocusEdit = (EditText) view;
                }
            }
        };
    }
    
    /**
     * 处理软键盘backSpace回退事件
     *
     * @param editTxt 光标所在的文本输入框
     */
    private void onBackspacePress(EditText editTxt)
    {
        int startSelection = editTxt.getSelectionStart();
        // 只有在光标已经顶到文本输入框的最前方，在判定是否删除之前的图片，如果光标没有顶最前方，则不作任何操作
        if (startSelection == 0) {
            int editIndex = indexOfChild(editTxt);
            View preView = getChildAt(editIndex - 1); //如果editIndex-1<0,
            // 则返回的是null则不执行
            if (null != preView) {
                onBackClick(editTxt, preView);
            }
        }
    }
    
    /**
     * 处理软键盘backSpace回退事件
     *
     * @param editTxt
     * @param preView
     */
    private void onBackClick(EditText editTxt, View preView)
    {
        // Media blocks are the only LinearLayout children (EditText is not one), so this tells a
        // block above the cursor apart from a text box.
        if (preView instanceof LinearLayout) {
            if (ugcImageAndVideoView != null) {
                // When no media block has been inserted yet, the helper is null and the key does
                // nothing here.
                ugcImageAndVideoView.deletePicturesClick((LinearLayout) preView);
            }
        } else {
            removeEditorText(editTxt, preView);
        }
    }
    
    /**
     * 处理软键盘backSpace回退事件
     *
     * @param editText
     * @param preView
     */
    private void removeEditorText(EditText editText, View preView)
    {
        if (preView instanceof EditText) { //光标EditText与它上面的View合并
            String string = editText.getText().toString();
            EditText preEdit = (EditText) preView;
            String preEditStr = preEdit.getText().toString();
            // Detaching the transition makes the removal instant, so the merge does not animate.
            setLayoutTransition(null);
            removeView(editText);
            // Keeps lastEdit pointing at a box that is still in the layout, since the tap handler
            // focuses it.
            if (lastEdit == editText) {
                lastEdit = preEdit;
            }
            setLayoutTransition(mTransitioner); //保证每次都只有在添加一个view和删除一个View的时候transition的才会开启
            // Both texts go through toString, so their spans are dropped; for example, "abc" above
            // and "de" removed give "abcde" with the cursor at 3, where the removed text begins.
            preEdit.setText(preEditStr + string);
            preEdit.requestFocus();
            preEdit.setSelection(preEditStr.length(), preEditStr.length());
            lastFocusEdit = preEdit;
        }
    }
    
    /**
     * 处理 实时删除
     *
     * @param object
     * @param keyEvent
     */
    private void keyListener(View object, KeyEvent keyEvent)
    {
        if (object instanceof EditText) {
            EditText editText = (EditText) object;
            // Only the key-down of Delete acts, so one press merges once rather than again on
            // key-up.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                onBackspacePress(editText);
            }
        }
    }
    
    /**
     * 生成文本输入框
     */
    private EditText createEditText()
    {
        return createEditText(rtTextInitHint);
    }
    
    public EditText createEditText(String hint)
    {
        EditText editText = null;
        // Inflated without a parent; the caller decides where to add it.
        View view = inflater.inflate(R.layout.rich_edittext, null);
        if (view instanceof EditText) {
            editText = (EditText) view;
            editText.setOnKeyListener(keyListener);
            editText.setTag(viewTagIndex++);
            editText.setOnFocusChangeListener(focusListener);
            editText.addTextChangedListener(textChangedListener);
            setEditTextInputSpace(editText);
            // Every new box becomes lastEdit, wherever the caller later inserts it.
            lastEdit = editText;
        }
        FontUtils.setTextSizeScaled(editText, 14.0F);
        return editText;
    }
    
    private EditText lastEdit; //最后一个editText实例，为lastFocusEdit做准备
    
    /**
     * 在指定位置插入文本输入框
     *
     * @param index
     * @param editStr
     */
    private void addEditTextAtIndex(int index, CharSequence editStr)
    {
        mRichTextContextChangeListener.onRichTextContextChangeListener();
        EditText editText = createEditText();
        if (!TextUtils.isEmpty(editStr)) {
            editText.setText(editStr);
        }
        // Text boxes are added without animation; the transition is restored right after so that
        // media blocks still animate.
        setLayoutTransition(null);
        addView(editText, index);
        setLayoutTransition(mTransitioner);
        lastFocusEdit = editText;
        editText.requestFocus();
        try {
            // If the box ends up holding less text than editStr, setSelection throws; this is only
            // logged and the cursor is left as is.
            lastFocusEdit.setSelection(editStr.length(), editStr.length());
        } catch (IndexOutOfBoundsException e) {
            LogManager.getLogger().logError(TAG, "IndexOutOfBoundsException");
        }
    }
    
    /**
     * 在指定位置插入自定义属性的ImageView
     *
     * @param index
     * @param editData
     */
    private void addImageViewAtIndex(final int index, final EditData editData)
    {
        // Entries without a path add nothing and do not notify the listener.
        if (TextUtils.isEmpty(editData.getPath())) {
            return;
        }
        mRichTextContextChangeListener.onRichTextContextChangeListener();
        ugcImageAndVideoView = new UgcImageAndVideoView(mcontext, inflater, viewTagIndex);
        LinearLayout imageLayout = ugcImageAndVideoView.createImageLayout(editData);
        ugcImageAndVideoView.setOnImageCloseClick(new UgcImageAndVideoView.ImOnImageCloseClick() {
            @Override
            public void onImageCloseClickListener(LinearLayout imageLayout)
            {
                onImageCloseClick(imageLayout);
            }
        });
        // If the helper returns no layout, nothing is added, although the listener has already
        // been notified and the field already replaced.
        if (imageLayout != null) {
            addView(imageLayout, index);
        }
        ugcImageAndVideoView.setOnImagePlayClick(new UgcImageAndVideoView.ImOnImagePlayClick() {
            @Override
            public void onImagePlayClickListener(String playPath)
            {
                // Tapping play on a block opens the player page for that block's path.
                goPlayPage(playPath);
            }
        });
    }
    
    /**
     * 播放按钮的点击事件
     */
    private void goPlayPage(String playPath)
    {
        VMPostcard postcard = new VMPostcard("/discoverNew/ugcEditorPlay");
        postcard.enterAnim = R.anim.enter_show;
        postcard.exitAnim = R.anim.enter_dimiss;
        Bundle mArgs = new Bundle();
        // The path is passed to the routed page under the VIEW_URL_PATH key.
        mArgs.putString("VIEW_URL_PATH", playPath);
        postcard.mBundle = mArgs;
        VMRouter.navigation(mcontext, postcard);
    }
    
    /**
     * 图片关闭的点击事件
     */
    private void onImageCloseClick(View view)
    {
        // Close taps are ignored while an add or remove animation is running.
        if (!mTransitioner.isRunning()) {
            removeView(view);
            mRichTextContextChangeListener.onRichTextContextChangeListener();
        }
    }
    
    /**
     * 关闭软键盘
     */
    public void hideKeyBoard()
    {
        Object service = getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (service instanceof InputMethodManager) {
            InputMethodManager imm = (InputMethodManager) service;
            if (imm != null && lastFocusEdit != null) {
                imm.hideSoftInputFromWindow(lastFocusEdit.getWindowToken(), 0);
            }
        }
    }
    
    /**
     * 生成编辑数据
     *
     * @return
     */
    public List<EditData> buildEditData()
    {
        List<EditData> dataList = new ArrayList<>();
        int num = getChildCount();
        // One entry per child, in layout order; empty text boxes still yield an entry.
        for (int index = 0; index < num; index++) {
            View itemView = getChildAt(index);
            EditData itemData = new EditData();
            setItemData(itemView, itemData);
            dataList.add(itemData);
        }
        return dataList;
    }
    
    /**
     * 设置数据
     */
    private void setItemData(View itemView, EditData itemData)
    {
        if (itemView instanceof EditText) {   //          文本
            EditText item = (EditText) itemView;
            // Text is trimmed, so a box holding only spaces yields an empty inputStr.
            itemData.setInputStr(item.getText().toString().trim());
        } else if (itemView instanceof LinearLayout) {   //          图片
            // Media fields come from the DataImageView and the description TextView inside the
            // block, looked up by id.
            DataImageView imageView = itemView.findViewById(R.id.edit_imageView);
            TextView description = itemView.findViewById(R.id.tv_edit_description);
            itemData.setDescription(description.getText().toString().trim());
            itemData.setPath(imageView.getUrl());
            itemData.setFileSize(imageView.getFileSize());
            itemData.setPathType(imageView.getUrlType());
        }
    }
    
    /**
     * 从EditData中获取Spanned
     *
     * @return
     */
    public SpannableStringBuilder getSpannedFromEditData()
    {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        List<EditData> editList = buildEditData();
        for (EditData itemData : editList) {
            // Entries with text take this branch first, whatever their path type; entries with no
            // text and a path type other than 23 or 24 add nothing.
            if (!TextUtils.isEmpty(itemData.getInputStr())) {
                sb.append(itemData.getInputStr()).append('\n');
                //设置字体颜色
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLACK);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.87f);
                // Both spans cover the text plus its trailing newline; for "hi" appended to an
                // empty builder, the length is 3 and the range is 0 to 3.
                sb.setSpan(foregroundColorSpan,
                        sb.length() - itemData.getInputStr().length() - 1,
                        sb.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(sizeSpan,
                        sb.length() - itemData.getInputStr().length() - 1,
                        sb.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (itemData.getPathType() == 23) {
                imageSpan(sb, itemData);
                descriptionSpan(sb, itemData);
                sb.append('\n');
            } else if (itemData.getPathType() == 24) {
                videoSpan(sb, itemData);
                descriptionSpan(sb, itemData);
                sb.append('\n');
            }
        }
        return sb;
    }
    
    private void imageSpan(SpannableStringBuilder sb, EditData itemData)
    {
        // Each media block becomes a newline, then a zero-width space that carries the media span
        // and the centering, then the optional description and a closing newline; an image with
        // the description "cat" appends "\n", U+200B, "cat", "\n".
        sb.append('\n');
        // The zero-width space gives the spans a one-character range, from sb.length()-1 to
        // sb.length().
        sb.append("\u200B");
        sb.setSpan(new AreImageSpan(itemData.getPath(), itemData.getFileSize()),
                sb.length() - 1,
                sb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                sb.length() - 1,
                sb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    
    private void descriptionSpan(SpannableStringBuilder sb, EditData itemData)
    {
        // Skipped when empty, so a block without a description gets only the surrounding newlines.
        if (!TextUtils.isEmpty(itemData.getDescription())) {
            sb.append(itemData.getDescription());
            // All three spans cover only the description, from its first character to the end of
            // the builder.
            sb.setSpan(new BlockTitleSpan(),
                    sb.length() - itemData.getDescription().length(),
                    sb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置字体颜色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.75f);
            sb.setSpan(foregroundColorSpan,
                    sb.length() - itemData.getDescription().length(),
                    sb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(sizeSpan,
                    sb.length() - itemData.getDescription().length(),
                    sb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
    
    private void videoSpan(SpannableStringBuilder sb, EditData itemData)
    {
        // Same layout as imageSpan, with AreVideoSpan on the anchor character.
        sb.append('\n');
        sb.append("\u200B");
        sb.setSpan(new AreVideoSpan(itemData.getPath(), itemData.getFileSize()),
                sb.length() - 1,
                sb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                sb.length() - 1,
                sb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    
    public void insertEditData(EditData editData)
    {
        // Null is ignored; an entry without a path is treated as text and handled by insertText.
        if (editData == null) {
            return;
        }
        if (TextUtils.isEmpty(editData.getPath())) {
            insertText(editData);
            return;
        }
        String etStr = lastFocusEdit.getText().toString();
        int cursorIndex = lastFocusEdit.getSelectionStart();
        String firstStr = "";
        // The cursor splits the focused box and both halves are trimmed; "hello world" with the
        // cursor at 5 gives "hello" and "world".
        if (etStr.length() >= cursorIndex) {
            firstStr = etStr.substring(0, cursorIndex).trim();
        }
        String lastStr = "";
        if (etStr.length() > cursorIndex) {
            lastStr = etStr.substring(cursorIndex).trim();
        }
        int lastFocusEditIndex = indexOfChild(lastFocusEdit);
        // When the box is empty or only whitespace follows the cursor, the box is left unchanged.
        // An empty box is added after it, then the block is inserted at that same index, which
        // pushes the empty box down: with the focused box at 2, the empty box goes to 3, the block
        // takes 3, and the box moves to 4.
        if (etStr.length() == 0) {
            addEditTextAtIndex(++lastFocusEditIndex, "");
            addImageViewAtIndex(lastFocusEditIndex, editData);
        } else if (lastStr.length() == 0) {
            addEditTextAtIndex(++lastFocusEditIndex, "");
            addImageViewAtIndex(lastFocusEditIndex, editData);
        } else {
            // Otherwise the focused box keeps the text before the cursor, the rest goes into a new
            // box, and the block is inserted above that new box, between the two halves.
            lastFocusEdit.setText(firstStr);
            lastFocusEditIndex++;
            LogManager.getLogger().logInfo(TAG, "" + lastFocusEditIndex);
            addEditTextAtIndex(lastFocusEditIndex, lastStr);
            addImageViewAtIndex(lastFocusEditIndex, editData);
        }
    }
    
    private void insertText(EditData editData)
    {
        if (TextUtils.isEmpty(editData.getInputStr())) {
            return;
        }
        // If lastFocusEdit is no longer a child, indexOfChild gives -1 and addView appends the new
        // box at the end.
        int index = indexOfChild(lastFocusEdit);
        if (index < 0) {
            addEditTextAtIndex(index, editData.getInputStr());
        } else {
            String etStr = lastFocusEdit.getText().toString();
            int cursorIndex = lastFocusEdit.getSelectionStart();
            // Unlike insertEditData, the two parts are not trimmed.
            CharSequence firstStr = (lastFocusEdit.getText()).subSequence(0, cursorIndex);
            CharSequence thirdStr = (lastFocusEdit.getText()).subSequence(cursorIndex, lastFocusEdit.length());
            // An empty box simply takes the text. With the cursor at the start, the box takes the
            // text and its old content moves to a new box below. With the cursor at the end, the
            // text goes into a new box below.
            if (etStr.length() == 0) {
                lastFocusEdit.setText(editData.getInputStr());
            } else if (firstStr.length() == 0) {
                lastFocusEdit.setText(editData.getInputStr());
                index++;
                addEditTextAtIndex(index, thirdStr);
            } else if (thirdStr.length() == 0) {
                index = index + 1;
                addEditTextAtIndex(index, editData.getInputStr());
            } else {
                lastFocusEdit.setText(firstStr);
                index = index + 1;
                addEditTextAtIndex(index, thirdStr);
                // Both boxes go to index+1 and the later one pushes the first down, so the order
                // is first part, inserted text, rest; "abcd" with the cursor at 2 and "X" gives
                // "ab", "X", "cd", with focus on "X".
                addEditTextAtIndex(index, editData.getInputStr());
            }
        }
        try {
            // lastFocusEdit is now the box that was last added or filled, and its cursor moves to
            // the end; a failure is only logged.
            lastFocusEdit.setSelection(lastFocusEdit.length());
        } catch (IndexOutOfBoundsException e) {
            LogManager.getLogger().logError(TAG, "insertText IndexOutOfBoundsException");
        }
    }
    
    /**
     * 输入回车时在光标处拆分出新的文本输入框
     *
     * @param editText
     */
    private void setEditTextInputSpace(final EditText editText)
    {
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
            {
                // Only input that is exactly one newline, as from the Enter key, splits the box;
                // pasted text that has newlines among other characters is kept as is.
                if (source.toString().contentEquals("\n")) //这里是判断你的键盘点击类型
                {
                    addEditTextAtIndex();
                    // Returning an empty string drops the newline itself; returning null accepts
                    // the input unchanged.
                    return "";
                    
                } else {
                    return null; // 不做处理
                }
                
            }
        };
        // setFilters replaces any filters the box already had.
        editText.setFilters(new InputFilter[]{inputFilter});
    }
    
    /**
     * 输入框实时监听，任一输入框有内容则清空首个输入框的hint，否则设置为初始hint值
     */
    private void firstEditorSetHintStr()
    {
        // The first child shows the hint only while every text box is empty: a box with text
        // clears it and stops the loop, and each empty box visited sets it again. Nothing happens
        // when the first child is not a text box.
        View childOne = getChildAt(0);
        for (int childIndex = 0; childIndex < getChildCount(); childIndex++) {
            View child = getChildAt(childIndex);
            if (child instanceof EditText && childOne instanceof EditText) {
                EditText textOne = (EditText) child;
                EditText textTwo = (EditText) childOne;
                if (textOne.getText().toString().length() > 0) {
                    textTwo.setHint("");
                    return;
                }
                textTwo.setHint(String.format(Locale.ROOT, rtTextInitHint, VALUE_MIN, VALUE_MAX));
            }
        }
    }
    
    // Initialised as a field, so it already exists when the constructor creates the first box; one
    // instance is shared by all boxes.
    private TextWatcher textChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }
        
        @Override
        public void afterTextChanged(Editable s)
        {
            // Runs on each text change in any box, including the setText calls made by the split
            // and merge code.
            mRichTextContextChangeListener.onRichTextContextChangeListener();
            firstEditorSetHintStr();
        }
    };
    
    /**
     * 获取焦点显示软键盘
     *
     * @param editText
     */
    private void showKeyBoard(EditText editText)
    {
        Context context = getContext();
        Object service = context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (service instanceof InputMethodManager) {
            InputMethodManager imm = (InputMethodManager) service;
            if (imm != null && editText != null) {
                imm.showSoftInput(editText, 0);
            }
        }
    }
    
    // Splits lastFocusEdit at the cursor: the text before stays, and the text after moves to a new
    // box right below, which takes focus; "helloworld" with the cursor at 5 leaves "hello" and
    // adds "world". The Enter filter calls this.
    public void addEditTextAtIndex()
    {
        int index = indexOfChild(lastFocusEdit);
        String etStr = lastFocusEdit.getText().toString();
        if (etStr.length() >= lastFocusEdit.getSelectionStart()) {
            String textBefore = etStr.substring(0, lastFocusEdit.getSelectionStart());
            String textAfter = etStr.substring(lastFocusEdit.getSelectionStart());
            lastFocusEdit.setText(textBefore);
            addEditTextAtIndex(index + 1, textAfter);
            // lastFocusEdit is already the new box, set by the insert.
            showKeyBoard(lastFocusEdit);
        }
    }
    
    public interface RichTextContextChangeListener {
        void onRichTextContextChangeListener();
    }
    
    public void setOnRichTextContextChangeListener(RichTextContextChangeListener richTextContextChangeListener)
    {
        this.mRichTextContextChangeListener = richTextContextChangeListener;
    }
}
