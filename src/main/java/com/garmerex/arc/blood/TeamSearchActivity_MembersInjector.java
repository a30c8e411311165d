/*
 * Fills the three @Inject fields of TeamSearchActivity from Dagger providers. injectMembers takes
 * UserManager and APIManager from their providers at injection time, but wraps the TeamManager
 * provider in DoubleCheck.lazy. As a result, TeamManager is only created on the first get() call,
 * and that Lazy returns the same instance afterwards. The static inject methods write the
 * protected fields directly, which works because they live in the activity's package.
 */
package com.garmerex.arc.blood;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.TeamManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class TeamSearchActivity_MembersInjector implements MembersInjector<TeamSearchActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<TeamManager> teamManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  /**
   * Instances are made only through create, which takes the three providers in the same order.
   */
  private TeamSearchActivity_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<TeamManager> teamManagerProvider, Provider<APIManager> apiManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.teamManagerProvider = teamManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public void injectMembers(TeamSearchActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
    // TeamManager is passed as a Lazy, not as an instance, to match the field's type.
    injectTeamManager(instance, DoubleCheck.lazy(teamManagerProvider));
    injectApiManager(instance, apiManagerProvider.get());
  }

  public static MembersInjector<TeamSearchActivity> create(
      Provider<UserManager> userManagerProvider, Provider<TeamManager> teamManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    return new TeamSearchActivity_MembersInjector(userManagerProvider, teamManagerProvider, apiManagerProvider);
  }

  public static void injectUserManager(TeamSearchActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectTeamManager(TeamSearchActivity instance, Lazy<TeamManager> teamManager) {
    instance.teamManager = teamManager;
  }

  public static void injectApiManager(TeamSearchActivity instance, APIManager apiManager) {
    instance.apiManager = apiManager;
  }
}
