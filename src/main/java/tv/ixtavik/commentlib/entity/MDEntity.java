/*
 * Empty Serializable base type that the entity classes in these packages extend.
 */
package tv.ixtavik.commentlib.entity;

import java.io.Serializable;

public class MDEntity implements Serializable {
}
