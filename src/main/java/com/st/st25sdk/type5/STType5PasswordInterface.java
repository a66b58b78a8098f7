/*
 * Declares password operations: which password number guards a read or write mode, password
 * lengths, presenting a password value and writing a new one.
 */
package com.st.st25sdk.type5;

import com.st.st25sdk.STException;

public interface STType5PasswordInterface {
	int getConfigurationPasswordNumber();
	  int getPasswordNumber(int rwMode) throws STException;
	  int getPasswordLength(int passwordNumber);
	  void setPasswordNumber(int rwMode, int passwordNumber) throws STException;
	  void presentPassword(final int passwordNumber, final byte[] passwordValue ) throws STException;
	  void writePassword(int passwordNumber, final byte[] passwordValue) throws STException;  
	
}
