/*
 * Pairs a from value with a list of Mapping entries, readable directly or by getter.
 */
package com.jallevio.client.framework.entity;

import java.util.List;

/**
 * Map实体类
 *
 */
public class MapRuler {
    public String from;

    public List<Mapping> mapping;

    public String getFrom() {
        return from;
    }

    public List<Mapping> getMapping() {
        return mapping;
    }
}
