/*
 * Wraps an 8-bit read-write register at address 1 whose two low bits hold the Area 2 access
 * rights, and translates between those bits and TagHelper.ReadWriteProtection.
 * getArea2ReadWriteProtection reads the RW_PROTECTION_A2 field and maps it through
 * getAreaSecurityStatus. setArea2ReadWriteProtection maps the enum back to 0..3 with getRawValue
 * before it stores anything in the field. For 0 to 3 the two mappings are inverses of each other.
 */
package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STException;
import com.st.st25sdk.STRegister;
import com.st.st25sdk.TagHelper;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

public class ST25TVCRegisterArea2Protection extends STType5Register {
    public ST25TVCRegisterArea2Protection(Iso15693CustomCommand customCmd, int address, int defaultValue, String name, String description, STRegister.RegisterAccessRights registerAccessRights, STRegister.RegisterDataSize registerDataSize) {
        super(customCmd, address, defaultValue, name, description, registerAccessRights, registerDataSize);
        // Masks 3 (bits 1..0) and 252 (bits 7..2) cover the whole byte and do not overlap, which
        // matches the bit layout given in newInstance's description.
        createFieldHash(new ArrayList<STRegister.STRegisterField>() {
            {
                add(new STRegisterField("RW_PROTECTION_A2", "Area 2 access rights\n", 3));
                add(new STRegisterField("RFU", "Reserved for Future Use", 252));
            }
        });
    }

    /**
     * Expects the field value in 0..3, for example 2 gives READ_AND_WRITE_PROTECTED_BY_PWD. Any
     * other value falls back to READABLE_AND_WRITABLE, the same result as 0, so this never returns
     * null.
     */
    private TagHelper.ReadWriteProtection getAreaSecurityStatus(int value) {
        switch (value) {
            case 0:
                return TagHelper.ReadWriteProtection.READABLE_AND_WRITABLE;
            case 1:
                return TagHelper.ReadWriteProtection.READABLE_AND_WRITE_PROTECTED_BY_PWD;
            case 2:
                return TagHelper.ReadWriteProtection.READ_AND_WRITE_PROTECTED_BY_PWD;
            case 3:
                return TagHelper.ReadWriteProtection.READ_PROTECTED_BY_PWD_AND_WRITE_IMPOSSIBLE;
            default:
                return TagHelper.ReadWriteProtection.READABLE_AND_WRITABLE;
        }
    }

    private int getRawValue(TagHelper.ReadWriteProtection areaSecurityStatus) {
        try {
            // A null argument makes this switch throw NullPointerException, and the catch below
            // rethrows it unchanged.
            switch (areaSecurityStatus) {
                case READABLE_AND_WRITABLE:
                    return 0;
                case READABLE_AND_WRITE_PROTECTED_BY_PWD:
                    return 1;
                case READ_AND_WRITE_PROTECTED_BY_PWD:
                    return 2;
                case READ_PROTECTED_BY_PWD_AND_WRITE_IMPOSSIBLE:
                    return 3;
                default:
                    // Only reached by a constant with no mapping. STException is checked, so the
                    // catch hands it to sneakyThrow and the method does not have to declare it.
                    throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static ST25TVCRegisterArea2Protection newInstance(Iso15693CustomCommand customCmd) {
        return new ST25TVCRegisterArea2Protection(customCmd, 1, 0, "Area2Protection", "Bits [7:2] : RFU\nBits [1:0] : Area 2 access rights\n", STRegister.RegisterAccessRights.REGISTER_READ_WRITE, STRegister.RegisterDataSize.REGISTER_DATA_ON_8_BITS);
    }

    public TagHelper.ReadWriteProtection getArea2ReadWriteProtection() {
        return getAreaSecurityStatus(getRegisterField("RW_PROTECTION_A2").getValue());
    }

    public void setArea2ReadWriteProtection(TagHelper.ReadWriteProtection areaSecurityStatus) {
        // The conversion runs before the field is touched, so a rejected argument throws and the
        // stored field value stays as it was.
        int areaSecurityStatusValue = getRawValue(areaSecurityStatus);
        getRegisterField("RW_PROTECTION_A2").setValue(areaSecurityStatusValue);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original throwable is thrown as it
        // is. The RuntimeException return type exists only so callers can write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
