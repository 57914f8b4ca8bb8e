/*
 * Serializable type with no fields or methods, used as the user type in ISysUserService.
 */
package com.jy.sys.bo;

import java.io.Serializable;

public class SysUser implements Serializable {

}
