/*
 * The Dagger subcomponent for activities, created through
 * ConfigPersistentComponent.activityComponent with an ActivityModule. It can supply the Activity
 * and an @ActivityContext Context from that module. It can also supply whatever its parent can
 * reach, which from ApplicationComponent is only the bindings it exposes: context() and
 * application(). Each inject overload fills the @Inject members of the instance it is given.
 */
package com.selvolix.afu.passenger.injection.component

import com.selvolix.afu.passenger.injection.PerActivity
import com.selvolix.afu.passenger.injection.module.ActivityModule
import com.selvolix.afu.passenger.ui.SplashActivity
import com.selvolix.afu.passenger.ui.address.AddNewAddressActivity
import com.selvolix.afu.passenger.ui.address.CommonAddressActivity
import com.selvolix.afu.passenger.ui.base.BaseActivity
import com.selvolix.afu.passenger.ui.login.ForgetPasswordActivity
import com.selvolix.afu.passenger.ui.login.LoginActivity
import com.selvolix.afu.passenger.ui.login.RegistActivity
import com.selvolix.afu.passenger.ui.main.ChooseCarActivity
import com.selvolix.afu.passenger.ui.main.MainActivity
import com.selvolix.afu.passenger.ui.main.PayMethodActivity
import com.selvolix.afu.passenger.ui.main.PlaneTrainActivity
import com.selvolix.afu.passenger.ui.menu.AboutUsActivity
import com.selvolix.afu.passenger.ui.menu.CommonQuestionActivity
import com.selvolix.afu.passenger.ui.order.CommentActivity
import com.selvolix.afu.passenger.ui.order.HistoryOrderListActivity
import com.selvolix.afu.passenger.ui.order.OrderDetailsActivity
import com.selvolix.afu.passenger.ui.order.OrderListActivity
import com.selvolix.afu.passenger.ui.personal.ChangePasswordActivity
import com.selvolix.afu.passenger.ui.personal.PersonalActivity
import com.selvolix.afu.passenger.ui.ticket.ApplyTicketDetailsActivity
import com.selvolix.afu.passenger.ui.ticket.ApplyTicketsActivity
import com.selvolix.afu.passenger.ui.ticket.HistoryTicketDetailsActivity
import com.selvolix.afu.passenger.ui.ticket.TicketsHistoryActivity
import dagger.Subcomponent

@PerActivity
@Subcomponent(modules = arrayOf(ActivityModule::class))
interface ActivityComponent {

    fun inject(splashActivity: SplashActivity)

    fun inject(addNewAddressActivity: AddNewAddressActivity)

    fun inject(commonAddressActivity: CommonAddressActivity)

    /**
     * Dagger member injection works on the declared parameter type, so passing a subclass here
     * fills only the members visible from BaseActivity. That is why each concrete activity needs
     * its own overload.
     */
    fun inject(baseActivity: BaseActivity)

    fun inject(forgetPasswordActivity: ForgetPasswordActivity)

    fun inject(loginActivity: LoginActivity)

    fun inject(registActivity: RegistActivity)

    fun inject(chooseCarActivity: ChooseCarActivity)

    fun inject(mainActivity: MainActivity)

    fun inject(payMethodActivity: PayMethodActivity)

    fun inject(planeTrainActivity: PlaneTrainActivity)

    fun inject(aboutUsActivity: AboutUsActivity)

    fun inject(commonQuestionActivity: CommonQuestionActivity)

    fun inject(commentActivity: CommentActivity)

    fun inject(historyOrderListActivity: HistoryOrderListActivity)

    fun inject(orderDetailsActivity: OrderDetailsActivity)

    fun inject(orderListActivity: OrderListActivity)

    fun inject(changePasswordActivity: ChangePasswordActivity)

    fun inject(personalActivity: PersonalActivity)

    fun inject(applyTicketDetailsActivity: ApplyTicketDetailsActivity)

    fun inject(applyTicketsActivity: ApplyTicketsActivity)

    fun inject(historyTicketDetailsActivity: HistoryTicketDetailsActivity)

    /**
     * To inject a new activity, add an overload for its exact class here.
     */
    fun inject(ticketsHistoryActivity: TicketsHistoryActivity)
}
