/*
 * Holds a numeric helper that compares a double exactly against zero.
 */
package nl.rendaria.util;

public class EmptyUtils {

    public static boolean isZero(double number) {
        // The comparison is exact, so 0.0 and -0.0 match but 1e-12 does not.
        return number == 0;
    }

}
