package com.st.st25sdk.type5.st25dv;

import com.st.st25sdk.MultiAreaInterface;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.type5.STType5PasswordInterface;
import com.st.st25sdk.type5.STType5Tag;

/**
 * Stand-in for the ST25 SDK's ST25DVTag (not served): a dynamic Type 5 tag with memory areas,
 * area passwords and a fast-transfer mailbox. The areas, passwords and mailbox register are those
 * of the tag in the field.
 */
public class ST25DVTag extends STType5Tag implements MultiAreaInterface, STType5PasswordInterface {

    /** Number of the password that guards the configuration. */
    private static final int CONFIGURATION_PASSWORD_NUMBER = 0;

    public ST25DVTag(RFReaderInterface readerInterface, byte[] uid) throws STException {
        super(readerInterface, uid);
        mName = "ST25DV";
        mDescription = "ST25DV dynamic NFC tag";
    }

    public boolean isMailboxEnabled(boolean refresh) throws STException {
        return tagInField().isMailboxEnabled();
    }

    @Override
    public int getAreaFromByteAddress(int byteAddress) throws STException {
        return tagInField().areaOf(byteAddress);
    }

    @Override
    public int getConfigurationPasswordNumber() {
        return CONFIGURATION_PASSWORD_NUMBER;
    }

    /** The password number that guards writes of an area. */
    @Override
    public int getPasswordNumber(int area) throws STException {
        return tagInField().getWritePasswordNumber(area);
    }

    @Override
    public int getPasswordLength(int passwordNumber) {
        return 8;
    }

    @Override
    public void setPasswordNumber(int area, int passwordNumber) throws STException {
        tagInField().setAreaPasswordNumber(area, passwordNumber);
    }

    @Override
    public void presentPassword(int passwordNumber, byte[] passwordValue) throws STException {
        tagInField().presentPassword(passwordNumber, passwordValue);
    }

    @Override
    public void writePassword(int passwordNumber, byte[] passwordValue) throws STException {
        tagInField().writePassword(passwordNumber, passwordValue);
    }
}
