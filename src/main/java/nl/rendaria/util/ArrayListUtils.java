/*
 * Splits a list into consecutive chunks of at most partitionSize items; each chunk is a subList
 * view backed by the input list.
 */
package nl.rendaria.util;

import java.util.ArrayList;
import java.util.List;

import nl.rendaria.model.sync.BaseModel;

public class ArrayListUtils {

    public static <T extends BaseModel> List<List<T>> partition(List<T> list, int partitionSize) {
        List<List<T>> batches = new ArrayList<>();
        int listSize = list.size();
        for (int i = 0; i < listSize; i += partitionSize) {
            // The last chunk is clipped to the list end: 10 items with size 4 give ranges 0-4, 4-8
            // and 8-10.
            batches.add(list.subList(i, Math.min(listSize, i + partitionSize)));
        }
        return batches;
    }
}
