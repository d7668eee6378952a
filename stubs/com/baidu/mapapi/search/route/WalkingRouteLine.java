// Stand-in for Baidu Search's walking route (com.baidu.mapapi.search.route.WalkingRouteLine).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

import java.util.ArrayList;
import java.util.List;

public class WalkingRouteLine extends RouteLine {
    public static class WalkingStep {
        private String instructions;

        public String getInstructions() {
            return instructions;
        }
    }

    private final List<WalkingStep> steps = new ArrayList<>();

    public List<WalkingStep> getAllStep() {
        return steps;
    }
}
