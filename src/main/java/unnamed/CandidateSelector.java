/*
 * Picks one URL from a candidate list by passing it through four filters in turn: non-negative
 * index, kind 1, status 0, then highest level. Each filter returns its input unchanged when
 * nothing passes, so no single stage can empty the list. selectBestCandidate then takes the URL of
 * the highest-priority survivor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CandidateSelector {

    public String selectBestCandidate(List<Candidate> gradeLevelInfoList) {
        List<Candidate> list = filterValidPriority(gradeLevelInfoList);
        List<Candidate> result = filterByHighestLevel(filterByStatus(filterByKind(list)));
        int priority = 0;
        String curUrl = "";
        if (result.size() > 0) {
            for (Candidate item : result) {
                // Because the comparison is >=, a later candidate with equal priority replaces an
                // earlier one, so ties go to the last in list order. An empty result, or one where
                // every priority is negative, returns the empty string.
                if (item.getPriority() >= priority) {
                    priority = item.getPriority();
                    curUrl = item.getUrl();
                }
            }
        }
        return curUrl;
    }

    public final List<Candidate> filterByHighestLevel(List<Candidate> list) {
        List<Candidate> result = new ArrayList<>();
        int level = 0;
        for (Candidate item : list) {
            // 只保留等级最高的候选项
            if (item.getLevel() > level) {
                result.clear();
                level = item.getLevel();
            } else if (item.getLevel() != level) {
                OptimizationLog.Logger.info("OptimizationCenter", "condition Low level");
                continue;
            }
            result.add(item);
        }
        return result.isEmpty() ? list : result;
    }

    public final List<Candidate> filterByStatus(List<Candidate> list) {
        List<Candidate> result = new ArrayList<>();

        for (Candidate item : list) {
            // 只保留状态为0的候选项
            if (item.getStatus() == 0) {
                result.add(item);
            }
        }
        return result.isEmpty() ? list : result;
    }

    public final List<Candidate> filterByKind(List<Candidate> list) {
        List<Candidate> result = new ArrayList<>();
        for (Candidate item : list) {
            if (item.getKind() == 1) {
                result.add(item);
            }
        }
        return result.isEmpty() ? list : result;
    }

    public final List<Candidate> filterValidPriority(List<Candidate> list) {
        List<Candidate> result = new ArrayList<>();
        for (Candidate item : list) {
            if (item.getIndex() > -1) {
                result.add(item);
            }
        }
        return result.isEmpty() ? list : result;
    }
}
