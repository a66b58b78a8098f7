/*
 * View type for personal information that adds nothing beyond BaseView.
 */
package com.quavoto.smartlight.more.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface PersonalInformationView : BaseView {
}
