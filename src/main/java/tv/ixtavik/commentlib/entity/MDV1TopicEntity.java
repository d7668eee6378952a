/*
 * Mutable pair of a topic string and an integer index, set together by the constructor and
 * changeable later through setters.
 */
package tv.ixtavik.commentlib.entity;

public class MDV1TopicEntity extends MDEntity {
    private String topic;
    private int index;

    public MDV1TopicEntity(String topic, int index) {
        this.topic = topic;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public String getTopic() {
        return topic;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
