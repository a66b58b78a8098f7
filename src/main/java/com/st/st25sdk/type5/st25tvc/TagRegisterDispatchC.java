/*
 * Register listener that forwards every register change to one static handler picked by the action
 * code fixed at construction. Codes 0 to 5 each reach a different ST25TVCTag handler, and any
 * other code reaches the ST25TVTag handler. The tag is cast only when registerChange runs, so a
 * tag of the wrong class for its code makes that call throw ClassCastException rather than the
 * constructor.
 */
package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STRegister;
import com.st.st25sdk.type5.STType5MultiAreaTag;
import com.st.st25sdk.type5.st25tv.ST25TVTag;

/**
 * Register listener forwarding a register change to the tag handler selected by action.
 */
public final class TagRegisterDispatchC implements STRegister.RegisterListener {
    public final int action;
    public final STType5MultiAreaTag tag;

    public TagRegisterDispatchC(STType5MultiAreaTag tag, int action) {
        this.action = action;
        this.tag = tag;
    }
    @Override
    public final void registerChange() {
        switch (action) {

            case 0:
                ST25TVCTag.onRegisterChange15((ST25TVCTag) tag);
                break;
            case 1:
                ST25TVCTag.onRegisterChange9((ST25TVCTag) tag);
                break;
            case 2:
                ST25TVCTag.onRegisterChange10((ST25TVCTag) tag);
                break;
            case 3:
                ST25TVCTag.onRegisterChange7((ST25TVCTag) tag);
              break;
            case 4:
                ST25TVCTag.onRegisterChange12((ST25TVCTag) tag);
              break;
            case 5:
              ST25TVCTag.onRegisterChange4((ST25TVCTag) tag);
              break;
            default:
                ST25TVTag.onRegisterChange0((ST25TVTag) tag);
        }
    }
}
