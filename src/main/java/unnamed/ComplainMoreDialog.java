/*
 * Builds a two-option complaint dialog on top of BaseDialog2: initContentView inflates the layout,
 * binds the title and option text views, wires their clicks and sizes their text, then installs
 * the view as the dialog's content. The top option passes the click to the inherited
 * clickListener, if one is set, and then dismisses. The bottom option only dismisses. show()
 * returns the dialog itself so callers can keep configuring it.
 */
package unnamed;

import com.jallevio.client.framework.utils2.FontUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.BaseUtils;

public class ComplainMoreDialog extends BaseDialog2 {
    public TextView bottomOptionView;
    public TextView titleView;
    public TextView topOptionView;

    @Override // unnamed.BaseDialog2
    public void initContentView() {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.dialog_complain_more_opt, null);
        // bindViews is the only place the three view fields are filled, and the listener and
        // text-size steps it calls would dereference null fields if they ran first.
        bindViews(inflate);
        this.dialog.setContentView(inflate);
    }

    public final void bindViews(View view) {
        this.titleView = (TextView) view.findViewById(R.id.tv_opt_title);
        this.topOptionView = (TextView) view.findViewById(R.id.tv_top_opt);
        this.bottomOptionView = (TextView) view.findViewById(R.id.tv_bottom_opt);
        setClickListeners();
        applyTextSizes();
    }

    public final void applyTextSizes() {
        FontUtils.setTextSizeScaledWithMax(this.titleView, 20.0f, 2.0f);
        FontUtils.setTextSizeScaledWithMax(this.topOptionView, 16.0f, 2.0f);
        FontUtils.setTextSizeScaledWithMax(this.bottomOptionView, 16.0f, 2.0f);
    }

    public final void setClickListeners() {
        this.topOptionView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Clicks that BaseUtils reports as repeats are dropped, so a double tap cannot
                // call the listener twice or dismiss twice.
                if (BaseUtils.isRepeatClick(300L, 50)) {
                    return;
                }
                View.OnClickListener onClickListener = ComplainMoreDialog.this.clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                ComplainMoreDialog.this.dismiss();
            }
        });
        this.bottomOptionView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (BaseUtils.isRepeatClick(300L, 50)) {
                    return;
                }
                ComplainMoreDialog.this.dismiss();
            }
        });
    }

    public ComplainMoreDialog(Context context) {
        super(context);
    }

    public ComplainMoreDialog show() {
        super.showDialog();
        return this;
    }
}
