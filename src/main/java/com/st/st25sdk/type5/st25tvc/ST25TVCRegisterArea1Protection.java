package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STException;
import com.st.st25sdk.TagHelper;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

/**
 * Register 0x00, sub-address 0x00. Bits 1..0 hold the area 1 access rights as a raw value from 0
 * to 3, and bits 7..2 are reserved.
 */
public class ST25TVCRegisterArea1Protection extends STType5Register {

	public ST25TVCRegisterArea1Protection(Iso15693CustomCommand cmdHelper, int registerAddress, int subAddress,
			String name, String desc, RegisterAccessRights accessMode, RegisterDataSize dataSize) {
		super(cmdHelper, registerAddress, subAddress, name, desc, accessMode, dataSize);
		createFieldHash(new ArrayList<STRegisterField>() {{
			add(new STRegisterField("RW_PROTECTION_A1", " Area 1 access rights\n", 0x03));
			add(new STRegisterField("RFU", "Reserved for Future Use", 0xFC));
		}});
	}

	/**
	 * Convert a read/write protection value from the component into an
	 * Enum value
	 *
	 * @param status	the read/write protection value read from the component
	 *
	 * @return the read/write protection value as a ReadWriteProtection Enum
	 */
	private TagHelper.ReadWriteProtection getAreaSecurityStatus(int status) {
		// The default branch falls through to case 0, so any unexpected value reads as
		// READABLE_AND_WRITABLE instead of failing.
		switch (status) {
		default:
		case 0:
			return TagHelper.ReadWriteProtection.READABLE_AND_WRITABLE;
		case 1:
			return TagHelper.ReadWriteProtection.READABLE_AND_WRITE_PROTECTED_BY_PWD;
		case 2:
			return TagHelper.ReadWriteProtection.READ_AND_WRITE_PROTECTED_BY_PWD;
		case 3:
			return TagHelper.ReadWriteProtection.READ_PROTECTED_BY_PWD_AND_WRITE_IMPOSSIBLE;
		}
	}

	/**
	 * Convert a read/write protection value in into a raw value and will only be used
	 * to be save onto the component
	 *
	 * @param status	read/write protection value issued from a ReadWriteProtection Enum
	 *
	 * @return the protection status
	 * @throws STException	if the protection status value is not valid
	 */
	private int getRawSecurityStatusValue(TagHelper.ReadWriteProtection status) {
		// A null status makes the switch throw NullPointerException. The catch passes that through
		// unchanged, like the STException from the default branch.
		try {
			switch (status) {
			case READABLE_AND_WRITABLE:
				return 0;
			case READABLE_AND_WRITE_PROTECTED_BY_PWD:
				return 1;
			case READ_AND_WRITE_PROTECTED_BY_PWD:
				return 2;
			case READ_PROTECTED_BY_PWD_AND_WRITE_IMPOSSIBLE:
				return 3;
			default:
				throw new STException(STException.STExceptionCode.BAD_PARAMETER);
			}
		} catch (Throwable thrown) {
			// STException is thrown here without being declared, because rethrow hides its checked
			// type from the compiler.
			throw rethrow(thrown);
		}
	}

	/**
	 * Factory method for constructing the ST25TVC AREA1PROTECTION system "register"
	 *
	 * @param command	the ISO15693 custom command object used to access the register
	 *
	 * @return the new ST25TVC AREA1PROTECTION "register" object
	 */
	public static ST25TVCRegisterArea1Protection newInstance(Iso15693CustomCommand command) {
		ST25TVCRegisterArea1Protection reg = new ST25TVCRegisterArea1Protection(command,
				0x00,
				0x00,
				"Area1Protection",
				"Bits [7:2] : RFU\nBits [1:0] : Area 1 access rights\n",
				RegisterAccessRights.REGISTER_READ_WRITE,
				RegisterDataSize.REGISTER_DATA_ON_8_BITS);

		return reg;
	}

	public TagHelper.ReadWriteProtection getArea1ReadWriteProtection() {
		return getAreaSecurityStatus(getRegisterField("RW_PROTECTION_A1").getValue());
	}

	/**
	 * Converts the protection before touching the field, so an invalid value throws and leaves the
	 * field unchanged.
	 */
	public void setArea1ReadWriteProtection(TagHelper.ReadWriteProtection protection) {
		int rawProtection = getRawSecurityStatusValue(protection);
		getRegisterField("RW_PROTECTION_A1").setValue(rawProtection);
	}

	// Throws any exception, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
