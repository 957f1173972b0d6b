package nl.rendaria.model;

import android.support.annotation.Nullable;

import java.util.List;

import nl.rendaria.model.sync.Tag;

/**
 * This contract provides methods used by the different program fragments.
 * It is to communicate between the fragments and the Program overview ViewPager.
 */
public interface ProgramPagerContract {
    boolean showFavorites();

    /**
     * Both tag lists may be null; callers must handle null separately from an empty list.
     */
    @Nullable
    List<Tag> getAllTags();

    @Nullable
    List<Tag> getSelectedTags();
}
