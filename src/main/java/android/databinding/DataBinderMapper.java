package android.databinding;

import android.view.View;

import nl.rendaria.app.databinding.*;
import nl.rendaria.wonderfeel.R;

/**
 * What the data-binding compiler generates for the app: DataBindingUtil looks up a layout by the
 * tag on its root view and gets the binding for that layout here.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_artist:
                return ActivityArtistBinding.bind(view, bindingComponent);
            case R.layout.activity_main:
                return ActivityMainBinding.bind(view, bindingComponent);
            case R.layout.activity_page_file:
                return ActivityPageFileBinding.bind(view, bindingComponent);
            case R.layout.activity_page_image:
                return ActivityPageImageBinding.bind(view, bindingComponent);
            case R.layout.fragment_artist:
                return FragmentArtistBinding.bind(view, bindingComponent);
            case R.layout.fragment_map:
                return FragmentMapBinding.bind(view, bindingComponent);
            case R.layout.grid_item_timetable_program_item:
                return GridItemTimetableProgramItemBinding.bind(view, bindingComponent);
            case R.layout.info_item_list_item:
                return InfoItemListItemBinding.bind(view, bindingComponent);
            case R.layout.list_item_article:
                return ListItemArticleBinding.bind(view, bindingComponent);
            case R.layout.list_item_artist:
                return ListItemArtistBinding.bind(view, bindingComponent);
            case R.layout.list_item_card_button:
                return ListItemCardButtonBinding.bind(view, bindingComponent);
            case R.layout.list_item_card_header:
                return ListItemCardHeaderBinding.bind(view, bindingComponent);
            case R.layout.list_item_friend:
                return ListItemFriendBinding.bind(view, bindingComponent);
            case R.layout.list_item_image:
                return ListItemImageBinding.bind(view, bindingComponent);
            case R.layout.list_item_message:
                return ListItemMessageBinding.bind(view, bindingComponent);
            case R.layout.list_item_page:
                return ListItemPageBinding.bind(view, bindingComponent);
            case R.layout.list_item_program:
                return ListItemProgramBinding.bind(view, bindingComponent);
            case R.layout.list_item_program_header:
                return ListItemProgramHeaderBinding.bind(view, bindingComponent);
            case R.layout.list_item_program_item_small:
                return ListItemProgramItemSmallBinding.bind(view, bindingComponent);
            case R.layout.list_item_spot:
                return ListItemSpotBinding.bind(view, bindingComponent);
            case R.layout.list_item_summary:
                return ListItemSummaryBinding.bind(view, bindingComponent);
            case R.layout.list_item_tag:
                return ListItemTagBinding.bind(view, bindingComponent);
            case R.layout.list_item_toolbar:
                return ListItemToolbarBinding.bind(view, bindingComponent);
            case R.layout.list_item_user:
                return ListItemUserBinding.bind(view, bindingComponent);
            case R.layout.pages_fragment:
                return PagesFragmentBinding.bind(view, bindingComponent);
            case R.layout.recycler_layout:
                return RecyclerLayoutBinding.bind(view, bindingComponent);
            case R.layout.timetable_spot:
                return TimetableSpotBinding.bind(view, bindingComponent);
            case R.layout.list_item_program_search: {
                // layout/ and layout-land/ give the same layout id and differ only in the root tag.
                final Object tag = view.getTag();
                if ("layout/list_item_program_search_0".equals(tag)) {
                    return new ListItemProgramSearchBindingImpl(bindingComponent, view);
                }
                if ("layout-land/list_item_program_search_0".equals(tag)) {
                    return new ListItemProgramSearchBindingLandImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_program_search is invalid. Received: " + tag);
            }
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No layout has a <merge> root, so none binds several root views.
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_artist_0":
                return R.layout.activity_artist;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_page_file_0":
                return R.layout.activity_page_file;
            case "layout/activity_page_image_0":
                return R.layout.activity_page_image;
            case "layout/fragment_artist_0":
                return R.layout.fragment_artist;
            case "layout/fragment_map_0":
                return R.layout.fragment_map;
            case "layout/grid_item_timetable_program_item_0":
                return R.layout.grid_item_timetable_program_item;
            case "layout/info_item_list_item_0":
                return R.layout.info_item_list_item;
            case "layout/list_item_article_0":
                return R.layout.list_item_article;
            case "layout/list_item_artist_0":
                return R.layout.list_item_artist;
            case "layout/list_item_card_button_0":
                return R.layout.list_item_card_button;
            case "layout/list_item_card_header_0":
                return R.layout.list_item_card_header;
            case "layout/list_item_friend_0":
                return R.layout.list_item_friend;
            case "layout/list_item_image_0":
                return R.layout.list_item_image;
            case "layout/list_item_message_0":
                return R.layout.list_item_message;
            case "layout/list_item_page_0":
                return R.layout.list_item_page;
            case "layout/list_item_program_0":
                return R.layout.list_item_program;
            case "layout/list_item_program_header_0":
                return R.layout.list_item_program_header;
            case "layout/list_item_program_item_small_0":
                return R.layout.list_item_program_item_small;
            case "layout/list_item_spot_0":
                return R.layout.list_item_spot;
            case "layout/list_item_summary_0":
                return R.layout.list_item_summary;
            case "layout/list_item_tag_0":
                return R.layout.list_item_tag;
            case "layout/list_item_toolbar_0":
                return R.layout.list_item_toolbar;
            case "layout/list_item_user_0":
                return R.layout.list_item_user;
            case "layout/pages_fragment_0":
                return R.layout.pages_fragment;
            case "layout/recycler_layout_0":
                return R.layout.recycler_layout;
            case "layout/timetable_spot_0":
                return R.layout.timetable_spot;
            case "layout/list_item_program_search_0":
            case "layout-land/list_item_program_search_0":
                return R.layout.list_item_program_search;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        // The layouts declare no variables, so BR holds only _all (0).
        return id == 0 ? "_all" : null;
    }
}
