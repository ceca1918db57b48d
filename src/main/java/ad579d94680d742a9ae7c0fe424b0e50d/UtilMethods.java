package ad579d94680d742a9ae7c0fe424b0e50d;

/**
 * UtilMethods.java<br>
 * <p>
 * Comparisons and arithmetic on the plugin's untyped values.
 */
public class UtilMethods {

    /**
     * Compares two values: numbers by their value, anything else with equals
     *
     * @param first - First value
     * @param second - Second value
     * @return Whether both are equal
     */
    public static boolean checkEquals(Object first, Object second)
    {
        if (first instanceof Number && second instanceof Number)
        {
            return ((Number)(first)).doubleValue() == ((Number)(second)).doubleValue();
        }
        return (first != null ? first.equals(second) : second == null);
    }

    /**
     * Subtracts a number from another
     *
     * @param number - Number to subtract from
     * @param removed - Number to subtract
     * @return The difference
     */
    public static Object removeFromObject(Object number, Object removed)
    {
        return ((Number)(number)).doubleValue() - ((Number)(removed)).doubleValue();
    }
}
