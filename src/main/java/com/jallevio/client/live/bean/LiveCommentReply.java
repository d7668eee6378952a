/*
 * Holds one reply attached to a live comment. Gson fills these fields by their exact names, so the
 * capitalized names must match the JSON keys. LiveCommentMananger reads Public on the first reply
 * to decide visibility, and reads ID to spot a reply that was pushed again.
 */
package com.jallevio.client.live.bean;

public class LiveCommentReply
{

    private String   Avatar;

    /**
     * When true, other users may see the comment that carries this reply, if this is its first
     * reply.
     */
    private boolean  Public;

    private String   CreateAt;

    /**
     * Compared by filterCommentReply with the previous comment's first reply; an equal value marks
     * a repeated push.
     */
    private int      ID;

    private String   Message;

    private String   Name;

    private String   Title;

    public String getAvatar ()
    {
        return Avatar;
    }

    public void setAvatar (String avatar)
    {
        Avatar = avatar;
    }

    public boolean isPublic ()
    {
        return Public;
    }

    public void setPublic (boolean aPublic)
    {
        Public = aPublic;
    }

    public String getCreateAt ()
    {
        return CreateAt;
    }

    public void setCreateAt (String createAt)
    {
        CreateAt = createAt;
    }

    public int getId ()
    {
        return ID;
    }

    public void setId (int id)
    {
        ID = id;
    }

    public String getMessage ()
    {
        return Message;
    }

    public void setMessage (String message)
    {
        Message = message;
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
}
