/*
 * Upper-cases one address octet with the root locale, so the result does not depend on the
 * device's language.
 */
package com.quavoto.smartlight.home.ui

import java.util.Locale

internal object DevicesFragmentUppercaseAddressOctet : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence =
        it.uppercase(Locale.ROOT)
}
