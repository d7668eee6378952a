/*
 * Plain holder of counters and timing fields. The constructor sets createTime, lastTime and
 * currentTime from three separate clock reads, so they can differ by a millisecond.
 */
package unnamed;

public class TimingInfo {
        public long createTime = 0;
        public long lastTime = 0;
        public long currentTime = 0;
        public double ratio = 0;
        public String label = "";
        public long count = 0;
        public boolean enabled = false;

        public TimingInfo() {
            createTime = System.currentTimeMillis();
            lastTime = System.currentTimeMillis();
            currentTime = System.currentTimeMillis();
        }
    }
