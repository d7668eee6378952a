package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.client.comment.R;
import com.jallevio.client.framework.adapter.AdapterPadDialog;

/**
 * The one dialog that tells the result of a submitted review (e.g. of its prize draw): the
 * message and a button that closes it and runs the caller's action.
 */
public class CommentTipDialogManager extends AdapterPadDialog {
    private static final CommentTipDialogManager INSTANCE = new CommentTipDialogManager();

    public LinearLayout container;

    public TextView messageView;

    public TextView confirmView;

    private View.OnClickListener confirmListener;

    private CommentTipDialogManager() {
    }

    public static CommentTipDialogManager getInstance() {
        return INSTANCE;
    }

    /**
     * Closes a dialog still showing, then shows the message; the button dismisses and runs listener.
     */
    public void showMessage(Context context, String message, View.OnClickListener listener) {
        dismiss();
        confirmListener = listener;
        initConfigure(context, R.style.AgreementDialog, -1);
        messageView.setText(message);
        disAbleBackKey();
        showDialog();
    }

    @Override
    public void createView(Context context) {
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_draw_prize_result, null);
        container = content.findViewById(R.id.ll_dialog_container);
        messageView = content.findViewById(R.id.dialog_msg_tips);
        confirmView = content.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View.OnClickListener listener = confirmListener;
                dismiss();
                confirmListener = null;
                container = null;
                messageView = null;
                confirmView = null;
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
        mDialog.setContentView(content);
    }

    @Override
    public ViewGroup getContainerView() {
        return container;
    }
}
