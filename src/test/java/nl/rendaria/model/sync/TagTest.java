/*
 * Checks that Tag equality compares _id values, not object identity.
 */
package nl.rendaria.model.sync;

import org.junit.Test;
import org.junit.runner.RunWith;
import nl.rendaria.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(AppTestRunner.class)
public class TagTest {

    private static Tag tag(long id) {
        Tag tag = new Tag();
        tag._id = id;
        return tag;
    }

    @Test
    public void tagsWithTheSameIdAreEqualAtAnySize() {
        // Ids above 127 are separate Long objects, which == told apart.
        assertEquals(tag(1000), tag(1000));
        // Different ids stay unequal.
        assertNotEquals(tag(1000), tag(1001));
    }
}
