// Missing piece of the renamed live-comment library (tv.ixtavik.commentlib.entity.MDV2TopicEntity),
// written from MDCommenter: one version-2 subscription, a topic in a room (stream).
package tv.ixtavik.commentlib.entity;

public class MDV2TopicEntity extends MDEntity {
    private String topic;
    private String id;

    public MDV2TopicEntity(String topic, String id) {
        this.topic = topic;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getTopic() {
        return topic;
    }
}
