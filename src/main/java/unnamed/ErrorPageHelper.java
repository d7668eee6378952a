package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

/**
 * The error page of a list or detail screen: inflated once from the screen's view stub, it takes
 * the screen's retry click, and is shown over the failed content or hidden again.
 */
public class ErrorPageHelper {
    private final View.OnClickListener retryListener;

    private View errorView;

    public ErrorPageHelper(View.OnClickListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * Inflates the stub the first time; later calls find the page it became under the root.
     */
    public void bindView(Context context, ViewGroup root, ViewStub stub) {
        if (errorView == null) {
            if (stub != null && stub.getParent() != null) {
                errorView = stub.inflate();
            } else if (stub != null && root != null && stub.getInflatedId() != View.NO_ID) {
                errorView = root.findViewById(stub.getInflatedId());
            }
            if (errorView != null) {
                errorView.setOnClickListener(retryListener);
            }
        }
    }

    public void show(Context context, ViewGroup root, ViewStub stub) {
        bindView(context, root, stub);
        show();
    }

    public void show() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the error page the theme's window background, so it covers the failed content in the
     * light and the dark theme alike.
     */
    public void applyTheme() {
        if (errorView == null) {
            return;
        }
        TypedArray attrs = errorView.getContext().obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
        try {
            errorView.setBackground(attrs.getDrawable(0));
        } finally {
            attrs.recycle();
        }
    }
}
