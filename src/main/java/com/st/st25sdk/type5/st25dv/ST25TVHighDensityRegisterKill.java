package com.st.st25sdk.type5.st25dv;

import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

/*
Purpose: Access ST25TV High density Kill register

ISO15693 command field order:                                                                                    
Data field during writing: 1 byte (8 bits) [Register Content]
Offset in the data field during reading: 1 byte (8 bits) [Register Content]

Register fields:
 - KILL_ERROR (bit 0)
 	Value 0: RF commands executed
 	Value 1: Tag is killed but still answers commands with error 0Fh
 - KILL_MUTE (bit 1)
 	Value 0: RF communication enabled
 	Value 1: Tag is killed and does not answer any command
 - RFU (bits 7..2)
 	Reserved for future use.

*/
public class ST25TVHighDensityRegisterKill extends STType5Register {

	/**
	 * Each constant's toString text is the key used to look up its register field. Changing the
	 * text breaks getRegisterField lookups.
	 */
	public enum ST25TVRegisterKillControl {
		KILL_ERROR("KILL_ERROR"),
		KILL_MUTE("KILL_MUTE"),
		RFU("RFU")
        ;
   
        private final String name;
        private ST25TVRegisterKillControl(String s) {
            name = s;
        }
        public String toString(){
           return name;
        }
	}
	
	/**
	 * RFU covers bits 7..2, KILL_MUTE is bit 1 and KILL_ERROR is bit 0. Together they cover all
	 * eight bits with no overlap: 0xFC | 0x02 | 0x01 = 0xFF.
	 */
	public final static byte RFU_BIT_MASK    = (byte) 0xFC;
	public final static byte KILL_MUTE_BIT_MASK    = (byte) 0x02;
	public final static byte KILL_ERROR_BIT_MASK    = (byte) 0x01;

    public ST25TVHighDensityRegisterKill(
			Iso15693CustomCommand iso15693CustomCommand, int registerAddress,
			String registerName, String registerDescription,
			RegisterAccessRights mRegisterAccessRight,
			RegisterDataSize mRegisterDataSize) {
		super(iso15693CustomCommand, registerAddress, registerName,
				registerDescription, mRegisterAccessRight, mRegisterDataSize);
		
		ArrayList<STRegisterField> alRegisterField = new ArrayList<STRegisterField>();
		alRegisterField.add(new STRegisterField(ST25TVRegisterKillControl.KILL_ERROR.toString(), "0: RF commands executed\n" +
				"1: Tag is killed but still answers commands with error 0Fh\n",KILL_ERROR_BIT_MASK));
		alRegisterField.add(new STRegisterField(ST25TVRegisterKillControl.KILL_MUTE.toString(), "0: RF communication enabled\n" +
				"1: Tag is killed and does not answer any command\n",KILL_MUTE_BIT_MASK));
		alRegisterField.add(new STRegisterField(ST25TVRegisterKillControl.RFU.toString(), "RFU\n",RFU_BIT_MASK));
		
		// Fields are registered under their toString names, which isKillFieldEnabled and setKill
		// look up later.
		this.createFieldHash(alRegisterField);
	}

	/*
	 * Factory
	 */
	public static ST25TVHighDensityRegisterKill newInstance(Iso15693CustomCommand iso15693CustomCommand, String register_name) {
		// Both factories build the same 8-bit read/write register at address 0x03. Only the name
		// and description differ.
		return new ST25TVHighDensityRegisterKill( iso15693CustomCommand, 
				0x03, 
				register_name,
				"Kill mode, RF interface state after power on",
				RegisterAccessRights.REGISTER_READ_WRITE,
				RegisterDataSize.REGISTER_DATA_ON_8_BITS);
	}
	
	public static ST25TVHighDensityRegisterKill newInstance(Iso15693CustomCommand iso15693CustomCommand) {
		return new ST25TVHighDensityRegisterKill( iso15693CustomCommand, 
				0x03, 
				"KILL",
				"RF interface state after power on",
				RegisterAccessRights.REGISTER_READ_WRITE,
				RegisterDataSize.REGISTER_DATA_ON_8_BITS);
	}

	// Kill management
	public boolean isKillFieldEnabled( ST25TVRegisterKillControl kill_value ) {
		// Any nonzero field value counts as enabled. For RFU this means any bit set among bits
		// 7..2.
		return ( this.getRegisterField(kill_value.toString()).getValue() != 0 ) ;
	}
	
    @Deprecated
    public boolean isRFMngtFieldEnabled( ST25TVRegisterKillControl rfmngt_value ) {
        return isKillFieldEnabled( rfmngt_value );
    }

    public void setKill( ST25TVRegisterKillControl kill_value, boolean enable) {
		if( enable ) {
			// The field value is given as 0 or 1, not as the raw bit, so KILL_MUTE is set with 1
			// rather than 0x02.
			this.getRegisterField(kill_value.toString()).setValue(1);
		} else {
			this.getRegisterField(kill_value.toString()).setValue(0);
		}
	}

    @Deprecated
	public void setRFMngt( ST25TVRegisterKillControl rfmngt_value, boolean enable) {
	    setKill(rfmngt_value, enable);
	}

}
