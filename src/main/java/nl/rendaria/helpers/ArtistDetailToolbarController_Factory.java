package nl.rendaria.helpers;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds ArtistDetailToolbarController with its no-argument constructor, then passes it through
 * the members injector (a no-op in the component).
 */
public final class ArtistDetailToolbarController_Factory implements Factory<ArtistDetailToolbarController> {
  private final MembersInjector<ArtistDetailToolbarController> membersInjector;

  public ArtistDetailToolbarController_Factory(MembersInjector<ArtistDetailToolbarController> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ArtistDetailToolbarController get() {
    // A new instance on every call; the component caches it with DoubleCheck.
    return MembersInjectors.injectMembers(membersInjector, new ArtistDetailToolbarController());
  }

  public static Factory<ArtistDetailToolbarController> create(MembersInjector<ArtistDetailToolbarController> membersInjector) {
    return new ArtistDetailToolbarController_Factory(membersInjector);
  }
}
