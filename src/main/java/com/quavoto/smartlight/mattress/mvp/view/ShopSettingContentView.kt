/*
 * Carries no callbacks of its own; BaseView supplies the whole contract.
 */
package com.quavoto.smartlight.mattress.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface ShopSettingContentView : BaseView
