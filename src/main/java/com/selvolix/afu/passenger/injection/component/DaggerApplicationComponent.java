/*
 * Dependency graph for application-wide objects, made through Builder, which needs an
 * ApplicationModule before build() and throws IllegalStateException without one. initialize turns
 * the module into one provider per binding: context() asks the module on every call, while
 * application() goes through DoubleCheck and returns its first instance every time after that.
 * inject(ActivityComponent) has no fields to set and does nothing.
 */
package com.selvolix.afu.passenger.injection.component;

import android.app.Application;
import android.content.Context;

import com.selvolix.afu.passenger.injection.module.ApplicationModule;
import com.selvolix.afu.passenger.injection.module.ApplicationModule_ProvideApplicationFactory;
import com.selvolix.afu.passenger.injection.module.ApplicationModule_ProvideContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> provideContextProvider;

  private Provider<Application> provideApplicationProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideContextProvider =
        ApplicationModule_ProvideContextFactory.create(builder.applicationModule);

    // DoubleCheck memoizes the first get() under a lock, so the module's provideApplication runs
    // at most once for each component.
    this.provideApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));
  }

  @Override
  public void inject(ActivityComponent activityComponent) {
    MembersInjectors.<ActivityComponent>noOp().injectMembers(activityComponent);
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public Application application() {
    return provideApplicationProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module is rejected here with a NullPointerException, so build() can only fail on a
      // module that was never set.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
