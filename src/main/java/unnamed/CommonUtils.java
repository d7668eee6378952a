package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.view.MaxHeightScrollView;
import com.jallevio.client.upgrade.entity.UpdateInfo;

/**
 * Text and dialog helpers of the pages.
 */
public final class CommonUtils {
    /**
     * Request code of the storage permission an update download asks for; the page starts the
     * download from its permission result.
     */
    public static final int UPDATE_PERMISSION_REQUEST = 3;

    private CommonUtils() {
    }

    /**
     * text followed by the drawable, drawn at the text's line height.
     */
    public static SpannableString getImageSpan(Context context, String text, int drawableRes) {
        SpannableString span = new SpannableString(text + " ");
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            int size = CommonUtils2.dpToPx(context, 12.0f);
            drawable.setBounds(0, 0, size, size);
            span.setSpan(new ImageSpan(drawable), text.length(), text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * Offers the update: "update" asks for the storage permission (request code 3), whose result
     * starts the download of updateInfo's package; "cancel" closes. The listener hears when the
     * dialog shows and when it closes.
     */
    public static Dialog showUpdateDialog(final Context context, UpdateInfo updateInfo,
        final IActivityDialogShowChangeListener listener) {
        Dialog dialog = JallevioDialogHelper.showUpdateDialog(context, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                if (context instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) context,
                        new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, UPDATE_PERMISSION_REQUEST);
                }
            }
        });
        if (dialog == null) {
            return null;
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.mActivityDialogOnDismissListener(false, dialogInterface);
                }
            }
        });
        dialog.show();
        if (listener != null) {
            listener.mActivityDialogOnDismissListener(true, dialog);
        }
        return dialog;
    }

    /**
     * The update dialog for a version that must be installed: the same offer, but back and taps
     * outside don't close it.
     */
    public static Dialog showForceUpdateDialog(Context context, UpdateInfo updateInfo,
        IActivityDialogShowChangeListener listener) {
        Dialog dialog = showUpdateDialog(context, updateInfo, listener);
        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        return dialog;
    }

    /**
     * A web page's title gets the app's name appended while the page shares the screen with
     * another app (multi-window), where nothing else tells whose page it is.
     */
    public static boolean shouldAppendTitle(Context context) {
        return context instanceof Activity && ((Activity) context).isInMultiWindowMode();
    }

    /**
     * The title followed by the app's name, e.g. "Spring sale - Shop".
     */
    public static String appendTitle(Context context, String title) {
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return title + " - " + appName;
    }

    /**
     * Shows a message's text in a view; a missing text shows as empty.
     */
    public static void setTextContent(Context context, TextView textView, String content) {
        if (textView != null) {
            textView.setText(content == null ? "" : content);
        }
    }

    /**
     * A dialog body for a long message: the text, at most maxWidth wide, scrolls once it is taller
     * than maxHeight, in a box defaultWidth wide.
     */
    public static LinearLayout buildMessageLayout(int maxWidth, int defaultWidth, int maxHeight, String message) {
        Context context = AppGlobals.getApplication();
        TextView text = new TextView(context);
        text.setMaxWidth(maxWidth);
        text.setText(message);
        MaxHeightScrollView scroll = new MaxHeightScrollView(context);
        scroll.maxContentHeight = maxHeight;
        scroll.addView(text);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        layout.addView(scroll, new LinearLayout.LayoutParams(defaultWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }
}
