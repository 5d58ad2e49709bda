package timing;

/** The sample clock of a stream: its sample rate and the number of samples in it. */
public final class Clock {
    public final int sampleRate;
    public final long totalSamples;

    public Clock(int sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }

    /** The number of the sample at a time in microseconds, within the stream. */
    public long adjust(long time) {
        // Example: 1,000,000 µs at 44,100 Hz gives sample 44,100. The result is clamped to
        // 0..totalSamples-1, and 0 samples gives 0.
        return Math.max(0, Math.min(time * sampleRate / 1000000L, totalSamples - 1));
    }
}
