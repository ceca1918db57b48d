package ad579d94680d742a9ae7c0fe424b0e50d;

/**
 * Duration.java<br>
 * <p>
 * A length of time in server ticks, twenty to the second.
 */
public class Duration {

    private final long ticks;

    private Duration(long ticks)
    {
        this.ticks = ticks;
    }

    /**
     * Makes a duration from seconds
     *
     * @param seconds - Length in seconds
     * @return The duration
     */
    public static Duration fromSeconds(double seconds)
    {
        return new Duration(Math.round(seconds * 20));
    }

    /**
     * @return Length in ticks
     */
    public long getTicks()
    {
        return ticks;
    }
}
