// The discover / community part of the shop backend stand-in (see ShopBackend): a small seed of
// posts (articles, picture posts, videos) by two authors under one topic, and the notices, with
// likes, follows, comments, views, deletions and published posts kept in memory. Every answer is
// computed from the request, in the JSON shape of the app's discover beans.
package com.jallevio.backend;

import static com.jallevio.backend.ShopBackend.fail;
import static com.jallevio.backend.ShopBackend.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jallevio.backend.ShopBackend.Call;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class ShopDiscover {
    static final int LONG = 0;
    static final int SHORT = 1;
    static final int VIDEO = 2;

    /** Published and shown (status 4); a new post waits for review (status 2). */
    static final int PUBLISHED = 4;
    static final int IN_REVIEW = 2;

    static final class Author {
        final String uid;
        final String nickName;
        final String ipLocation;

        Author(String uid, String nickName, String ipLocation) {
            this.uid = uid;
            this.nickName = nickName;
            this.ipLocation = ipLocation;
        }
    }

    static final class Post {
        final String contentId;
        final int contentType;
        final String title;
        final String content;
        final Author author;
        final String topicId;
        final long createTime;
        int status = PUBLISHED;
        int likeCount;
        int viewCount;
        boolean liked;
        final List<JsonObject> comments = new ArrayList<>();

        Post(String contentId, int contentType, String title, String content, Author author, String topicId,
             long createTime, int likeCount) {
            this.contentId = contentId;
            this.contentType = contentType;
            this.title = title;
            this.content = content;
            this.author = author;
            this.topicId = topicId;
            this.createTime = createTime;
            this.likeCount = likeCount;
        }
    }

    static final class Notice {
        final String id;
        final String title;
        final String updateDate;
        final int hotFlag;
        final String content;

        Notice(String id, String title, String updateDate, int hotFlag, String content) {
            this.id = id;
            this.title = title;
            this.updateDate = updateDate;
            this.hotFlag = hotFlag;
            this.content = content;
        }
    }

    static final String TOPIC_ID = "T10";

    private final Map<String, Author> authors = new LinkedHashMap<>();

    private final Map<String, Post> posts = new LinkedHashMap<>();

    private final List<Notice> notices = new ArrayList<>();

    /** Accounts that the (single) user of this backend follows. */
    private final Set<String> followed = new HashSet<>();

    private long nextCommentId = 1;

    private int nextPostId = 2001;

    ShopDiscover() {
        Author lena = author("U100", "Lena", "Berlin");
        Author mika = author("U200", "Mika", "Lyon");
        post("C1001", LONG, "Shooting the city at night", "<p>Long exposures, a tripod and patience.</p>", lena, TOPIC_ID, 12);
        post("C1002", SHORT, "Morning light over the bay", "Three frames from today's walk.", mika, TOPIC_ID, 30);
        post("C1003", VIDEO, "A minute of rain", "Slow motion test of the new phone.", lena, TOPIC_ID, 8);
        post("C1004", SHORT, "Desk set-up", "Tablet, keyboard and a plant: 100% tidy.", mika, "", 5);
        post("C1005", LONG, "Which watch face do you use?", "<p>A short survey of the faces we like.</p>", mika, "", 2);
        post("C1006", VIDEO, "Unboxing the earbuds", "What is in the box.", lena, "", 17);
        notices.add(new Notice("N1", "Store opening hours during the holidays", "2024-12-20 09:00:00", 1,
            "<p>All stores close at 18:00 on 24 and 31 December.</p>"));
        notices.add(new Notice("N2", "New delivery partner", "2024-11-02 10:30:00", 0, "<p>Orders now ship with a new carrier.</p>"));
        notices.add(new Notice("N3", "Community rules updated", "2024-10-15 08:00:00", 0, "<p>Please read the updated rules.</p>"));
    }

    private Author author(String uid, String nickName, String ipLocation) {
        Author author = new Author(uid, nickName, ipLocation);
        authors.put(uid, author);
        return author;
    }

    private void post(String id, int type, String title, String content, Author author, String topicId, int likes) {
        posts.put(id, new Post(id, type, title, content, author, topicId, 1700000000000L + posts.size() * 3600000L, likes));
    }

    /** The endpoints, by path, for ShopBackend's table. */
    Map<String, ShopBackend.Endpoint> endpoints() {
        Map<String, ShopBackend.Endpoint> table = new LinkedHashMap<>();
        table.put("mcp/recommend/getRecommendContent", this::feed);
        table.put("mcp/recommend/getRecommend", this::recommendList);
        table.put("mcp/content/getContentDetail", this::contentDetail);
        table.put("mcp/content/view", this::view);
        table.put("mcp/content/like", call -> like(call, true));
        table.put("mcp/content/disLike", call -> like(call, false));
        table.put("mcp/content/follow", call -> follow(call, true));
        table.put("mcp/content/cancelFollow", call -> follow(call, false));
        table.put("mcp/content/queryFollowingList", this::followingList);
        table.put("mcp/content/queryComment", this::comments);
        table.put("mcp/content/comment", this::addComment);
        table.put("mcp/content/queryUserPublishContent", call -> userContent(call, true));
        table.put("mcp/content/queryUserLikeContent", call -> userContent(call, false));
        table.put("mcp/content/deleteContent", this::deleteContent);
        table.put("mcp/content/getTopicDetail", this::topicDetail);
        table.put("mcp/content/publishContent", this::publish);
        table.put("mcp/notice/queryNoticeList", this::noticeList);
        table.put("mcp/notice/queryNoticeDetail", this::noticeDetail);
        return table;
    }

    // ---- posts

    private synchronized JsonObject detail(Call call, Post post) {
        JsonArray pictures = new JsonArray();
        for (int i = 1; i <= (post.contentType == SHORT ? 3 : 1); i++) {
            pictures.add(obj("pictureUrl", call.url("pimages/discover/" + post.contentId + "_" + i + ".png"),
                "pictureSize", "1:1"));
        }
        JsonObject detail = obj("contentId", post.contentId, "id", post.contentId, "contentType", post.contentType,
            "title", post.title, "summary", post.contentType == LONG ? post.title : post.content, "content", post.content, "createTime", post.createTime,
            "coverUri", call.url("pimages/discover/" + post.contentId + "_cover.png"), "coverSize", "4:3",
            "status", post.status, "likeCount", String.valueOf(post.likeCount), "isLike", post.liked,
            "viewCount", String.valueOf(post.viewCount), "commentCount", String.valueOf(post.comments.size()),
            "commentEnabled", true, "accountCode", post.author.uid, "ipLocation", post.author.ipLocation,
            "followStatus", followed.contains(post.author.uid) ? 1 : 0,
            "user", obj("uid", post.author.uid, "nickName", post.author.nickName,
                "portraitUri", call.url("pimages/discover/" + post.author.uid + ".png")),
            "pictures", pictures);
        if (post.contentType == VIDEO) {
            detail.addProperty("videoUri", call.url("pimages/discover/" + post.contentId + ".mp4"));
            detail.addProperty("videoName", post.title);
        }
        if (!post.topicId.isEmpty()) {
            detail.add("topicDetail", obj("topicId", TOPIC_ID, "title", "Night photography"));
        }
        return detail;
    }

    private synchronized List<Post> shown(String topicId, int contentType) {
        List<Post> list = new ArrayList<>();
        for (Post post : posts.values()) {
            if (post.status == PUBLISHED && (topicId.isEmpty() || topicId.equals(post.topicId))
                && (contentType < 0 || post.contentType == contentType)) {
                list.add(post);
            }
        }
        return list;
    }

    private JsonArray details(Call call, List<Post> list) {
        JsonArray array = new JsonArray();
        for (Post post : list) {
            array.add(detail(call, post));
        }
        return array;
    }

    private static <T> List<T> page(List<T> list, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + pageSize));
    }

    private static int contentTypeOf(Call call) {
        switch (call.param("contentType").toLowerCase(Locale.ROOT)) {
            case "0":
            case "long":
                return LONG;
            case "1":
            case "short":
                return SHORT;
            case "2":
            case "video":
                return VIDEO;
            default:
                return -1;
        }
    }

    /** The recommended feed: the shown posts (of a topic, of a type), paged; page 1 hands out a new sid. */
    JsonElement feed(Call call) {
        int pageNum = call.intParam(1, "pageNum");
        List<Post> list = page(shown(call.param("topicId"), contentTypeOf(call)), pageNum, call.intParam(20, "pageSize"));
        JsonObject answer = obj("success", true, "code", "0", "positionType", call.intParam(0, "positionType"),
            "sid", pageNum == 1 ? "sid-" + System.nanoTime() : call.param("sid"));
        answer.add("contentDetailList", details(call, list));
        return answer;
    }

    /** Recommended videos after the one shown: the other shown videos, paged. */
    JsonElement recommendList(Call call) {
        List<Post> videos = new ArrayList<>();
        for (Post post : shown("", VIDEO)) {
            if (!post.contentId.equals(call.param("contentDetailId"))) {
                videos.add(post);
            }
        }
        JsonArray list = details(call, page(videos, call.intParam(1, "pageNum"), call.intParam(20, "pageSize")));
        return obj("result", list, "contentDetail", list, "pageCount", (videos.size() + 19) / 20);
    }

    JsonElement contentDetail(Call call) {
        Post post = posts.get(call.param("contentId", "id"));
        if (post == null || post.status != PUBLISHED) {
            return obj("code", 50001);
        }
        return obj("code", 0, "contentDetail", detail(call, post),
            "followStatus", followed.contains(post.author.uid) ? 1 : 0);
    }

    synchronized JsonElement view(Call call) {
        Post post = posts.get(call.param("contentId", "itemID"));
        if (post == null) {
            return fail("50001", "No such content");
        }
        post.viewCount++;
        return obj("success", true, "code", "0", "viewCount", post.viewCount);
    }

    /** A like counts once: liking a liked post (or taking back a like not given) changes nothing. */
    synchronized JsonElement like(Call call, boolean like) {
        Post post = posts.get(call.param("itemID", "itemId", "contentId"));
        if (post == null) {
            return fail("50001", "No such content");
        }
        if (post.liked != like) {
            post.liked = like;
            post.likeCount += like ? 1 : -1;
        }
        return obj("success", true, "code", "0", "resultCode", "0", "info", "", "count", post.likeCount);
    }

    synchronized JsonElement follow(Call call, boolean follow) {
        String accountId = call.param("accountId");
        if (!authors.containsKey(accountId)) {
            return obj("success", false, "resultCode", "50002", "accountId", accountId, "msg", "No such account");
        }
        if (follow) {
            followed.add(accountId);
        } else {
            followed.remove(accountId);
        }
        return obj("success", true, "resultCode", "0", "accountId", accountId);
    }

    synchronized JsonElement followingList(Call call) {
        JsonArray list = new JsonArray();
        for (String uid : followed) {
            Author author = authors.get(uid);
            int postNum = 0;
            for (Post post : posts.values()) {
                postNum += post.author == author && post.status == PUBLISHED ? 1 : 0;
            }
            list.add(obj("userId", uid, "userName", author.nickName, "userType", 1, "postNum", postNum,
                "followerNum", 1, "portraitUri", call.url("pimages/discover/" + uid + ".png")));
        }
        JsonArray paged = new JsonArray();
        for (JsonElement item : page(toList(list), call.intParam(1, "pageNum"), call.intParam(20, "pageSize"))) {
            paged.add(item);
        }
        return obj("userFollowVoList", paged);
    }

    private static List<JsonElement> toList(JsonArray array) {
        List<JsonElement> list = new ArrayList<>();
        array.forEach(list::add);
        return list;
    }

    /** Comments of a post, newest first, after the comment fromID (the last one the app has). */
    synchronized JsonElement comments(Call call) {
        Post post = posts.get(call.param("itemID", "contentId"));
        if (post == null) {
            return obj("success", false, "allCommentCount", 0, "commentList", new JsonArray());
        }
        List<JsonObject> list = new ArrayList<>(post.comments);
        java.util.Collections.reverse(list);
        int from = 0;
        String fromId = call.param("fromID");
        for (int i = 0; i < list.size(); i++) {
            if (fromId.equals(list.get(i).get("id").getAsString())) {
                from = i + 1;
            }
        }
        int count = call.intParam(20, "count");
        JsonArray page = new JsonArray();
        for (int i = from; i < list.size() && page.size() < count; i++) {
            page.add(list.get(i));
        }
        return obj("success", true, "allCommentCount", post.comments.size(), "commentList", page);
    }

    synchronized JsonElement addComment(Call call) {
        Post post = posts.get(call.param("itemID", "contentId"));
        String text = call.param("content");
        if (post == null || text.isEmpty()) {
            return obj("success", false, "resultCode", "50003", "info", "Nothing to comment on");
        }
        // anonymous 0 hides the author (as a content's anonymous flag does), 1 shows the name
        String name = "0".equals(call.param("anonymous")) || call.param("userName").isEmpty() ? "Anonymous"
            : call.param("userName");
        post.comments.add(obj("id", nextCommentId++, "nickName", name, "userIcon", call.param("userIcon"),
            "content", text, "likeCount", 0, "liked", false, "createTime", (int) (System.currentTimeMillis() / 1000)));
        return obj("success", true, "resultCode", "0", "info", "");
    }

    /** An author's published posts (as the author sees them, also those in review) or the liked ones. */
    synchronized JsonElement userContent(Call call, boolean published) {
        String uid = call.param("accountCode", "userId");
        Author author = authors.get(uid);
        List<Post> list = new ArrayList<>();
        for (Post post : posts.values()) {
            if (published ? post.author == author && post.status != 0 : post.liked && post.status == PUBLISHED) {
                list.add(post);
            }
        }
        JsonObject answer = obj("success", true, "resultCode", 0, "code", 0,
            "user_related_type", published ? 1 : 2,
            "followStatus", author != null && followed.contains(uid) ? 1 : 0,
            "followerNum", author != null && followed.contains(uid) ? 1 : 0,
            "ipLocation", author == null ? "" : author.ipLocation);
        answer.add("contentDetailList", details(call, page(list, call.intParam(1, "pageNum"), call.intParam(20, "pageSize"))));
        return answer;
    }

    /** Deleting marks the post removed (status 0): it leaves the feed and the author's page. */
    synchronized JsonElement deleteContent(Call call) {
        Post post = posts.get(call.param("contentId"));
        if (post == null) {
            return fail("50001", "No such content");
        }
        post.status = 0;
        return obj("success", true, "code", "0");
    }

    JsonElement topicDetail(Call call) {
        if (!TOPIC_ID.equals(call.param("topicId"))) {
            return obj("code", 50004);
        }
        JsonArray tags = new JsonArray();
        tags.add(obj("tagId", "G1", "tagName", "Long exposure"));
        tags.add(obj("tagId", "G2", "tagName", "Street"));
        return obj("code", 0, "topicDetail", obj("topicId", TOPIC_ID, "title", "Night photography",
            "rawTitle", "Night photography", "description", "Share your best shots after dark.",
            "rules", "Post your own photos only.", "thumbnailUri", call.url("pimages/discover/" + TOPIC_ID + ".png"),
            "contentCount", String.valueOf(shown(TOPIC_ID, -1).size()), "viewCount", "0", "tags", tags));
    }

    /** A published post waits for review; its author is the one named in the request, else a new one. */
    synchronized JsonElement publish(Call call) {
        String title = call.param("title");
        String text = call.param("content", "contentText");
        if (title.isEmpty() && text.isEmpty()) {
            return obj("success", false, "code", "50005", "msg", "A post needs a title or text");
        }
        String uid = call.param("uid", "userId");
        Author author = authors.containsKey(uid) ? authors.get(uid) : author(uid.isEmpty() ? "U" + nextPostId : uid, "Me", "");
        int type = contentTypeOf(call) < 0 ? SHORT : contentTypeOf(call);
        Post post = new Post("C" + nextPostId++, type, title, text, author, call.param("topicId"),
            System.currentTimeMillis(), 0);
        post.status = IN_REVIEW;
        posts.put(post.contentId, post);
        return obj("success", true, "code", "0", "contentId", post.contentId);
    }

    // ---- notices

    private JsonObject notice(Notice notice) {
        return obj("id", notice.id, "title", notice.title, "updateDate", notice.updateDate,
            "hotFlag", notice.hotFlag, "content", notice.content);
    }

    /** Notices whose title holds the searched words (any case), paged. */
    JsonElement noticeList(Call call) {
        String title = call.param("title").toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (Notice notice : notices) {
            if (notice.title.toLowerCase(Locale.ROOT).contains(title)) {
                list.add(notice(notice));
            }
        }
        int pageNum = call.intParam(1, "pageNum");
        JsonArray paged = new JsonArray();
        for (JsonElement item : page(toList(list), pageNum, call.intParam(20, "pageSize"))) {
            paged.add(item);
        }
        return obj("success", true, "requestPage", pageNum, "totalRow", list.size(), "noticeInfos", paged);
    }

    JsonElement noticeDetail(Call call) {
        for (Notice notice : notices) {
            if (notice.id.equals(call.param("id"))) {
                return obj("success", true, "noticeInfo", notice(notice));
            }
        }
        return fail("50006", "No such notice");
    }
}
