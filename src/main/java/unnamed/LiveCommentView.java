/*
 * View contract for live comments: set the list, scroll to one, and show or hide one by position.
 */
package unnamed;

import com.jallevio.client.live.bean.LiveComment;

import java.util.List;

public interface LiveCommentView {
    void setDataSource(List<LiveComment> dataList);

    void scrollToComment(int position);

    void setCommentVisibility(int position,boolean isVisibility);
}
