/*
 * Register listener that calls one static handler on every register change, chosen by the action
 * code given at construction. Codes 0 to 5 each call a different ST25TVCTag handler, and any other
 * code, such as 6 or -1, calls the ST25DVPwmTag handler. The tag is cast to the handler's class
 * only when registerChange runs. For codes 0 to 5 it must be an ST25TVCTag, and for any other code
 * an ST25DVPwmTag; otherwise a ClassCastException is thrown.
 */
package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STRegister;
import com.st.st25sdk.type5.STType5MultiAreaTag;
import com.st.st25sdk.type5.st25dvpwm.ST25DVPwmTag;

/**
 * Register listener forwarding a register change to the tag handler selected by action.
 */
public final class TagRegisterDispatchA implements STRegister.RegisterListener {
    public final int action;
    public final STType5MultiAreaTag tag;

    public TagRegisterDispatchA(STType5MultiAreaTag tag, int action) {
        this.action = action;
        this.tag = tag;
    }
    @Override
    public final void registerChange() {
        switch (action) {

            case 0:
                ST25TVCTag.onRegisterChange14((ST25TVCTag) tag);
                break;
            case 1:
                ST25TVCTag.onRegisterChange17((ST25TVCTag) tag);
                break;
            case 2:
                ST25TVCTag.onRegisterChange6((ST25TVCTag) tag);
                break;
            case 3:
                ST25TVCTag.onRegisterChange11((ST25TVCTag) tag);
                break;
            case 4:
                ST25TVCTag.onRegisterChange16((ST25TVCTag) tag);
                break;
            case 5:
                ST25TVCTag.onRegisterChange3((ST25TVCTag) tag);
                break;
            default:
                ST25DVPwmTag.onRegisterChange0((ST25DVPwmTag) tag);
        }
    }
}
