package ad579d94680d742a9ae7c0fe424b0e50d;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VariableManager.java<br>
 * <p>
 * Keeps the plugin's variables in memory, each under a list of keys such as a player and a name.
 */
public class VariableManager {

    private static final Map<List<Object>, Object> values = new HashMap<List<Object>, Object>();

    /**
     * Reads a variable
     *
     * @param persistent - False: kept in memory only
     * @param keys - Keys of the variable
     * @return The value, or {@code null} when none is set
     */
    public static Object getValue(boolean persistent, List<Object> keys)
    {
        return values.get(keys);
    }

    /**
     * Sets a variable; {@code null} clears it
     *
     * @param persistent - False: kept in memory only
     * @param value - New value
     * @param keys - Keys of the variable
     */
    public static void setValue(boolean persistent, Object value, List<Object> keys)
    {
        values.put(keys, value);
    }
}
