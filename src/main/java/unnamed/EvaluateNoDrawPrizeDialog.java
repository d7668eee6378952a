/*
 * A single shared dialog that asks whether to submit directly or keep evaluating, and reports the
 * choice as a Boolean through a stored callback. showWithCallback closes any open dialog, swaps in
 * the new callback, configures the dialog through the base class, sets the message and shows it.
 * The two buttons pass true or false to the callback and then dismiss.
 */
package unnamed;

import com.jallevio.client.framework.utils2.FontUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.client.comment.R;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.adapter.AdapterPadDialog;

public class EvaluateNoDrawPrizeDialog extends AdapterPadDialog {
    public LinearLayout containerLayout;//弹窗父级容器
    public TextView msgTips;//弹窗提示文案
    public TextView submitText;//直接提交
    public TextView goOnText;//继续评价

    public EvaluateNoDrawPrizeDialog(){}


    /**
     * Scales all three text views to 16; the fields are null until bindViews runs, so it is called
     * from there.
     */
    public final void applyTextSize(){
        FontUtils.setTextSizeScaled(msgTips,16.0F);
        FontUtils.setTextSizeScaled(submitText,16.0F);
        FontUtils.setTextSizeScaled(goOnText,16.0F);
    }

    @Override
    public void createView(Context context) {
        // Inflated with a null parent, so the root's own layout attributes are not applied from a
        // container.
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_evaluate_no_draw_prize, null);
        bindViews(content);
        mDialog.setContentView(content);
    }

    /**
     * 关联控件
     * @param view  父级view
     */
    public final void bindViews(View view){
        containerLayout = view.findViewById(R.id.ll_dialog_container);
        msgTips = view.findViewById(R.id.dialog_msg_tips);
        submitText = view.findViewById(R.id.tv_submit_directly);
        goOnText = view.findViewById(R.id.tv_evaluate_go_on);

        // Submit reports true and continue reports false; both buttons dismiss even when no
        // callback is set.
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.listener(true);
                }
                dismiss();
            }
        });
        goOnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.listener(false);
                }
                dismiss();
            }
        });
        //放大字体
        applyTextSize();
    }

    /**
     * Replaced on every show, so with the shared instance a second caller's show replaces the
     * first caller's callback.
     */
    public CallBackListener<Boolean> callback;

    public void showWithCallback(Context context, String title, CallBackListener<Boolean> cb){
        // Closes any visible dialog before the callback is swapped.
        dismiss();
        this.callback = cb;
        //初始化
        initConfigure(context, R.style.EvaluateBaseDialog, -1);
        //赋值
        msgTips.setText(title);
        //文案加粗显示
        TextSizeUtils.setBold(submitText);
        TextSizeUtils.setBold(goOnText);
        //显示
        showDialog();
    }

    //单例
    public static class InstanceHolder{
        /**
         * Created eagerly when the holder class loads, and returned to every caller.
         */
        public static EvaluateNoDrawPrizeDialog instance
                = new EvaluateNoDrawPrizeDialog();
        public static EvaluateNoDrawPrizeDialog getInstance(){
            return instance;
        }
    }
    public static EvaluateNoDrawPrizeDialog getInstance(){
        return EvaluateNoDrawPrizeDialog.InstanceHolder.getInstance();
    }

    @Override
    public void settingDialogScreeHeight(Context context) {
        manageWindowHeight(context);
    }

    @Override
    public void adjustPad(Context context) {
        manageWindowHeight(context);
    }

    @Override
    public ViewGroup getContainerView() {
        // Null until bindViews has run.
        return containerLayout;
    }



}
