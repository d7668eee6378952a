package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jallevio.client.messageCenter.view.ActivityMsgNewDataLayout;
import com.jallevio.client.messageCenter.view.MessageLayout;

import java.util.HashMap;
import java.util.List;

/**
 * Rows of the message list page. Activity messages (list type 1) show as a picture card
 * (ActivityMsgNewDataLayout); the other types as a collapsible text row (MessageLayout), whose
 * measured line count and expanded state are kept in the row's map so a recycled view restores them.
 * A long press on a row asks to delete it.
 */
public class MessageListAdapter extends BaseAdapter implements MessageLayout.EllipsizeCallback {
    private static final int TYPE_ACTIVITY = 1;

    private final Context context;

    private final List<HashMap<String, Object>> messages;

    private final int listType;

    private OnLongDeleteListener onLongDeleteListener;

    public MessageListAdapter(Context context, List<HashMap<String, Object>> messages, int listType) {
        this.context = context;
        this.messages = messages;
        this.listType = listType;
    }

    public void setOnLongDeleteListener(OnLongDeleteListener listener) {
        this.onLongDeleteListener = listener;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public HashMap<String, Object> getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HashMap<String, Object> message = messages.get(position);
        message.put("position", position);
        View row;
        if (listType == TYPE_ACTIVITY) {
            ActivityMsgNewDataLayout layout = convertView instanceof ActivityMsgNewDataLayout
                ? (ActivityMsgNewDataLayout) convertView : new ActivityMsgNewDataLayout(context);
            layout.bindData(message, null);
            row = layout;
        } else {
            MessageLayout layout = convertView instanceof MessageLayout
                ? (MessageLayout) convertView : new MessageLayout(context, null);
            layout.setEllipsizeCallback(this);
            layout.setText(message);
            row = layout;
        }
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onLongDeleteListener != null) {
                    onLongDeleteListener.onLongDelete(position);
                }
                return true;
            }
        });
        return row;
    }

    @Override
    public void onLinesChanged(int lines, int position) {
        if (position >= 0 && position < getCount()) {
            messages.get(position).put("lines", lines);
        }
    }

    @Override
    public int computeCollapsedLines(boolean isExpanded, int position) {
        if (position < 0 || position >= getCount()) {
            return 1;
        }
        HashMap<String, Object> message = messages.get(position);
        message.put("isexpanded", isExpanded);
        // Reading a row marks it read.
        message.put("isreaded", true);
        Object lines = message.get("lines");
        return lines instanceof Integer ? (Integer) lines : 1;
    }

    /**
     * Told the position of a row that was long-pressed.
     */
    public interface OnLongDeleteListener {
        void onLongDelete(int position);
    }
}
