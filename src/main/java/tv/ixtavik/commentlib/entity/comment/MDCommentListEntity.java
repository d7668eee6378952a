/*
 * Parses one page of comments from JSON: the page size, total count, page index and the items
 * under "data". Each item is built by MDCommentEntity.jsonToEntity. function gives a short debug
 * string of the counts, and toString also prints the comments.
 */
package tv.ixtavik.commentlib.entity.comment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.ixtavik.commentlib.entity.MDEntity;

public class MDCommentListEntity extends MDEntity {
    /**
     * size : 10
     * total : 1397
     * page_index : 2
     * data : 评论列表
     */

    private int size;
    private int totalSize;
    private int pageIndex;
    private List<MDCommentEntity> mComments;

    /**
     * A null obj gives an entity with all counts 0 and comments null.
     */
    public static MDCommentListEntity jsonToEntity(JSONObject obj) {
        MDCommentListEntity listEntity = new MDCommentListEntity();

        if (null == obj) {
            return listEntity;
        }

        listEntity.setSize(obj.optInt("size"));
        // The JSON key "total" feeds totalSize; each missing count key becomes 0.
        listEntity.setTotalSize(obj.optInt("total"));
        listEntity.setPageIndex(obj.optInt("page_index"));
        JSONArray comments = obj.optJSONArray("data");
        // A missing or empty "data" array returns before any list is created, so comments stay
        // null rather than becoming an empty list.
        if (null == comments || comments.length() == 0) {
            return listEntity;
        }
        List<MDCommentEntity> entities = new ArrayList<>();
        int length = comments.length();
        for (int i = 0; i < length; i++) {
            // A non-object item gives null from optJSONObject, which MDCommentEntity.jsonToEntity
            // turns into an all-default comment. The list length therefore always equals the array
            // length.
            MDCommentEntity commentEntity = MDCommentEntity.jsonToEntity(comments.optJSONObject(i));
            entities.add(commentEntity);
        }
        listEntity.setComments(entities);
        return listEntity;
    }

    /**
     * Prints only the three counts with Chinese labels; unlike toString it leaves out the
     * comments.
     */
    public String function() {
        return "CommentListEntity{" +
                "size(每条页数)=" + size +
                ", totalSize(总数)=" + totalSize +
                ", pageIndex(页码)=" + pageIndex +
                '}';
    }

    /**
     * Null when the page had no data; otherwise the list built in jsonToEntity.
     */
    public List<MDCommentEntity> getComments() {
        return mComments;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getSize() {
        return size;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setComments(List<MDCommentEntity> comments) {
        this.mComments = comments;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public String toString() {
        return "CommentListEntity{" +
                "size=" + size +
                ", totalSize=" + totalSize +
                ", pageIndex=" + pageIndex +
                ", mComments=" + mComments +
                '}';
    }
}
