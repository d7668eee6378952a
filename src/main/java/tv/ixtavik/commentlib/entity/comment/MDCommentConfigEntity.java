/*
 * Holds an activity's comment and danmu switches, each read from a JSON boolean. They cover chat
 * visibility, the public flag, two anonymous-comment permissions, review toggles for comments and
 * danmu, interactive and comment danmu, and mobile total display. jsonToEntity maps each
 * snake_case key to one field through its setter, and toString labels the values for logging.
 */
package tv.ixtavik.commentlib.entity.comment;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import tv.ixtavik.commentlib.entity.MDEntity;

/**
 * @description 评论对应开关实体
 */

public class MDCommentConfigEntity extends MDEntity {
    private boolean isShow;					//0-5	.container	.list-top		聊天开关
    private boolean publicity;					//		.introduce		public	私密活动评论不显示背景图，公开显示
    private boolean allowAnonymous;		//0-3	.container	.Privacy-Policy	allow_anonymous	是否允许使用匿名登录评论，仅IOS用户使用
    private boolean commentReview;			//0-12	.comment	.comment-form	comment_review	评论是否开启审核功能
    private boolean danmuOpen;				//0-6	.container	.barrage		弹幕开关
    private boolean danmuReview;				//0-13	.comment	.comment-form	danmu_review	弹幕是否开启审核功能
    private boolean interactDanmu;			//0-10	.comment	.interactive	互动弹幕
    private boolean commentDanmu;				//0-11	.comment	.comment-form	评论弹幕
    private boolean anonymousUsersEnabled;			//支持匿名评论
    private boolean mobileShowTotal;				// .comment/.appImages	移动端全量数据显示全量在线数据


	/**
	 * optBoolean without a default returns false for a missing key. It accepts a JSON boolean or
	 * the strings "true" and "false" in any letter case, but a number such as 1 also reads as
	 * false. An empty object therefore switches everything off.
	 */
	public static MDCommentConfigEntity jsonToEntity(JSONObject obj) {
		MDCommentConfigEntity configEntity = new MDCommentConfigEntity();
		// The key "is_show" feeds the isShow field, whose accessors are named isShow and setShow.
		configEntity.setShow(obj.optBoolean("is_show"));

		// The JSON key is "public", a Java reserved word that cannot name a field, so the value is
		// kept in publicity.
		configEntity.setPublicity(obj.optBoolean("public"));

		// allow_anonymous and anonymous_users_enabled come from separate keys and are stored
		// independently; neither is derived from the other.
		configEntity.setAllowAnonymous(obj.optBoolean("allow_anonymous"));

		// Review flags for comments and danmu are separate keys, so one can be on while the other
		// is off.
		configEntity.setCommentReview(obj.optBoolean("comment_review"));

		configEntity.setDanmuOpen(obj.optBoolean("danmu_open"));

		configEntity.setDanmuReview(obj.optBoolean("danmu_review"));

		// interact_danmu and comment_danmu are read independently of danmu_open; nothing here
		// combines them into one effective switch.
		configEntity.setInteractDanmu(obj.optBoolean("interact_danmu"));

		configEntity.setCommentDanmu(obj.optBoolean("comment_danmu"));

		configEntity.setAnonymousUsersEnabled(obj.optBoolean("anonymous_users_enabled"));

		// Key mobile_show_total; like every flag here it stays false when the server omits it.
		configEntity.setMobileShowTotal(obj.optBoolean("mobile_show_total"));

		return configEntity;
	}

	public boolean isAllowAnonymous() {
		return allowAnonymous;
	}

	public boolean isAnonymousUsersEnabled() {
		return anonymousUsersEnabled;
	}

	public boolean isCommentDanmu() {
		return commentDanmu;
	}

	public boolean isCommentReview() {
		return commentReview;
	}

	public boolean isDanmuOpen() {
		return danmuOpen;
	}

	public boolean isDanmuReview() {
		return danmuReview;
	}

	public boolean isInteractDanmu() {
		return interactDanmu;
	}

	public boolean isMobileShowTotal() {
		return mobileShowTotal;
	}

	public boolean isPublicity() {
		return publicity;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setAllowAnonymous(boolean allowAnonymous) {
		this.allowAnonymous = allowAnonymous;
	}

	public void setAnonymousUsersEnabled(boolean anonymousUsersEnabled) {
		this.anonymousUsersEnabled = anonymousUsersEnabled;
	}

	public void setCommentDanmu(boolean commentDanmu) {
		this.commentDanmu = commentDanmu;
	}

	public void setCommentReview(boolean commentReview) {
		this.commentReview = commentReview;
	}

	public void setDanmuOpen(boolean danmuOpen) {
		this.danmuOpen = danmuOpen;
	}

	public void setDanmuReview(boolean danmuReview) {
		this.danmuReview = danmuReview;
	}

	public void setInteractDanmu(boolean interactDanmu) {
		this.interactDanmu = interactDanmu;
	}

	public void setMobileShowTotal(boolean mobileShowTotal) {
		this.mobileShowTotal = mobileShowTotal;
	}

	public void setPublicity(boolean publicity) {
		this.publicity = publicity;
	}

	public void setShow(boolean show) {
		isShow = show;
	}

	@NonNull
	@Override
	public String toString() {
		// Most labels are Chinese descriptions rather than field names, while publicity prints as
		// "public" and mobileShowTotal under its own name.
		return "MDCommentConfigEntity{" +
				"聊天开关=" + isShow +
				", public=" + publicity +
				", 允许匿名用户评论=" + allowAnonymous +
				", 评论审核=" + commentReview +
				", 弹幕开关=" + danmuOpen +
				", 弹幕审核=" + danmuReview +
				", 互动弹幕=" + interactDanmu +
				", 聊天弹幕=" + commentDanmu +
				", 支持匿名评论=" + anonymousUsersEnabled +
				", mobileShowTotal=" + mobileShowTotal +
				'}';
	}
}
