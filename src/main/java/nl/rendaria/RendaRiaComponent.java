/*
 * Declares the members-injection entry points of the app's component: each method takes an object
 * that has already been constructed and fills its injected fields. DaggerRendaRiaComponent
 * implements it, and callers reach the instance through RendaRiaApplication.getComponent.
 */
package nl.rendaria;

import nl.rendaria.helpers.SyncStarter;
import nl.rendaria.resources.AppResources;
import nl.rendaria.service.StartGeofenceIfRequiredService;
import nl.rendaria.service.SyncService;
import nl.rendaria.ui.activity.ArtistActivity;
import nl.rendaria.ui.activity.BaseActivity;
import nl.rendaria.ui.activity.MainActivity;
import nl.rendaria.ui.activity.RedirectActivity;
import nl.rendaria.ui.fragments.ArtistFragment;
import nl.rendaria.ui.fragments.BaseFragment;
import nl.rendaria.ui.fragments.FriendsLoggedInFragment;
import nl.rendaria.ui.fragments.MapFragment;
import nl.rendaria.ui.fragments.ProgramBaseFragment;
import nl.rendaria.ui.fragments.ProgramDayGridFragment;
import nl.rendaria.ui.fragments.ProgramItemFragment;
import nl.rendaria.ui.fragments.StreamFragment;
import nl.rendaria.ui.view.SearchableRecyclerCardView;
import nl.rendaria.ui.viewholder.ProgramItemLargeViewHolder;

/**
 * Calls resolve by the argument's declared type, so an object passed through a BaseFragment or
 * BaseActivity reference gets only that type's fields, even if its runtime class declares more
 * injected fields.
 */
public interface RendaRiaComponent {
    void inject(SyncService service);
    void inject(AppResources appResources);

    void inject(SearchableRecyclerCardView searchableRecyclerCardView);
    void inject(MapFragment mapFragment);
    void inject(BaseActivity baseActivity);
    void inject(ArtistActivity artistActivity);
    void inject(RedirectActivity redirectActivity);
    void inject(RendaRiaApplication rendaRiaApplication);
    void inject(MainActivity mainActivity);

    void inject(BaseFragment baseFragment);
    void inject(ProgramBaseFragment programBaseFragment);
    void inject(ArtistFragment artistFragment);
    void inject(FriendsLoggedInFragment friendsLoggedInFragment);
    void inject(StreamFragment streamFragment);
    void inject(StartGeofenceIfRequiredService startGeofenceIfRequiredService);
    /**
     * SyncStarter is listed so an instance not obtained from the component can still receive its
     * sync interval and SyncStatusProvider.
     */
    void inject(SyncStarter syncStarter);
    void inject(ProgramDayGridFragment programDayGridFragment);
    void inject(ProgramItemFragment programItemFragment);

    void inject(ProgramItemLargeViewHolder programItemLargeViewHolder);
}
