package com.st.st25sdk.type5;

/**
 * Password numbers come from the two getters and select the password for the other methods.
 */
public interface STType5PasswordInterface {
	int getConfigurationPasswordNumber();
	  int getPasswordNumber(int rwMode);
	  int getPasswordLength(int passwordNumber);
	  void setPasswordNumber(int rwMode, int passwordNumber);
	  void presentPassword(final int passwordNumber, final byte[] passwordValue );
	  void writePassword(int passwordNumber, final byte[] passwordValue);  
	
}
