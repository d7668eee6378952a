/*
 * Keeps a stack of at most five named trace sections and their start times. Begin and end calls
 * are mirrored to the platform tracer, and each end returns the section's elapsed milliseconds.
 * Begins beyond the fifth are only counted, and the matching ends use up that count first and
 * return 0.
 */
package unnamed;

import androidx.core.os.TraceCompat;

public class TraceSections {
    public final String[] names;
    public final long[] startTimes;
    public int depth;
    public int overflowCount;

    public TraceSections()
    {
        this.names = new String[5];
        this.startTimes = new long[5];
        this.depth = 0;
        this.overflowCount = 0;
    }

    public void beginSection(String name)
    {
        if (this.depth == 5)
        {
           this.overflowCount += 1;
        }
        else
        {
            this.names[this.depth] = name;
            this.startTimes[this.depth] = System.nanoTime();
            TraceCompat.beginSection(name);
            this.depth += 1;
        }
    }

    public float endSection(String name)
    {
        if (this.overflowCount > 0) {
            this.overflowCount -= 1;
            return 0.0F;
        }
        this.depth -= 1;
        if (this.depth == -1) {
            throw new IllegalStateException("Can't end trace section. There are none.");
        }
        // Ends must come in the reverse order of the begins. A mismatched name throws after depth
        // has already been decremented.
        if (!name.equals(this.names[this.depth])) {
            throw new IllegalStateException("Unbalanced trace call " + name + ". Expected " + this.names[this.depth] + '.');
        }
        TraceCompat.endSection();
        // Example: 2,500,000 ns elapsed returns 2.5.
        return (float)(System.nanoTime() - this.startTimes[this.depth]) / 1000000.0F;
    }
}
