/*
 * Represents one comment or danmu message parsed from JSON, with sender details, priority, reply
 * data and message text that has been HTML-decoded. jsonToEntity fills each field through its
 * setter. equals and hashCode identify a comment by its numeric id, numeric user id and hashed
 * user id taken together. getAvatar adds an https scheme to avatar URLs that lack one, while
 * function and toString build debug strings.
 */
package tv.ixtavik.commentlib.entity.comment;

import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import tv.ixtavik.commentlib.entity.MDEntity;

/**
 * 评论 =>  "msg_type":10普通聊天， 20口令红包，30打赏记录
 * 弹幕 => "msg_type":10普通聊天，
 */
public class MDCommentEntity extends MDEntity {
    /**
     * msgType value for an ordinary chat message. No constants exist here for the other codes
     * listed in the class comment.
     */
    public static final int NORMAL_MESSAGE = 10;
    /**
     * is_admin : false				是否管理员发送
     * is_pushed : false			是否发送了弹幕
     * msg_type : 10				消息类型 10 普通聊天； 20 口令红包；30 打赏记录
     * priority : 10 				评论优先级 0不显示，10 普通  大于1000000000的时间戳 置顶
     * id : 301						消息id
     * user_id :					用户id
     * dateline : 1570446068   		评论时间
     * username : 网友					评论用户名
     * message : 声音场截图			评论内容
     * avatar : 					用户头像
     * title : 						用户头衔
     * replys : []					回复消息
     * reply_count : 0              回复消息数量
     */

    private boolean isAdmin;
	private boolean isPushed;
	private int msgType;			//区分普通消息
	private int priority;
	private int id;
	/**
	 * Filled from the string key "user_id", while userId comes from the separate integer key
	 * "userid".
	 */
	private String userHashId;		//hash的用户id
	private int userId;
	private String dateline;
	private String username;
	private String message;			//内容
	private String avatar;			//头像
	private String title;
	/**
	 * Although typed Object, it is always set from optString in jsonToEntity, so it holds text,
	 * not a parsed array.
	 */
	private Object replys;
	private int replyCount;			//回复数量
	private String outerId;			//第三方的id
	private String assignId;

	/**
	 * A null obj returns an entity with default fields: false flags, zero numbers and null
	 * strings, including avatar.
	 */
	public static MDCommentEntity jsonToEntity(JSONObject obj) {
		MDCommentEntity commentEntity = new MDCommentEntity();
		if (null == obj) {
			return commentEntity;
		}
		commentEntity.setIsAdmin(obj.optBoolean("is_admin"));

		commentEntity.setIsPushed(obj.optBoolean("is_pushed"));

		commentEntity.setMsgType(obj.optInt("msg_type"));

		commentEntity.setPriority(obj.optInt("priority"));

		commentEntity.setId(obj.optInt("id"));

		commentEntity.setUserHashId(obj.optString("user_id"));

		// Missing or non-numeric "userid" becomes 0, which then takes part in equals and hashCode.
		commentEntity.setUserId(obj.optInt("userid"));

		commentEntity.setDateline(obj.optString("dateline"));

		commentEntity.setUsername(obj.optString("username"));

		commentEntity.setAvatar(obj.optString("avatar"));

		commentEntity.setTitle(obj.optString("title"));

		// optString renders a JSON array as its text, so "replys": [] is stored as the string
		// "[]", and a missing key as "".
		commentEntity.setReplys(obj.optString("replys"));

		commentEntity.setReplyCount(obj.optInt("reply_count"));

		commentEntity.setOuterId(obj.optString("outer_id"));

		commentEntity.setAssignId(obj.optString("assing_id"));

		// optString never returns null here; a missing message is "".
		String message = obj.optString("message");

		// Newlines become <br> before Html.fromHtml, because HTML parsing would otherwise collapse
		// them into spaces. fromHtml also decodes entities and drops tags, so "a&amp;b\nc" becomes
		// "a&b" and "c" on separate lines.
		if (!TextUtils.isEmpty(message)) {
			message = message.replace("\n", "<br>");
		}
		// fromHtml also runs on an empty message and then gives "", so message is never null after
		// parsing.
		message = Html.fromHtml(message).toString();
		commentEntity.setMessage(message);

		return commentEntity;
	}


	/**
	 * Equality uses only id, userId and userHashId; message, priority and the other fields are
	 * ignored. TextUtils.equals counts two null hash ids as equal.
	 */
	@Override
	public boolean equals(@Nullable Object obj) {
		if (!(obj instanceof MDCommentEntity)) {
			return false;
		}
		MDCommentEntity commentEntity = (MDCommentEntity) obj;
		return (commentEntity.getId() == getId() &&
				commentEntity.getUserId() == getUserId() &&
				TextUtils.equals(commentEntity.getUserHashId(), getUserHashId()));
	}

	/**
	 * Debug string with Chinese descriptions beside each field name. Like toString, it leaves out
	 * userHashId, outerId and assignId.
	 */
	public String function() {
	    return ("CommentEntity{" +
                "isAdmin(是否管理员发送)=" + isAdmin +
                ", isPushed(是否发送了弹幕)=" + isPushed +
                ", msgType(消息类型 10 普通聊天； 20 口令红包；30 打赏记录)=" + msgType +
                ", priority(评论优先级 0不显示，10 普通  大于1000000000的时间戳 置顶)=" + priority +
                ", id(消息id)=" + id +
                ", userId(评论用户id)='" + userId + '\'' +
                ", dateline(评论时间)=" + dateline +
                ", username(评论用户名)='" + username + '\'' +
                ", message(评论内容)='" + message + '\'' +
                ", avatar(用户头像)='" + avatar + '\'' +
                ", title(用户头衔)='" + title + '\'' +
                ", replys(回复消息)=" + replys +
                ", replyCount(回复消息数量)=" + replyCount +
                '}');
    }

	//头像 没有绝对地址补一个https:
	public String getAvatar() {
		if (avatar.startsWith("//")) {
			return "https:" + avatar;
		}
    	return avatar;
	}


	public String getAssignId() {
		return assignId;
	}

	public String getDateline() {
		return dateline;
	}

	public int getId() {
		return id;
	}

	public String getMessage() {
		return message;
	}

	public int getMsgType() {
		return msgType;
	}

	public String getOuterId() {
		return outerId;
	}

	public int getPriority() {
		return priority;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public Object getReplys() {
		return replys;
	}

	public String getTitle() {
		return title;
	}

	//userHashId 作判重处理
	public String getUserHashId() {
		return userHashId;
	}

	public int getUserId() {
		return userId;
	}

	public String getUsername() {
		return username;
	}

	public boolean isAdmin() {
		return isAdmin;
	}

	public boolean isPushed() {
		return isPushed;
	}

	public void setAssignId(String assignId) {
		this.assignId = assignId;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsAdmin(boolean admin) {
		isAdmin = admin;
	}

	public void setIsPushed(boolean pushed) {
		isPushed = pushed;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public void setOuterId(String outerId) {
		this.outerId = outerId;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public void setReplys(Object replys) {
		this.replys = replys;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserHashId(String userHashId) {
		this.userHashId = userHashId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public String toString() {
		// Reads fields directly, so avatar prints without the https prefix that getAvatar adds.
		return "CommentEntity{" +
				"isAdmin=" + isAdmin +
				", isPushed=" + isPushed +
				", msgType=" + msgType +
				", priority=" + priority +
				", id=" + id +
				", userId='" + userId + '\'' +
				", dateline=" + dateline +
				", username='" + username + '\'' +
				", message='" + message + '\'' +
				", avatar='" + avatar + '\'' +
				", title='" + title + '\'' +
				", replys=" + replys +
				", replyCount=" + replyCount +
				'}';
	}

	@Override
	public int hashCode() {
		// int + String + int concatenates as text, so equal comments hash the same. For example,
		// id 301, hash id "ab" and userId 7 hash the string "301ab7", and a null hash id appears
		// as "null".
		return (getId() + getUserHashId() + getUserId()).hashCode();
	}
}
