/*
 * Chooses, from a list of image candidates, the one whose size is closest to a target area of
 * width times height times scale. It also finds the closest candidate that the image pipeline
 * already holds in memory or on disk. Both results are returned as a Selection pair. The cached
 * pick is dropped when it has the same source as the best pick. selectBest is the same search with
 * a scale of 1.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.List;

public class BestImageSelector {

    public static Selection selectBest(int viewSetBlockMinByteWidth,int viewSetBlockMinByteHeight,List<ImageCandidate> sources)
    {
        return selectBestScaled(viewSetBlockMinByteWidth,viewSetBlockMinByteHeight,sources,(double)1);
    }

    public static Selection selectBestScaled(int viewSetBlockMinByteWidth,int viewSetBlockMinByteHeight,List<ImageCandidate> sources,double scale)
    {
        // An empty list yields two nulls. A single candidate is returned as-is, without any cache
        // lookup or size check.
        if(sources.isEmpty()) return new Selection(null,null);
        if(sources.size()==1) return new Selection(sources.get(0),null);
        // When either dimension is zero or negative, no target can be formed, so the method falls
        // through to the empty Selection below.
        if(viewSetBlockMinByteWidth>0&&viewSetBlockMinByteHeight>0) {
            ImageCacheChecker cache=com.facebook.imagepipeline.core.c.n().l();
            double targetSize=viewSetBlockMinByteWidth*viewSetBlockMinByteHeight*scale;
            double bestDiff=Double.MAX_VALUE;
            double bestCachedDiff=Double.MAX_VALUE;
            ImageCandidate bestCached=null;
            ImageCandidate best=null;
            for(ImageCandidate candidate:sources) {
                // The relative distance from the target is used. For a 100×100 target (10000),
                // sizes 8000 and 12000 both score 0.2. Because the comparison is strict, the
                // earlier of the two wins a tie.
                double diff=Math.abs(1.0-candidate.getSize()/targetSize);
                if(diff<bestDiff) {
                    best=candidate;
                    bestDiff=diff;
                }
                // closest candidate that is already cached
                if(diff<bestCachedDiff&&(cache.isInMemoryCache(candidate.getUri())||cache.isInDiskCache(candidate.getUri()))) {
                    bestCached=candidate;
                    bestCachedDiff=diff;
                }
            }
            // A cached pick with the same source as the best pick adds nothing, so second becomes
            // null.
            ImageCandidate cached=bestCached!=null&&best!=null&&bestCached.getSource().equals(best.getSource())?null:bestCached;
            return new Selection(best,cached);
        }
        return new Selection(null,null);
    }

    /**
     * Pairs the closest candidate with an optional distinct cached fallback. Either one may be
     * null.
     */
    public static class Selection {
        @Nullable
        public final ImageCandidate first;
        @Nullable
        public final ImageCandidate second;

        public Selection(@Nullable ImageCandidate first, @Nullable ImageCandidate second) {
            this.first = first;
            this.second = second;
        }

        @Nullable
        public ImageCandidate getFirst() {
            return this.first;
        }

        @Nullable
        public ImageCandidate getSecond() {
            return this.second;
        }
    }
}
