/*
 * Supplies the app-wide APIManager as a singleton, building an APIManagerImpl that gets
 * UserManager only through a Provider, since UserManager is itself built from APIManager.
 */
package com.garmerex.arc.lib.di;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.APIManagerImpl;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.Provides;

import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * A Dagger Module for dependency injection of the API manager.
 *
 */
@dagger.Module
public class APIModule {

    @Provides
    @Singleton
    public APIManager provideApiManager(final Provider<UserManager> userManagerProvider){
        return new APIManagerImpl(userManagerProvider);
    }
}
