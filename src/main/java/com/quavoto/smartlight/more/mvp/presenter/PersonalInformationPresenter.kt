/*
 * Presenter for the personal information view that only binds the view to BasePresenter.
 */
package com.quavoto.smartlight.more.mvp.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.more.mvp.view.PersonalInformationView

class PersonalInformationPresenter(val mView: PersonalInformationView) :
    BasePresenter<PersonalInformationView>(mView) {

}
