/*
 * Builds and holds one lazily created, single instance of each screen presenter, then hands those
 * same instances to short-lived activity and fragment components that fill the screens' injected
 * members. Construction goes through Builder, which requires an ApplicationComponent; the
 * constructor then runs initialize, which wraps each presenter factory in DoubleCheck so every
 * provider yields one shared object. activityComponent and fragmentComponent each build a fresh
 * inner component per call. Those inner components read the outer provider fields directly, so
 * every screen injected through any of them sees the same presenter objects for as long as this
 * outer component is kept.
 */
package com.selvolix.afu.passenger.injection.component;

import com.selvolix.afu.passenger.injection.module.ActivityModule;
import com.selvolix.afu.passenger.injection.module.FragmentModule;
import com.selvolix.afu.passenger.ui.SplashActivity;
import com.selvolix.afu.passenger.ui.SplashActivity_MembersInjector;
import com.selvolix.afu.passenger.ui.address.AddNewAddressActivity;
import com.selvolix.afu.passenger.ui.address.AddNewAddressActivity_MembersInjector;
import com.selvolix.afu.passenger.ui.address.CommonAddressActivity;
import com.selvolix.afu.passenger.ui.address.CommonAddressActivity_MembersInjector;
import com.selvolix.afu.passenger.ui.address.presenter.CommonAddressPresenter;
import com.selvolix.afu.passenger.ui.address.presenter.CommonAddressPresenter_Factory;
import com.selvolix.afu.passenger.ui.base.BaseActivity;
import com.selvolix.afu.passenger.ui.login.ForgetPasswordActivity;
import com.selvolix.afu.passenger.ui.login.ForgetPasswordActivity_MembersInjector;
import com.selvolix.afu.passenger.ui.login.LoginActivity;
import com.selvolix.afu.passenger.ui.login.LoginActivity_MembersInjector;
import com.selvolix.afu.passenger.ui.login.RegistActivity;
import com.selvolix.afu.passenger.ui.login.RegistActivity_MembersInjector;
import com.selvolix.afu.passenger.ui.login.presenter.ForgetPresenter;
import com.selvolix.afu.passenger.ui.login.presenter.ForgetPresenter_Factory;
import com.selvolix.afu.passenger.ui.login.presenter.LoginPresenter;
import com.selvolix.afu.passenger.ui.login.presenter.LoginPresenter_Factory;
import com.selvolix.afu.passenger.ui.login.presenter.RegistPresenter;
import com.selvolix.afu.passenger.ui.login.presenter.RegistPresenter_Factory;
import com.selvolix.afu.passenger.ui.main.ChooseCarActivity;
import com.selvolix.afu.passenger.ui.main.ChooseCarActivity_MembersInjector;
import com.selvolix.afu.passenger.ui.main.MainActivity;
import com.selvolix.afu.passenger.ui.main.MainActivity_MembersInjector;
import com.selvolix.afu.passenger.ui.main.PayMethodActivity;
import com.selvolix.afu.passenger.ui.main.PayMethodActivity_MembersInjector;
import com.selvolix.afu.passenger.ui.main.PlaneTrainActivity;
import com.selvolix.afu.passenger.ui.main.PlaneTrainActivity_MembersInjector;
import com.selvolix.afu.passenger.ui.main.fragment.CarDailyFragment;
import com.selvolix.afu.passenger.ui.main.fragment.CarLineFragment;
import com.selvolix.afu.passenger.ui.main.fragment.CarLineFragment_MembersInjector;
import com.selvolix.afu.passenger.ui.main.fragment.CarOrderFragment;
import com.selvolix.afu.passenger.ui.main.fragment.PlaneFragment;
import com.selvolix.afu.passenger.ui.main.fragment.PlaneFragment_MembersInjector;
import com.selvolix.afu.passenger.ui.main.fragment.TrainFragment;
import com.selvolix.afu.passenger.ui.main.fragment.TrainFragment_MembersInjector;
import com.selvolix.afu.passenger.ui.main.presenter.CarLinePresenter;
import com.selvolix.afu.passenger.ui.main.presenter.CarLinePresenter_Factory;
import com.selvolix.afu.passenger.ui.main.presenter.ChooseCarPresenter;
import com.selvolix.afu.passenger.ui.main.presenter.ChooseCarPresenter_Factory;
import com.selvolix.afu.passenger.ui.main.presenter.MainPresenter;
import com.selvolix.afu.passenger.ui.main.presenter.MainPresenter_Factory;
import com.selvolix.afu.passenger.ui.main.presenter.PayPresenter;
import com.selvolix.afu.passenger.ui.main.presenter.PayPresenter_Factory;
import com.selvolix.afu.passenger.ui.main.presenter.PlanePresenter;
import com.selvolix.afu.passenger.ui.main.presenter.PlanePresenter_Factory;
import com.selvolix.afu.passenger.ui.main.presenter.PlaneTrainPresenter;
import com.selvolix.afu.passenger.ui.main.presenter.PlaneTrainPresenter_Factory;
import com.selvolix.afu.passenger.ui.main.presenter.SplashPresenter;
import com.selvolix.afu.passenger.ui.main.presenter.SplashPresenter_Factory;
import com.selvolix.afu.passenger.ui.main.presenter.TrainPresenter;
import com.selvolix.afu.passenger.ui.main.presenter.TrainPresenter_Factory;
import com.selvolix.afu.passenger.ui.menu.AboutUsActivity;
import com.selvolix.afu.passenger.ui.menu.AboutUsActivity_MembersInjector;
import com.selvolix.afu.passenger.ui.menu.CommonQuestionActivity;
import com.selvolix.afu.passenger.ui.menu.CommonQuestionActivity_MembersInjector;
import com.selvolix.afu.passenger.ui.menu.presenter.AboutUsPresenter;
import com.selvolix.afu.passenger.ui.menu.presenter.AboutUsPresenter_Factory;
import com.selvolix.afu.passenger.ui.menu.presenter.CommonQuestionPresenter;
import com.selvolix.afu.passenger.ui.menu.presenter.CommonQuestionPresenter_Factory;
import com.selvolix.afu.passenger.ui.order.CommentActivity;
import com.selvolix.afu.passenger.ui.order.CommentActivity_MembersInjector;
import com.selvolix.afu.passenger.ui.order.HistoryOrderListActivity;
import com.selvolix.afu.passenger.ui.order.HistoryOrderListActivity_MembersInjector;
import com.selvolix.afu.passenger.ui.order.OrderDetailsActivity;
import com.selvolix.afu.passenger.ui.order.OrderDetailsActivity_MembersInjector;
import com.selvolix.afu.passenger.ui.order.OrderListActivity;
import com.selvolix.afu.passenger.ui.order.OrderListActivity_MembersInjector;
import com.selvolix.afu.passenger.ui.order.presenter.CommentPresenter;
import com.selvolix.afu.passenger.ui.order.presenter.CommentPresenter_Factory;
import com.selvolix.afu.passenger.ui.order.presenter.OrderListPresenter;
import com.selvolix.afu.passenger.ui.order.presenter.OrderListPresenter_Factory;
import com.selvolix.afu.passenger.ui.order.presenter.OrderPresenter;
import com.selvolix.afu.passenger.ui.order.presenter.OrderPresenter_Factory;
import com.selvolix.afu.passenger.ui.personal.ChangePasswordActivity;
import com.selvolix.afu.passenger.ui.personal.ChangePasswordActivity_MembersInjector;
import com.selvolix.afu.passenger.ui.personal.PersonalActivity;
import com.selvolix.afu.passenger.ui.personal.PersonalActivity_MembersInjector;
import com.selvolix.afu.passenger.ui.personal.presenter.ChangePasswordPresenter;
import com.selvolix.afu.passenger.ui.personal.presenter.ChangePasswordPresenter_Factory;
import com.selvolix.afu.passenger.ui.personal.presenter.PersonalPresenter;
import com.selvolix.afu.passenger.ui.personal.presenter.PersonalPresenter_Factory;
import com.selvolix.afu.passenger.ui.ticket.ApplyTicketDetailsActivity;
import com.selvolix.afu.passenger.ui.ticket.ApplyTicketDetailsActivity_MembersInjector;
import com.selvolix.afu.passenger.ui.ticket.ApplyTicketsActivity;
import com.selvolix.afu.passenger.ui.ticket.ApplyTicketsActivity_MembersInjector;
import com.selvolix.afu.passenger.ui.ticket.HistoryTicketDetailsActivity;
import com.selvolix.afu.passenger.ui.ticket.HistoryTicketDetailsActivity_MembersInjector;
import com.selvolix.afu.passenger.ui.ticket.TicketsHistoryActivity;
import com.selvolix.afu.passenger.ui.ticket.TicketsHistoryActivity_MembersInjector;
import com.selvolix.afu.passenger.ui.ticket.presenter.ApplyTicketPresenter;
import com.selvolix.afu.passenger.ui.ticket.presenter.ApplyTicketPresenter_Factory;
import com.selvolix.afu.passenger.ui.ticket.presenter.CreateTicketPresenter;
import com.selvolix.afu.passenger.ui.ticket.presenter.CreateTicketPresenter_Factory;
import com.selvolix.afu.passenger.ui.ticket.presenter.HistoryTicketDetailPresenter;
import com.selvolix.afu.passenger.ui.ticket.presenter.HistoryTicketDetailPresenter_Factory;
import com.selvolix.afu.passenger.ui.ticket.presenter.HistoryTicketListPresenter;
import com.selvolix.afu.passenger.ui.ticket.presenter.HistoryTicketListPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Owns the presenter providers for its whole lifetime. Presenters are not rebuilt when a new
 * ActivityComponent or FragmentComponent is requested. They live until this object itself is
 * dropped, so a presenter can outlive the screens it was injected into.
 */
public final class DaggerConfigPersistentComponent implements ConfigPersistentComponent {
  /**
   * Each provider field below is set exactly once in initialize and never reassigned. After the
   * first get, each returns the same presenter on every later get, across all inner components
   * built from this object.
   */
  private Provider<OrderListPresenter> orderListPresenterProvider;

  /**
   * Read by two activity injectors, AddNewAddressActivity and CommonAddressActivity, so both
   * screens receive one and the same CommonAddressPresenter object.
   */
  private Provider<CommonAddressPresenter> commonAddressPresenterProvider;

  private Provider<CommentPresenter> commentPresenterProvider;

  private Provider<HistoryTicketDetailPresenter> historyTicketDetailPresenterProvider;

  private Provider<ApplyTicketPresenter> applyTicketPresenterProvider;

  private Provider<HistoryTicketListPresenter> historyTicketListPresenterProvider;

  private Provider<CreateTicketPresenter> createTicketPresenterProvider;

  private Provider<SplashPresenter> splashPresenterProvider;

  private Provider<PayPresenter> payPresenterProvider;

  private Provider<OrderPresenter> orderPresenterProvider;

  private Provider<ChangePasswordPresenter> changePasswordPresenterProvider;

  private Provider<PersonalPresenter> personalPresenterProvider;

  private Provider<ForgetPresenter> forgetPresenterProvider;

  private Provider<RegistPresenter> registPresenterProvider;

  private Provider<CommonQuestionPresenter> commonQuestionPresenterProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private Provider<ChooseCarPresenter> chooseCarPresenterProvider;

  private Provider<AboutUsPresenter> aboutUsPresenterProvider;

  private Provider<PlaneTrainPresenter> planeTrainPresenterProvider;

  private Provider<PlanePresenter> planePresenterProvider;

  private Provider<CarLinePresenter> carLinePresenterProvider;

  private Provider<TrainPresenter> trainPresenterProvider;

  /**
   * Private so that instances come only from Builder.build, which has already checked that an
   * ApplicationComponent was supplied. initialize must finish here, before any inner component can
   * be built, because the inner components read these provider fields.
   */
  private DaggerConfigPersistentComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for construction; the returned Builder must be given an ApplicationComponent
   * before build is called, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every presenter is wired the same way. The factory builds the presenter and runs a no-op
   * members injector on it, so no fields of the presenter itself are injected after construction.
   * DoubleCheck then wraps the factory so that the first get creates the instance under a lock and
   * every later get returns the cached one. Construction is therefore lazy: no presenter exists
   * until a screen using it is injected.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Shared by HistoryOrderListActivity and OrderListActivity below. Injecting either screen
    // first creates the presenter, and the other then receives that same object.
    this.orderListPresenterProvider =
        DoubleCheck.provider(OrderListPresenter_Factory.create(MembersInjectors.<OrderListPresenter>noOp()));

    // Same shared provider as noted on its field. Removing the DoubleCheck wrapper here would give
    // the two address screens separate presenter objects.
    this.commonAddressPresenterProvider =
        DoubleCheck.provider(CommonAddressPresenter_Factory.create(MembersInjectors.<CommonAddressPresenter>noOp()));

    this.commentPresenterProvider =
        DoubleCheck.provider(CommentPresenter_Factory.create(MembersInjectors.<CommentPresenter>noOp()));

    this.historyTicketDetailPresenterProvider =
        DoubleCheck.provider(HistoryTicketDetailPresenter_Factory.create(MembersInjectors.<HistoryTicketDetailPresenter>noOp()));

    this.applyTicketPresenterProvider =
        DoubleCheck.provider(ApplyTicketPresenter_Factory.create(MembersInjectors.<ApplyTicketPresenter>noOp()));

    this.historyTicketListPresenterProvider =
        DoubleCheck.provider(HistoryTicketListPresenter_Factory.create(MembersInjectors.<HistoryTicketListPresenter>noOp()));

    this.createTicketPresenterProvider =
        DoubleCheck.provider(CreateTicketPresenter_Factory.create(MembersInjectors.<CreateTicketPresenter>noOp()));

    this.splashPresenterProvider =
        DoubleCheck.provider(SplashPresenter_Factory.create(MembersInjectors.<SplashPresenter>noOp()));

    this.payPresenterProvider =
        DoubleCheck.provider(PayPresenter_Factory.create(MembersInjectors.<PayPresenter>noOp()));

    this.orderPresenterProvider =
        DoubleCheck.provider(OrderPresenter_Factory.create(MembersInjectors.<OrderPresenter>noOp()));

    this.changePasswordPresenterProvider =
        DoubleCheck.provider(ChangePasswordPresenter_Factory.create(MembersInjectors.<ChangePasswordPresenter>noOp()));

    this.personalPresenterProvider =
        DoubleCheck.provider(PersonalPresenter_Factory.create(MembersInjectors.<PersonalPresenter>noOp()));

    this.forgetPresenterProvider =
        DoubleCheck.provider(ForgetPresenter_Factory.create(MembersInjectors.<ForgetPresenter>noOp()));

    this.registPresenterProvider =
        DoubleCheck.provider(RegistPresenter_Factory.create(MembersInjectors.<RegistPresenter>noOp()));

    this.commonQuestionPresenterProvider =
        DoubleCheck.provider(CommonQuestionPresenter_Factory.create(MembersInjectors.<CommonQuestionPresenter>noOp()));

    // Like every provider in this method, this one depends on no other provider, so the order of
    // these assignments has no effect on the result.
    this.mainPresenterProvider =
        DoubleCheck.provider(MainPresenter_Factory.create(MembersInjectors.<MainPresenter>noOp()));

    this.loginPresenterProvider =
        DoubleCheck.provider(LoginPresenter_Factory.create(MembersInjectors.<LoginPresenter>noOp()));

    this.chooseCarPresenterProvider =
        DoubleCheck.provider(ChooseCarPresenter_Factory.create(MembersInjectors.<ChooseCarPresenter>noOp()));

    this.aboutUsPresenterProvider =
        DoubleCheck.provider(AboutUsPresenter_Factory.create(MembersInjectors.<AboutUsPresenter>noOp()));

    this.planeTrainPresenterProvider =
        DoubleCheck.provider(PlaneTrainPresenter_Factory.create(MembersInjectors.<PlaneTrainPresenter>noOp()));

    this.planePresenterProvider =
        DoubleCheck.provider(PlanePresenter_Factory.create(MembersInjectors.<PlanePresenter>noOp()));

    this.carLinePresenterProvider =
        DoubleCheck.provider(CarLinePresenter_Factory.create(MembersInjectors.<CarLinePresenter>noOp()));

    // Last of the presenter providers. The inner components read all of them, so all must be
    // assigned before activityComponent or fragmentComponent is first called, which the
    // constructor guarantees.
    this.trainPresenterProvider =
        DoubleCheck.provider(TrainPresenter_Factory.create(MembersInjectors.<TrainPresenter>noOp()));
  }

  /**
   * Creates a new ActivityComponentImpl on every call; nothing is cached here. The cost is only
   * building a set of small injector objects, because the presenters they supply stay in this
   * outer object. A null module makes the inner constructor throw NullPointerException.
   */
  @Override
  public ActivityComponent activityComponent(ActivityModule activityModule) {
    return new ActivityComponentImpl(activityModule);
  }

  /**
   * Like activityComponent, returns a fresh inner component per call, backed by the same outer
   * presenter providers. A null module makes the inner constructor throw NullPointerException.
   */
  @Override
  public FragmentComponent fragmentComponent(FragmentModule fragmentModule) {
    return new FragmentComponentImpl(fragmentModule);
  }

  /**
   * Inner, non-static class so that its initialize can reach the enclosing component's provider
   * fields through DaggerConfigPersistentComponent.this. Each instance keeps its own injectors but
   * shares the outer presenters.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityModule activityModule;

    /**
     * One injector field per activity type with injected members. Each field is built once in
     * initialize and reused by the matching inject overload.
     */
    private MembersInjector<HistoryOrderListActivity> historyOrderListActivityMembersInjector;

    private MembersInjector<AddNewAddressActivity> addNewAddressActivityMembersInjector;

    private MembersInjector<CommentActivity> commentActivityMembersInjector;

    private MembersInjector<HistoryTicketDetailsActivity> historyTicketDetailsActivityMembersInjector;

    private MembersInjector<ApplyTicketsActivity> applyTicketsActivityMembersInjector;

    private MembersInjector<TicketsHistoryActivity> ticketsHistoryActivityMembersInjector;

    private MembersInjector<ApplyTicketDetailsActivity> applyTicketDetailsActivityMembersInjector;

    private MembersInjector<SplashActivity> splashActivityMembersInjector;

    private MembersInjector<PayMethodActivity> payMethodActivityMembersInjector;

    private MembersInjector<OrderDetailsActivity> orderDetailsActivityMembersInjector;

    private MembersInjector<OrderListActivity> orderListActivityMembersInjector;

    private MembersInjector<ChangePasswordActivity> changePasswordActivityMembersInjector;

    private MembersInjector<CommonAddressActivity> commonAddressActivityMembersInjector;

    private MembersInjector<PersonalActivity> personalActivityMembersInjector;

    private MembersInjector<ForgetPasswordActivity> forgetPasswordActivityMembersInjector;

    private MembersInjector<RegistActivity> registActivityMembersInjector;

    private MembersInjector<CommonQuestionActivity> commonQuestionActivityMembersInjector;

    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    private MembersInjector<ChooseCarActivity> chooseCarActivityMembersInjector;

    private MembersInjector<AboutUsActivity> aboutUsActivityMembersInjector;

    private MembersInjector<PlaneTrainActivity> planeTrainActivityMembersInjector;

    private ActivityComponentImpl(ActivityModule activityModule) {
      // Rejects a null module with NullPointerException before any injector is built, so a
      // half-built component is never returned.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      initialize();
    }

    /**
     * Binds each activity's members injector to one outer presenter provider. Because the
     * providers are DoubleCheck-wrapped, two ActivityComponentImpl instances built at different
     * times still give matching screens the same presenter. For example, an OrderListActivity
     * injected through the first instance and a HistoryOrderListActivity injected through a second
     * both receive one OrderListPresenter.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {

      // Uses orderListPresenterProvider, the same provider as OrderListActivity, so the
      // history-order screen and the order-list screen share one presenter object.
      this.historyOrderListActivityMembersInjector =
          HistoryOrderListActivity_MembersInjector.create(
              DaggerConfigPersistentComponent.this.orderListPresenterProvider);

      // Draws on commonAddressPresenterProvider, the same provider as CommonAddressActivity, so
      // adding an address and listing common addresses act on one presenter object.
      this.addNewAddressActivityMembersInjector =
          AddNewAddressActivity_MembersInjector.create(
              DaggerConfigPersistentComponent.this.commonAddressPresenterProvider);

      this.commentActivityMembersInjector =
          CommentActivity_MembersInjector.create(
              DaggerConfigPersistentComponent.this.commentPresenterProvider);

      this.historyTicketDetailsActivityMembersInjector =
          HistoryTicketDetailsActivity_MembersInjector.create(
              DaggerConfigPersistentComponent.this.historyTicketDetailPresenterProvider);

      this.applyTicketsActivityMembersInjector =
          ApplyTicketsActivity_MembersInjector.create(
              DaggerConfigPersistentComponent.this.applyTicketPresenterProvider);

      this.ticketsHistoryActivityMembersInjector =
          TicketsHistoryActivity_MembersInjector.create(
              DaggerConfigPersistentComponent.this.historyTicketListPresenterProvider);

      // ApplyTicketDetailsActivity takes CreateTicketPresenter, not ApplyTicketPresenter, which is
      // bound to ApplyTicketsActivity above. Keep this pairing when editing either screen's
      // presenter.
      this.applyTicketDetailsActivityMembersInjector =
          ApplyTicketDetailsActivity_MembersInjector.create(
              DaggerConfigPersistentComponent.this.createTicketPresenterProvider);

      this.splashActivityMembersInjector =
          SplashActivity_MembersInjector.create(
              DaggerConfigPersistentComponent.this.splashPresenterProvider);

      this.payMethodActivityMembersInjector =
          PayMethodActivity_MembersInjector.create(
              DaggerConfigPersistentComponent.this.payPresenterProvider);

      this.orderDetailsActivityMembersInjector =
          OrderDetailsActivity_MembersInjector.create(
              DaggerConfigPersistentComponent.this.orderPresenterProvider);

      // Second reader of orderListPresenterProvider. Any state kept in OrderListPresenter is
      // visible to both order-list screens.
      this.orderListActivityMembersInjector =
          OrderListActivity_MembersInjector.create(
              DaggerConfigPersistentComponent.this.orderListPresenterProvider);

      this.changePasswordActivityMembersInjector =
          ChangePasswordActivity_MembersInjector.create(
              DaggerConfigPersistentComponent.this.changePasswordPresenterProvider);

      // Second reader of commonAddressPresenterProvider; see the note on the AddNewAddressActivity
      // injector above.
      this.commonAddressActivityMembersInjector =
          CommonAddressActivity_MembersInjector.create(
              DaggerConfigPersistentComponent.this.commonAddressPresenterProvider);

      this.personalActivityMembersInjector =
          PersonalActivity_MembersInjector.create(
              DaggerConfigPersistentComponent.this.personalPresenterProvider);

      this.forgetPasswordActivityMembersInjector =
          ForgetPasswordActivity_MembersInjector.create(
              DaggerConfigPersistentComponent.this.forgetPresenterProvider);

      this.registActivityMembersInjector =
          RegistActivity_MembersInjector.create(
              DaggerConfigPersistentComponent.this.registPresenterProvider);

      this.commonQuestionActivityMembersInjector =
          CommonQuestionActivity_MembersInjector.create(
              DaggerConfigPersistentComponent.this.commonQuestionPresenterProvider);

      this.mainActivityMembersInjector =
          MainActivity_MembersInjector.create(
              DaggerConfigPersistentComponent.this.mainPresenterProvider);

      this.loginActivityMembersInjector =
          LoginActivity_MembersInjector.create(
              DaggerConfigPersistentComponent.this.loginPresenterProvider);

      this.chooseCarActivityMembersInjector =
          ChooseCarActivity_MembersInjector.create(
              DaggerConfigPersistentComponent.this.chooseCarPresenterProvider);

      this.aboutUsActivityMembersInjector =
          AboutUsActivity_MembersInjector.create(
              DaggerConfigPersistentComponent.this.aboutUsPresenterProvider);

      this.planeTrainActivityMembersInjector =
          PlaneTrainActivity_MembersInjector.create(
              DaggerConfigPersistentComponent.this.planeTrainPresenterProvider);
    }

    /**
     * BaseActivity has no injector field here. The no-op injector leaves the passed instance
     * unchanged, so calling this fills nothing.
     */
    @Override
    public void inject(BaseActivity baseActivity) {
      MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
    }

    /**
     * Each inject overload below forwards to the injector built in initialize. Java picks the
     * overload by the argument's static type, so a subclass passed as BaseActivity reaches the
     * no-op version above instead of its own injector.
     */
    @Override
    public void inject(HistoryOrderListActivity historyOrderListActivity) {
      historyOrderListActivityMembersInjector.injectMembers(historyOrderListActivity);
    }

    @Override
    public void inject(AddNewAddressActivity addNewAddressActivity) {
      addNewAddressActivityMembersInjector.injectMembers(addNewAddressActivity);
    }

    @Override
    public void inject(CommentActivity commentActivity) {
      commentActivityMembersInjector.injectMembers(commentActivity);
    }

    @Override
    public void inject(HistoryTicketDetailsActivity historyTicketDetailsActivity) {
      historyTicketDetailsActivityMembersInjector.injectMembers(historyTicketDetailsActivity);
    }

    @Override
    public void inject(ApplyTicketsActivity applyTicketsActivity) {
      applyTicketsActivityMembersInjector.injectMembers(applyTicketsActivity);
    }

    @Override
    public void inject(TicketsHistoryActivity ticketsHistoryActivity) {
      ticketsHistoryActivityMembersInjector.injectMembers(ticketsHistoryActivity);
    }

    @Override
    public void inject(ApplyTicketDetailsActivity applyTicketDetailsActivity) {
      applyTicketDetailsActivityMembersInjector.injectMembers(applyTicketDetailsActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      splashActivityMembersInjector.injectMembers(splashActivity);
    }

    @Override
    public void inject(PayMethodActivity payMethodActivity) {
      payMethodActivityMembersInjector.injectMembers(payMethodActivity);
    }

    @Override
    public void inject(OrderDetailsActivity orderDetailsActivity) {
      orderDetailsActivityMembersInjector.injectMembers(orderDetailsActivity);
    }

    @Override
    public void inject(OrderListActivity orderListActivity) {
      orderListActivityMembersInjector.injectMembers(orderListActivity);
    }

    @Override
    public void inject(ChangePasswordActivity changePasswordActivity) {
      changePasswordActivityMembersInjector.injectMembers(changePasswordActivity);
    }

    @Override
    public void inject(CommonAddressActivity commonAddressActivity) {
      commonAddressActivityMembersInjector.injectMembers(commonAddressActivity);
    }

    @Override
    public void inject(PersonalActivity personalActivity) {
      personalActivityMembersInjector.injectMembers(personalActivity);
    }

    @Override
    public void inject(ForgetPasswordActivity forgetPasswordActivity) {
      forgetPasswordActivityMembersInjector.injectMembers(forgetPasswordActivity);
    }

    @Override
    public void inject(RegistActivity registActivity) {
      registActivityMembersInjector.injectMembers(registActivity);
    }

    @Override
    public void inject(CommonQuestionActivity commonQuestionActivity) {
      commonQuestionActivityMembersInjector.injectMembers(commonQuestionActivity);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      mainActivityMembersInjector.injectMembers(mainActivity);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      loginActivityMembersInjector.injectMembers(loginActivity);
    }

    @Override
    public void inject(ChooseCarActivity chooseCarActivity) {
      chooseCarActivityMembersInjector.injectMembers(chooseCarActivity);
    }

    @Override
    public void inject(AboutUsActivity aboutUsActivity) {
      aboutUsActivityMembersInjector.injectMembers(aboutUsActivity);
    }

    @Override
    public void inject(PlaneTrainActivity planeTrainActivity) {
      planeTrainActivityMembersInjector.injectMembers(planeTrainActivity);
    }
  }

  /**
   * Fragment counterpart of ActivityComponentImpl. It is inner for the same reason: it reads the
   * enclosing component's presenter providers, so fragments share presenters with any other
   * component built from the same outer object.
   */
  private final class FragmentComponentImpl implements FragmentComponent {
    private final FragmentModule fragmentModule;

    private MembersInjector<PlaneFragment> planeFragmentMembersInjector;

    private MembersInjector<CarLineFragment> carLineFragmentMembersInjector;

    private MembersInjector<TrainFragment> trainFragmentMembersInjector;

    private FragmentComponentImpl(FragmentModule fragmentModule) {
      // Same null check as the activity component: a null FragmentModule fails here with
      // NullPointerException.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      initialize();
    }

    /**
     * Only three fragment types get real injectors. Each is tied to a single outer provider, so
     * every PlaneFragment, CarLineFragment or TrainFragment injected through any
     * FragmentComponentImpl from this outer object receives the same presenter of its type.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {

      // PlanePresenter is used only by this fragment injector. Its instance is created on the
      // first PlaneFragment injection and then reused.
      this.planeFragmentMembersInjector =
          PlaneFragment_MembersInjector.create(
              DaggerConfigPersistentComponent.this.planePresenterProvider);

      this.carLineFragmentMembersInjector =
          CarLineFragment_MembersInjector.create(
              DaggerConfigPersistentComponent.this.carLinePresenterProvider);

      this.trainFragmentMembersInjector =
          TrainFragment_MembersInjector.create(
              DaggerConfigPersistentComponent.this.trainPresenterProvider);
    }

    /**
     * Forwards to the injector built in initialize; the three presenter-backed overloads below
     * follow the same pattern.
     */
    @Override
    public void inject(PlaneFragment planeFragment) {
      planeFragmentMembersInjector.injectMembers(planeFragment);
    }

    @Override
    public void inject(CarLineFragment carLineFragment) {
      carLineFragmentMembersInjector.injectMembers(carLineFragment);
    }

    @Override
    public void inject(TrainFragment trainFragment) {
      trainFragmentMembersInjector.injectMembers(trainFragment);
    }

    /**
     * CarOrderFragment gets no presenter here. The no-op injector returns without touching the
     * fragment, so its injected members, if any, stay unset.
     */
    @Override
    public void inject(CarOrderFragment carOrderFragment) {
      MembersInjectors.<CarOrderFragment>noOp().injectMembers(carOrderFragment);
    }

    /**
     * Same as the CarOrderFragment overload: a no-op that leaves the fragment unchanged.
     */
    @Override
    public void inject(CarDailyFragment carDailyFragment) {
      MembersInjectors.<CarDailyFragment>noOp().injectMembers(carDailyFragment);
    }
  }

  /**
   * Collects the one required dependency before construction. Its private constructor means
   * instances come only from DaggerConfigPersistentComponent.builder.
   */
  public static final class Builder {
    /**
     * Stays null until applicationComponent is called. build treats null as not yet set.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Returns a new component on every call, each with its own presenter providers. Two builds
     * therefore do not share presenters with each other.
     */
    public ConfigPersistentComponent build() {
      // Fails fast with IllegalStateException naming the missing type when applicationComponent
      // was never called. A null argument was already rejected earlier, in the setter.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConfigPersistentComponent(this);
    }

    /**
     * Returns this builder so calls can be chained before build. Calling it again replaces the
     * stored component.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument throws NullPointerException here, so the field can only become non-null
      // after a call, and build's null check means only that the setter was never called.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
