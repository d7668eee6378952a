package com.jallevio.client.live.bean;

import java.util.List;

/**
 * One comment of a live room, as the comment list returns it (LiveCommentRes) or as the managers
 * build it from a pushed message. Gson maps fields by their exact names, like LiveCommentReply.
 */
public class LiveComment
{

    private int      ID;

    private String   UserId;

    private String   Name;

    private String   Title;

    private String   Message;

    private String   CreateAt;

    /**
     * "anonymous" hides the commenter's name in the list.
     */
    private String   Custom;

    private List<LiveCommentReply> CommentReplies;

    public int getId ()
    {
        return ID;
    }

    public String getUserId ()
    {
        return UserId;
    }

    public void setUserId (String userId)
    {
        UserId = userId;
    }

    public String getName ()
    {
        return Name;
    }

    public void setName (String name)
    {
        Name = name;
    }

    public String getTitle ()
    {
        return Title;
    }

    public void setTitle (String title)
    {
        Title = title;
    }

    public String getMessage ()
    {
        return Message;
    }

    public void setMessage (String message)
    {
        Message = message;
    }

    public String getCreateAt ()
    {
        return CreateAt;
    }

    public void setCreateAt (String createAt)
    {
        CreateAt = createAt;
    }

    public String getCustom ()
    {
        return Custom;
    }

    public List<LiveCommentReply> getCommentReplies ()
    {
        return CommentReplies;
    }
}
