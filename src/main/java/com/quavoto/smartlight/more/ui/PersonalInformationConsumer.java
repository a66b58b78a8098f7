/*
 * Result consumer that passes each received value, together with the stored function, to one of
 * two static forwarding methods on the personal information screen. Kind 0 picks the app-update
 * forwarder; any other kind picks the rename heartbeat forwarder.
 */
package com.quavoto.smartlight.more.ui;

import consumers.ResultConsumer;
import functions.OneArgFunction;

public final class PersonalInformationConsumer implements ResultConsumer {
    public final int kind;
    public final OneArgFunction presenter;

    public PersonalInformationConsumer(OneArgFunction oneArgFunction, int i) {
        this.kind = i;
        this.presenter = oneArgFunction;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                PersonalInformationActivity.forwardAppUpdateCallback2(this.presenter, obj);
                return;
            default:
                PersonalInformationActivity.forwardReNameHeartBeatCallback1(this.presenter, obj);
                return;
        }
    }
}
