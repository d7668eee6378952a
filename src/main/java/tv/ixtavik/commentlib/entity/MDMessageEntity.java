/*
 * Wraps one pushed message: its msg_type, service_type and action strings, plus an optional
 * comment payload. jsonToMessageEntity reads the three strings, then hands the nested "content"
 * object to MDCommentEntity.jsonToEntity. toString prints all four fields.
 */
package tv.ixtavik.commentlib.entity;

import org.json.JSONObject;

import tv.ixtavik.commentlib.entity.comment.MDCommentEntity;

/**
 * 消息实体类
 */

public class MDMessageEntity extends MDEntity {
    /**
     * msg_type : a32502d30316eef1
     * service_type : comment_push
     * action : message
     * content : 评论内容
     */

    private String msgType;
    private String serviceType;
    private String action;
    private MDCommentEntity content;

    /**
     * optString turns each missing string key into an empty string, not null.
     */
    public static MDMessageEntity jsonToMessageEntity(JSONObject obj) {
        MDMessageEntity messageEntity = new MDMessageEntity();
        messageEntity.setMsgType(obj.optString("msg_type"));
        messageEntity.setServiceType(obj.optString("service_type"));
        messageEntity.setAction(obj.optString("action"));
        JSONObject contentObj = obj.optJSONObject("content");
        // When "content" is absent or is not a JSON object, the message is returned with content
        // left null, so callers of getContent must handle null.
        if (contentObj == null) {
            return messageEntity;
        }
        // The nested object is parsed by MDCommentEntity.jsonToEntity. That method applies its own
        // newline and HTML decoding to the message text.
        messageEntity.setContent(MDCommentEntity.jsonToEntity(contentObj));
        return messageEntity;
    }

    public String getAction() {
        return action;
    }

    public MDCommentEntity getContent() {
        return content;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setContent(MDCommentEntity content) {
        this.content = content;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    @Override
    public String toString() {
        // content prints through MDCommentEntity.toString. The label reads MessageEntity rather
        // than the class name.
        return "MessageEntity{" +
                "msgType='" + msgType + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", action='" + action + '\'' +
                ", content=" + content +
                '}';
    }
}
