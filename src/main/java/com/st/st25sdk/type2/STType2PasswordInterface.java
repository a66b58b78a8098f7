package com.st.st25sdk.type2;

 /**
  * Interface used to describe the Password Management or Protection 
  * for the Type 2 tags
  * 
  *
  */
public interface STType2PasswordInterface {
	
	//Return the length of each password
	/**
	 *  @return the length of the password in a Type 2 tag
	 */
	public int getPasswordLength();

	//Present a password
	/**
	 * 	Present a password to the tag
	 * @param passwordNumber
	 * 		- Index of the password to compare to
	 * @param password
	 * 		- Without any system parameters like CMD, Offset
	 * 		- Should have the length given by getPasswordLength()
	 */
	public void presentPassword(int passwordNumber, byte[] password);
	
	
	//Set a password
	/**
	 * 	Write a new password
	 * @param passwordNumber
	 * 		- Index of the password to write
	 * @param password
	 * 		- Without any system parameters like CMD, Offset
	 * 		- Should have the length given by getPasswordLength()	
	 * 		- New password value
	 */
	public void writePassword(int passwordNumber, byte[] password);
	
	//Return the password Number showed in the configuration register
	/**
	 * @return
	 * 		Number of the password needed to access the configuration
	 */
	public int getConfigurationPasswordNumber();
}
