// Stand-in for Baidu Search's transit route (com.baidu.mapapi.search.route.TransitRouteLine).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

import java.util.ArrayList;
import java.util.List;

public class TransitRouteLine extends RouteLine {
    public static class TransitStep {
        private String instructions;

        public String getInstructions() {
            return instructions;
        }
    }

    private final List<TransitStep> steps = new ArrayList<>();
    private int distance;

    public List<TransitStep> getAllStep() {
        return steps;
    }

    /** Length in metres. */
    public int getDistance() {
        return distance;
    }
}
