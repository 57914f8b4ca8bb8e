/*
 * Declares SMS verification, where a code is sent and later checked for the same phone number and
 * purpose. A separate login takes a name and a verification code, and every call answers with a
 * SysMessage.
 */
package com.jy.sms.service;

import org.btsf.core.vo.SysMessage;

public interface IVerfiyCodeService {
	public SysMessage sendSms(String cellPhone,
			  String purpose);

	public SysMessage verifyCode(String cellPhone,
			   String purpose,  String code) ;
	 
	public SysMessage login(String name , String verifyCode);
}
